// Stand-in for Glide's Key: identifies a load's data for caching.
package com.bumptech.glide.load;

import java.security.MessageDigest;

public interface Key {
    /** Adds this key's identifying bytes to the given digest. */
    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
