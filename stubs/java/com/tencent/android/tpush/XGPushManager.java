/*
 * Stand-in for Tencent XG push's XGPushManager (a push service that cannot run here). There is no
 * push connection, so registering and unregistering change nothing. An activity counts as opened
 * from a push when its intent carries the String extra "customContent" (the push's custom content,
 * a JSON text): onActivityStarted then reports that click once and removes the extra, else null.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    private static final String EXTRA_CUSTOM_CONTENT = "customContent";

    public static void registerPush(Context context) {
    }

    public static void unregisterPush(Context context) {
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        String customContent = intent == null ? null : intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (customContent == null) {
            return null;
        }
        intent.removeExtra(EXTRA_CUSTOM_CONTENT);
        return new XGPushClickedResult(activity.getClass().getName(), customContent);
    }

    public static void onActivityStoped(Activity activity) {
    }
}
