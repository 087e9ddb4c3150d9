package org.dratezo.instatextview.textview;

import android.content.Context;

import com.drabeno.collageeditor.baseutils.util.DensityUtils;

/**
 * Settings of the text stickers for the device's screen.
 */
public class InstaTextConfig {
    /**
     * Zero until init runs, so init must come before the first text sticker is sized.
     */
    private static float textSize;

    /** Sizes the text of new text stickers to 40 dp on the screen of context. */
    public static void init(Context context) {
        textSize = DensityUtils.dpToPx(context, 40);
    }

    /** The size in pixels that text stickers are drawn at. */
    public static float getTextSize() {
        return textSize;
    }
}
