/*
 * Writes a bitmap to a file on a single background thread and posts the outcome to a SaveCallback
 * through a Handler. A process-wide instance is created by init, which also starts or restarts the
 * executor, and release shuts it down and drops the instance. Callers call configure, optionally
 * setCallback, then save. The task reads the shared fields when it runs, not when save is called,
 * so a later configure changes what a still-queued save writes.
 */
package com.drabeno.collageeditor.share.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapSaver {

    private static BitmapSaver instance = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the saver, which is
     * where callbacks run. Creating it on a thread without a Looper throws.
     */
    private final Handler handler = new Handler();
    Bitmap bitmap;
    String path;
    Bitmap.CompressFormat format;
    private Context context = null;
    private ExecutorService executor = null;
    SaveCallback callback = null;

    /**
     * Returns null before init and after release.
     */
    public static BitmapSaver getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new BitmapSaver();
        }
        // Calling init again restarts the executor: start shuts down the previous one first.
        instance.start();
    }

    public static void release() {
        if (instance != null) {
            instance.stop();
        }
        instance = null;
    }

    /**
     * With a single thread, saves run strictly one at a time in submission order.
     */
    public void start() {
        if (executor != null) {
            stop();
        }
        executor = Executors.newFixedThreadPool(1);
    }

    public void stop() {
        if (executor != null) {
            // shutdown lets already queued saves finish but rejects new submissions.
            executor.shutdown();
        }
        context = null;
        // A save still queued after stop finds a null bitmap, throws inside the task, and reports
        // through onError.
        bitmap = null;
    }

    public void configure(Context context, Bitmap bitmap, String path,
                          Bitmap.CompressFormat format) {
        this.bitmap = bitmap;
        this.context = context;
        this.path = path;
        this.format = format;
    }

    public void setCallback(SaveCallback callback) {
        this.callback = callback;
    }

    /**
     * Requires start to have run; executor is null until then.
     */
    public void save() {
        executor.submit(new Runnable() {

            @Override
            public void run() {
                FileOutputStream fos = null;
                Exception exception = null;
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The whole image is compressed into memory first and then written in one
                    // call. Quality 100 is ignored for lossless formats such as PNG.
                    bitmap.compress(format, 100, bos);
                    byte[] bitmapData = bos.toByteArray();
                    fos = new FileOutputStream(path);
                    fos.write(bitmapData, 0, bitmapData.length);
                    fos.close();
                    bos.close();
                    final Uri uri = Uri.fromFile(new File(path));
                    if (callback != null) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onSaved(path, uri);
                            }
                        });
                    }

                    // Skips the error callback on success; the finally block still runs but finds
                    // the stream already closed.
                    return;
                } catch (Exception e) {
                    exception = e;
                } finally {
                    if (fos != null) {
                        try {
                            // Closes the stream when an exception skipped the earlier close.
                            // Closing an already closed FileOutputStream has no effect.
                            fos.close();
                        } catch (IOException ioex) {
                            fos = null;
                        }
                    }
                }
                // Reached only after an exception. The caught exception is handed to onError on
                // the handler thread.
                if (callback != null) {
                    final Exception finalException = exception;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            callback.onError(finalException);
                        }
                    });
                }
            }
        });
    }
}
