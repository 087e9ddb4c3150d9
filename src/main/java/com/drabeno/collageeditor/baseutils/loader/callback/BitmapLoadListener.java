package com.drabeno.collageeditor.baseutils.loader.callback;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Hears a decode of several pictures: its start, the pictures that could be decoded, or a failure.
 * Every call comes on the main thread.
 */
public interface BitmapLoadListener {
    /**
     * BitmapDecoder calls this on the thread that started the decode. Exactly one of the two calls
     * below follows.
     */
    void onLoadStart();

    void onLoadSuccess(List<Bitmap> bitmaps);

    void onLoadFailed();
}
