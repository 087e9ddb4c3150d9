package com.dratezo.base.resource;

import android.graphics.Bitmap;

/**
 * Receives the image of a resource once it is loaded.
 */
public interface ImageLoadListener {
    /**
     * ImageResource's loadInto calls this on the calling thread, before loadInto returns.
     */
    void onImageLoaded(Bitmap bitmap);
}
