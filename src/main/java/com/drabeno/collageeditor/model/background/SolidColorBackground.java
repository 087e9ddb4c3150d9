/*
 * Single-colour background; an optional icon resource replaces the colour only when the target is
 * an ImageView, so the same item can show an icon there yet paint its colour onto any other view.
 */
package com.drabeno.collageeditor.model.background;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class SolidColorBackground extends BackgroundItem {

    /**
     * -1 means no icon; SolidColorPresets sets one only on its first entry.
     */
    private int resId = -1;

    private int color;

    public SolidColorBackground(int color) {
        this.color = color;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public void apply(View view, int width, int height, Bitmap viewBitmap) {
        if (view == null) return;

        if (view instanceof ImageView) {
            if (resId != -1) {
                ((ImageView) view).setImageResource(resId);
            } else {
                Drawable drawable = new ColorDrawable(color);
                ((ImageView) view).setImageDrawable(drawable);
            }
        } else {
            Drawable drawable = new ColorDrawable(color);
            view.setBackground(drawable);
        }

    }
}
