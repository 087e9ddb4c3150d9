package com.drabeno.collageeditor.baseutils.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures from uris (content, file, resource) at a size fit for the screen.
 */
public class BitmapDecoder {

    /**
     * Decodes the picture no larger than max on its long side, keeping its aspect; null when the
     * uri cannot be read or holds no picture.
     */
    public static Bitmap decodeSampled(Context context, Uri uri, int max) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeStream(context, uri, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            if (longSide <= 0) {
                return null;
            }
            // Halve while the next halving still stays at or above the cap, then scale the rest.
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= max) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decodeStream(context, uri, options);
            if (bitmap == null) {
                return null;
            }
            float scale = (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale >= 1) {
                return bitmap;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options options)
            throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
