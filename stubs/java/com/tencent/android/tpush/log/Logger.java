/* Stand-in for Tencent XG push's internal Logger: writes to the Android log. */
package com.tencent.android.tpush.log;

import android.util.Log;

public class Logger {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
