/*
 * Stand-in for the camera + FFmpeg video recorder screen (a device that cannot run here). Opened
 * for a result, it "records" at once: it writes a tiny .mp4 file (an MP4 header only) into the
 * app's cache dir, returns RESULT_OK with its path in the String extra "path", and finishes.
 */
package com.qd.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FFmpegRecorderActivity extends Activity {
    private static final byte[] MP4_HEADER = { 0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
            0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2' };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File video = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try {
            FileOutputStream out = new FileOutputStream(video);
            try {
                out.write(MP4_HEADER);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra("path", video.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
