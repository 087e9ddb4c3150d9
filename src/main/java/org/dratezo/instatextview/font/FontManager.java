package org.dratezo.instatextview.font;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fonts shipped under assets/fonts, in name order.
 */
public class FontManager {
    private static final String DIR = "fonts";
    private final List<FontRes> fonts = new ArrayList<FontRes>();

    public FontManager(Context context) {
        // When listing fails, the list stays empty and getCount returns 0.
        try {
            String[] files = context.getAssets().list(DIR);
            // Sorting Strings is case-sensitive, so "Zeta.ttf" comes before "alpha.ttf".
            Arrays.sort(files);
            for (String file : files) {
                fonts.add(new FontRes(DIR + "/" + file));
            }
        } catch (IOException ignored) {
        }
    }

    public int getCount() {
        return fonts.size();
    }

    public FontRes getFont(int index) {
        return fonts.get(index);
    }
}
