/*
 * Stand-in for the speech-to-text wrapper around the iFlytek (Xunfei) voice SDK (a device and
 * service that cannot run here). GetWordFromVoice() "hears" the text of the system property
 * voice.text and types it into the activity's focused text field, on the main thread; without
 * that property nothing is recognised and nothing changes.
 */
package com.xunfei.voice;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

public class VoiceToWord {
    private final Context context;

    public VoiceToWord(Context context, String appId, int mode) {
        this.context = context;
    }

    public void GetWordFromVoice() {
        final String text = System.getProperty("voice.text");
        if (text == null || !(context instanceof Activity)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View focus = ((Activity) context).getCurrentFocus();
                if (focus instanceof EditText) {
                    EditText field = (EditText) focus;
                    field.getText().insert(Math.max(field.getSelectionStart(), 0), text);
                }
            }
        });
    }
}
