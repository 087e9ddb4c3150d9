package com.dratezo.base.resource;

import android.graphics.Bitmap;

/**
 * A resource with an image (a file in the assets or a drawable id) and a label. The image's
 * location is the resource's own location type; FILTERED means the image is made from a source
 * bitmap the caller hands in.
 */
public abstract class ImageResource extends BaseResource {
    private String showText;
    private boolean textVisible;
    private int textColor;
    private String imageFileName;
    private int imageResId;
    private LocationType iconType;

    /** Set by loadBitmap when it handed back the caller's source bitmap rather than a new one. */
    protected boolean filteredBitmapReturned = false;

    /**
     * Subclasses load by getLocationType; the base loadInto calls this on the caller's thread.
     */
    public abstract Bitmap loadBitmap();

    /** Hands the image to the target; this base loads it on the calling thread. */
    public void loadInto(ImageLoadListener target) {
        // A subclass may override this to load elsewhere; the target then hears on that thread.
        target.onImageLoaded(loadBitmap());
    }

    /** The icon is the image as loadInto delivers it. */
    public void getIconAsync(final BitmapCallback callback) {
        // Goes through loadInto, so an override of loadInto also changes how icons load.
        loadInto(new ImageLoadListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                callback.onBitmapLoaded(bitmap);
            }
        });
    }

    /** True when the image is made from a source bitmap that must be set first. */
    public boolean needsSource() {
        // A resource needs a source only when its location type is FILTERED.
        return getLocationType() == LocationType.FILTERED;
    }

    public void setImageType(LocationType type) {
        // The image type is the resource's location type, not a field of its own.
        setLocationType(type);
    }

    public void setIconType(LocationType type) {
        iconType = type;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
