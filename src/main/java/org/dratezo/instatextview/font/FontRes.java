package org.dratezo.instatextview.font;

import android.content.Context;
import android.graphics.Typeface;

import com.dratezo.base.resource.BaseResource;

/**
 * A font shipped in the assets.
 */
public class FontRes extends BaseResource {
    private final String path;
    private Typeface typeface;

    public FontRes(String path) {
        this.path = path;
        // Every font is an asset, whatever its path.
        setLocationType(LocationType.ASSERT);
    }

    /** The font's typeface, made on first use; null when the file holds no font. */
    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            try {
                // Only a success is cached; after a failure the next call tries the file again.
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }
}
