package com.drabeno.collageeditor.baseutils.loader.callback;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Gets the pictures of a decode on the main thread; the list is empty when none could be decoded.
 */
public interface BitmapLoadCallback {
    /**
     * Called once for each decode. A failed decode gives an empty list, not null.
     */
    void onBitmapsLoaded(List<Bitmap> bitmaps);
}
