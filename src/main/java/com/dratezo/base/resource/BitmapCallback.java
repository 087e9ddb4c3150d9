package com.dratezo.base.resource;

import android.graphics.Bitmap;

/**
 * Receives a bitmap that was made or loaded asynchronously.
 */
public interface BitmapCallback {
    /**
     * ImageResource's getIconAsync calls this on the calling thread, before it returns.
     */
    void onBitmapLoaded(Bitmap bitmap);
}
