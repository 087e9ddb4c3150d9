/*
 * Tiled image background: the image at imageUrl is fetched through Glide and, once it arrives,
 * either shown as is in an ImageView or scaled so tilesPerRow copies span the view's width and
 * repeated over a white bitmap the size of the view, which becomes its background. All work
 * happens in the load callback, so the view's size is read when the image arrives, not when apply
 * is called.
 */
package com.drabeno.collageeditor.model.background;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class TileBackground extends BackgroundItem {

    private String imageUrl;
    /**
     * Copies across the view's width; the view must be at least this many pixels wide, since a
     * zero tile width is rejected by Bitmap.createScaledBitmap.
     */
    private int tilesPerRow = 10;

    public TileBackground(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public TileBackground(String imageUrl, int tilesPerRow) {
        this.imageUrl = imageUrl;
        this.tilesPerRow = tilesPerRow;
    }

    @Override
    public void apply(final View view, int width, int height, Bitmap viewBitmap) {
        if (view == null || TextUtils.isEmpty(imageUrl)) return;

        Glide.with(view.getContext())
            .asBitmap()
            .load(imageUrl)
            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    if (resource != null && !resource.isRecycled()) {
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageBitmap(resource);
                        } else {
                            // A view not yet laid out gets nothing, and the load is not retried.
                            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                                return;
                            }

                            // repeat the scaled image over a white view-sized bitmap
                            Bitmap dst = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                            // Integer division, then the height keeps the image's aspect: a
                            // 1080-pixel-wide view with 10 per row gives 108, and a 300x200 image
                            // scales by 0.36 to 108x72.
                            int tileWidth = view.getWidth() / tilesPerRow;
                            float destRatio = (float) tileWidth / resource.getWidth();
                            int tileHeight = (int) (resource.getHeight() * destRatio);

                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, tileWidth, tileHeight, true);

                            Canvas canvas = new Canvas(dst);

                            Paint paint = new Paint();
                            // White shows through wherever the tile image is transparent.
                            paint.setColor(Color.WHITE);
                            canvas.drawRect(new Rect(0, 0, dst.getWidth(), dst.getHeight()), paint);

                            // REPEAT on both axes lets one drawRect fill the bitmap from the
                            // top-left corner with whole and cut-off tiles.
                            BitmapShader shader = new BitmapShader(scaledBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                            paint.setShader(shader);


                            canvas.drawRect(new Rect(0, 0, dst.getWidth(), dst.getHeight()), paint);

                            BitmapDrawable drawable = new BitmapDrawable(view.getContext().getResources(), dst);
                            view.setBackground(drawable);

                        }
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
    }

}
