/*
 * Decodes full-size bitmaps, with no sampling, from the app's asset files and drawable resources.
 * The Context form of the asset loader only forwards to the Resources form.
 */
package com.drabeno.collageeditor.baseutils.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps from the app's assets and drawable resources; null when there is none.
 */
public class BitmapLoader {

    public static Bitmap loadFromAssets(Context context, String path) {
        return loadFromAssets(context.getResources(), path);
    }

    public static Bitmap loadFromAssets(Resources resources, String path) {
        // Try-with-resources closes the asset stream after decoding, whether decoding succeeds or
        // throws.
        try (InputStream in = resources.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing or unreadable asset gives null instead of an exception, the same result
            // BitmapFactory gives for data that is not a picture.
            return null;
        }
    }

    public static Bitmap loadFromResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
