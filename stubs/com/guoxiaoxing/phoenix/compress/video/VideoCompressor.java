// Replacement of the Phoenix library for this project: "transcodes" a video by copying it on a worker thread, reporting to the main thread.
package com.guoxiaoxing.phoenix.compress.video;

import android.os.Handler;
import android.os.Looper;

import com.guoxiaoxing.phoenix.compress.video.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private VideoCompressor() {
    }

    public static VideoCompressor with() {
        return new VideoCompressor();
    }

    /**
     * Copies inPath to outPath on a new thread. Progress (0..1), then completion or the failure,
     * reach the listener on the main thread. The strategy is not used. Nothing is thrown here;
     * IOException is declared for the callers' catch.
     */
    public void asyncTranscodeVideo(final String inPath, final String outPath, MediaFormatStrategy strategy,
                                    final Listener listener) throws IOException {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File in = new File(inPath);
                    long total = in.length();
                    long copied = 0;
                    byte[] buffer = new byte[64 * 1024];
                    try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(outPath)) {
                        int n;
                        while ((n = input.read(buffer)) != -1) {
                            output.write(buffer, 0, n);
                            copied += n;
                            final double progress = total > 0 ? (double) copied / total : 1;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onTranscodeProgress(progress);
                                }
                            });
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTranscodeCompleted();
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTranscodeFailed(e);
                        }
                    });
                }
            }
        }, "VideoCompressor").start();
    }
}
