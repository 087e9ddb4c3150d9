package com.drabeno.collageeditor.share.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Saves a bitmap as a new file in one of the SaveLocation folders through BitmapSaver.
 */
public class ImageSaver {

    /**
     * Results come to the callback on the main thread: onSaved(path, file uri), or onError when
     * free space is short, the folder cannot be written or the write fails.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, SaveLocation location, String folderName,
                                  Bitmap.CompressFormat format, final SaveCallback callback) {
        // Any location not named in folderFor falls to Pictures/folderName.
        File dir = folderFor(location, folderName);
        // The result is not checked here; the isDirectory and canWrite test below turns a failed
        // create into onError.
        dir.mkdirs();
        // The raw pixel size is an upper bound for what the compressed file needs.
        if (StorageUtils.getAvailableSpaceKb() * 1024 < bitmap.getByteCount()) {
            // Errors go through the main thread too, so the callback never runs before this method
            // returns.
            fail(callback, new IOException("Not enough free space"));
            return;
        }
        if (!dir.isDirectory() || !dir.canWrite()) {
            fail(callback, new IOException("Cannot write to " + dir));
            return;
        }
        String name = "IMG_" + System.currentTimeMillis();
        // Only PNG and JPEG are named; every other format gets .webp.
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(dir, name + ext);
        // A name taken within the same millisecond gets a suffix: IMG_123.png, then IMG_123_1.png,
        // IMG_123_2.png.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ext);
        }
        BitmapSaver saver = BitmapSaver.getInstance();
        // The shared saver must be configured and given its callback before save starts it.
        saver.configure(context, bitmap, file.getAbsolutePath(), format);
        saver.setCallback(callback);
        saver.save();
    }

    private static File folderFor(SaveLocation location, String folderName) {
        switch (location) {
            case DCIM:
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            case SDROOT:
                return Environment.getExternalStorageDirectory();
            case APPDIR:
                return new File(Environment.getExternalStorageDirectory(), folderName);
            case PICTURES:
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            default:
                return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        }
    }

    private static void fail(final SaveCallback callback, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }
}
