// Stand-in for Glide's RequestOptions: the size, centre-crop and cache settings of a load.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    private static final int OVERRIDE = 1;
    private static final int TRANSFORMATION = 1 << 1;
    private static final int DISK_CACHE_STRATEGY = 1 << 2;
    private static final int SKIP_MEMORY_CACHE = 1 << 3;

    /** Which settings were set, so apply copies only those. */
    private int fields;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private boolean centerCrop;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    private boolean skipMemoryCache;

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new RequestOptions().diskCacheStrategy(strategy);
    }

    /** Loads at width x height instead of the target's size. */
    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        fields |= OVERRIDE;
        return this;
    }

    public RequestOptions override(int size) {
        return override(size, size);
    }

    /** Scales the image to fill the requested size and crops what overflows, keeping the centre. */
    public RequestOptions centerCrop() {
        centerCrop = true;
        fields |= TRANSFORMATION;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        if (strategy == null) {
            throw new NullPointerException("strategy must not be null");
        }
        diskCacheStrategy = strategy;
        fields |= DISK_CACHE_STRATEGY;
        return this;
    }

    /**
     * Only recorded: this stub has no memory cache to skip, unlike Glide, which bypasses its
     * cache.
     */
    public RequestOptions skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        fields |= SKIP_MEMORY_CACHE;
        return this;
    }

    /** Copies every setting that other has set into these options. */
    public RequestOptions apply(RequestOptions other) {
        if ((other.fields & OVERRIDE) != 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if ((other.fields & TRANSFORMATION) != 0) {
            centerCrop = other.centerCrop;
        }
        if ((other.fields & DISK_CACHE_STRATEGY) != 0) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if ((other.fields & SKIP_MEMORY_CACHE) != 0) {
            skipMemoryCache = other.skipMemoryCache;
        }
        fields |= other.fields;
        return this;
    }

    /** The override width, or -1 when none was set. */
    public final int getOverrideWidth() {
        return overrideWidth;
    }

    /** The override height, or -1 when none was set. */
    public final int getOverrideHeight() {
        return overrideHeight;
    }

    /** Whether a transformation (here only centerCrop) was set. */
    public final boolean isTransformationSet() {
        return centerCrop;
    }
}
