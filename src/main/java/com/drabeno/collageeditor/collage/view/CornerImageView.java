/*
 * Draws the image normally, then covers each corner outside a rounded rectangle with
 * backgroundColor. The colour and radius come from styled attributes.
 */
package com.drabeno.collageeditor.collage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.drabeno.collageeditor.R;

public class CornerImageView extends AppCompatImageView {

    private Paint paint;
    private int backgroundColor;
    private int cornerRadius;

    public CornerImageView(Context context) {
        super(context);
        paint = new Paint();
        initAttributes(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Values are read by position in the styleable array: index 1 is the colour and index 0 is
        // the radius, both defaulting to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        backgroundColor = typedArray.getColor(1, 0);
        cornerRadius = (int) typedArray.getDimension(0, 0);
        typedArray.recycle();

        paint.setColor(backgroundColor);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // A new view-sized bitmap is allocated on every draw. With width or height 0, creation
            // throws and the catch skips the overlay.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), paint);
            paint.setColor(0);
            // DST_IN with a fully transparent colour clears the destination wherever the rounded
            // rectangle covers it. Only the corner areas keep backgroundColor.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            bitmapCanvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, paint);
            bitmapCanvas.setBitmap(null);
            // The colour and transfer mode are restored, because the first drawRect on the next
            // draw needs a plain opaque fill.
            paint.setColor(backgroundColor);
            paint.setXfermode(null);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap.recycle();
        } catch (Exception ignored) {}
    }

}
