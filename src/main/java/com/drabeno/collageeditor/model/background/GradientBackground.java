/*
 * Two-colour gradient background built either from a drawable resource, used only when the target
 * is an ImageView, or from an orientation and colour array that is turned into a new
 * GradientDrawable for views and canvases.
 */
package com.drabeno.collageeditor.model.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GradientBackground extends BackgroundItem {

    private GradientDrawable.Orientation orientation;
    private int[] colors;
    private int resId = -1;

    /**
     * This constructor leaves orientation and colors unset, so only the ImageView path of apply
     * uses such an item.
     */
    public GradientBackground(int resId) {
        this.resId = resId;
    }

    public GradientBackground(GradientDrawable.Orientation orientation, int[] colors) {
        this.orientation = orientation;
        this.colors = colors;
    }

    @Override
    public void apply(View view, int width, int height, Bitmap viewBitmap) {
        if (view == null) return;

        boolean isImageView = view instanceof ImageView;

        // Resource items go through Glide into an ImageView; every other case builds a fresh
        // drawable from orientation and colors.
        if (isImageView && resId != -1) {
            Glide.with(view.getContext()).load(resId).into((ImageView) view);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setOrientation(orientation);
            drawable.setColors(colors);
            if (isImageView) {
                ((ImageView) view).setImageDrawable(drawable);
            } else {
                view.setBackground(drawable);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (canvas == null) return;


        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(orientation);
        drawable.setColors(colors);

        // The drawable is stretched over the whole canvas, and resId is not consulted here.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
    }

}
