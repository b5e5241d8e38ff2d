/*
 * Stand-in for the MediaCodec video transcoder (device codec work that cannot run here). A
 * "transcode" copies the input as it is to the output path, then reports progress 1 and
 * completion (or the failure) to the listener on the main thread. The caller keeps and closes
 * the input descriptor.
 */
package com.evnedor.pangbo.androidtranscoder.compat;

import android.os.Handler;
import android.os.Looper;

import com.evnedor.pangbo.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaTranscoder {
    private static final MediaTranscoder INSTANCE = new MediaTranscoder();

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeFailed(Exception exception);
    }

    public static MediaTranscoder getInstance() {
        return INSTANCE;
    }

    public void transcodeVideo(FileDescriptor inFileDescriptor, String outPath,
            MediaFormatStrategy outFormatStrategy, final Listener listener) {
        IOException failure = null;
        try {
            FileInputStream in = new FileInputStream(inFileDescriptor);
            FileOutputStream out = new FileOutputStream(outPath);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1;) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            failure = e;
        }
        final IOException error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onTranscodeFailed(error);
                } else {
                    listener.onTranscodeProgress(1.0);
                    listener.onTranscodeCompleted();
                }
            }
        });
    }
}
