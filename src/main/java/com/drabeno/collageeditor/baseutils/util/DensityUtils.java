/*
 * Converts between dp and px with the display density of the context's resources, rounding to the
 * nearest whole pixel, and reads the current display size in pixels.
 */
package com.drabeno.collageeditor.baseutils.util;

import android.content.Context;

/**
 * Converts between dp and px and reads the screen size in px.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // For example, 20dp at density 2.75 gives 55px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
