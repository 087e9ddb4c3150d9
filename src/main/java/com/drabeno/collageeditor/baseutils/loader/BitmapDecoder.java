package com.drabeno.collageeditor.baseutils.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.drabeno.collageeditor.baseutils.loader.callback.BitmapLoadCallback;
import com.drabeno.collageeditor.baseutils.loader.callback.BitmapLoadListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes pictures from uris (content, file, resource) at a size fit for the screen.
 */
public class BitmapDecoder {

    /**
     * Decodes the uris on a worker thread, each no larger than maxSize on its long side and turned
     * upright by its EXIF orientation. onLoadStart comes at once; onLoadSuccess gets the pictures
     * that could be decoded (a uri that can't is skipped), onLoadFailed comes when the decode
     * throws. Both come on the main thread.
     */
    public static void decode(final Context context, final List<Uri> uris, final int maxSize,
                              final BitmapLoadListener listener) {
        // This one runs on the caller's thread, before any decoding starts.
        listener.onLoadStart();
        // The listener calls are posted here so that the UI can be touched from them.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Bitmap> bitmaps = new ArrayList<>();
                    for (Uri uri : uris) {
                        Bitmap bitmap = decodeSampled(context, uri, maxSize);
                        // A uri that can't be read or holds no picture is dropped, so the list can
                        // be shorter than uris.
                        if (bitmap != null) {
                            bitmaps.add(upright(context, uri, bitmap));
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadSuccess(bitmaps);
                        }
                    });
                } catch (Exception | OutOfMemoryError e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadFailed();
                        }
                    });
                }
            }
        }).start();
    }

    /** As the listener form; a failed decode hands the callback an empty list. */
    public static void decode(Context context, List<Uri> uris, int maxSize, final BitmapLoadCallback callback) {
        decode(context, uris, maxSize, new BitmapLoadListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(List<Bitmap> bitmaps) {
                callback.onBitmapsLoaded(bitmaps);
            }

            @Override
            public void onLoadFailed() {
                callback.onBitmapsLoaded(new ArrayList<Bitmap>());
            }
        });
    }

    /** Turns and mirrors the bitmap as the picture's EXIF orientation says; unreadable EXIF leaves it. */
    private static Bitmap upright(Context context, Uri uri, Bitmap bitmap) {
        int orientation;
        // The stream is opened a second time because the one used for decoding was already read to
        // its end.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // A second read that fails keeps the bitmap as decoded, without turning it.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // postScale applies after the rotation, so the picture is first turned 90 degrees
                // and then mirrored left to right.
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        // Filter true smooths the turned pixels. For a plain rotation, width and height trade
        // places.
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return its input unchanged; recycling it then would destroy the result.
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    /**
     * Decodes the picture no larger than max on its long side, keeping its aspect; null when the
     * uri cannot be read or holds no picture.
     */
    public static Bitmap decodeSampled(Context context, Uri uri, int max) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Reads only the size into outWidth and outHeight; no pixels are allocated.
            decodeStream(context, uri, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            // A stream that holds no picture leaves both at -1.
            if (longSide <= 0) {
                return null;
            }
            // Halve while the next halving still stays at or above the cap, then scale the rest.
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // With longSide 4000 and max 1000, the sample size goes 2, then 4 (4000/4 = 1000), and
            // stops at 8 (500). The decode is 1000 and needs no scaling. With 3000 it stops at 2,
            // and the 1500 decode is scaled to 1000 below.
            while (longSide / (options.inSampleSize * 2) >= max) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decodeStream(context, uri, options);
            if (bitmap == null) {
                return null;
            }
            // A scale of 1 or more means the decode is already within max, so it is never
            // enlarged.
            float scale = (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale >= 1) {
                return bitmap;
            }
            // Math.max(1, ...) keeps a very thin picture at least one pixel wide and high.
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
