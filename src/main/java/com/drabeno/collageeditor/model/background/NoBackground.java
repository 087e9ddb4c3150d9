/*
 * Plain background that paints solid white, as the image of an ImageView or as the background of
 * any other view.
 */
package com.drabeno.collageeditor.model.background;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class NoBackground extends BackgroundItem {

    /**
     * BackgroundManager passes the plain-entry icon here; apply paints white whatever it holds.
     */
    private int resId = -1;

    public NoBackground(int resId) {
        this.resId = resId;
    }

    @Override
    public void apply(View view, int width, int height, Bitmap viewBitmap) {
        if (view == null) return;

        if (view instanceof ImageView) {
            Drawable drawable = new ColorDrawable(Color.WHITE);
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            Drawable drawable = new ColorDrawable(Color.WHITE);
            view.setBackground(drawable);
        }
    }
}
