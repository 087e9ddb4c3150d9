/*
 * Draws a bitmap clipped to a circle the width of the view, with an accent-coloured ring when
 * selected. setSource keeps its own copy of the bitmap and builds a square shader from it. onDraw
 * sets the shader on the paint, fills the circle, then clears the shader so the ring draws in
 * plain colour.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.drabeno.collageeditor.R;
import com.drabeno.collageeditor.baseutils.util.DensityUtils;

public class CircleImage extends View {
    private Bitmap			sourceBitmap;
    private BitmapShader	shader;
    private Paint			paint;
    private int 			borderColor;
    private boolean			selected = false;

    public CircleImage(Context context) {
        super(context);

        paint = new Paint();
        initPaint(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initPaint(context);
    }

    public CircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint.setDither(true);
        paint.setAntiAlias(true);
        borderColor = context.getResources().getColor(R.color.colorAccent);
    }

    /**
     * The null, recycled and same-bitmap guards come first. The previous copy is recycled because
     * this view owns it.
     */
    public void setSource(Bitmap bitmap) {
        try {
            if (bitmap == null || bitmap.isRecycled() || bitmap == sourceBitmap) {
                return;
            }
            if (sourceBitmap != null) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
            // The copy is one pixel narrower than the input, so the input's rightmost column is
            // cut off.
            sourceBitmap = Bitmap.createBitmap(bitmap.getWidth() - 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sourceBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // The image is scaled to width×width. Before layout the width is 0, createScaledBitmap
            // throws, and the catch leaves the old shader in place.
            shader = new BitmapShader(Bitmap.createScaledBitmap(sourceBitmap, getWidth(), getWidth(), true),
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            invalidate();
        } catch (Exception ignored) {}
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        super.setSelected(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }

            int width = getWidth();
            if (width <= 0) {
                return;
            }
            // The shader is cleared after every fill, so this check finds no shader on each draw
            // and rebuilds it from sourceBitmap at the current width.
            if (paint.getShader() == null) {
                shader = new BitmapShader(Bitmap.createScaledBitmap(sourceBitmap, getWidth(), getWidth(), true),
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint.setShader(shader);
            }
            paint.setShader(shader);

            // One dp in pixels is both the ring width and the gap kept between the fill and the
            // edge.
            int strokeWidth = DensityUtils.dpToPx(getContext(), 1.0F);

            paint.setStyle(Paint.Style.FILL);
            // Width is used for both axes, so the circle centres on the top-left width×width
            // square. With width 100 and a 2 px stroke, the fill radius is 48.
            canvas.drawCircle(width / 2, width / 2, width / 2 - strokeWidth, paint);
            paint.setShader(null);

            if (selected) {
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(borderColor);
                paint.setStyle(Paint.Style.STROKE);
                // The ring is centred at 50 - 1 = 49 and spans radii 48 to 50, so it stays inside
                // the view and borders the fill.
                canvas.drawCircle(width / 2, width / 2, width / 2 - strokeWidth / 2, paint);
            }
        } catch (Exception ignored) {}
    }
}
