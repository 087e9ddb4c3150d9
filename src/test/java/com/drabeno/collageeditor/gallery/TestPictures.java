package com.drabeno.collageeditor.gallery;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import device.MediaStoreProvider;

/** Pictures a test puts in the device's Pictures folder, seen through the MediaStore stand-in. */
public class TestPictures {

    /** A fresh device for each test, and so a fresh process: no selection or photo list held. */
    public static void register() {
        // Releasing first means nothing held from an earlier test survives the new provider.
        GalleryManager.getInstance().release();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** A 40x20 picture of one colour at Pictures/name, dated time (ms). */
    public static File write(String name, int color, long time) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        // Creates nested folders such as Trip for names with a path.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps the exact colour the tests compare against.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This time is the date the gallery tests sort pictures by.
        file.setLastModified(time);
        return file;
    }
}
