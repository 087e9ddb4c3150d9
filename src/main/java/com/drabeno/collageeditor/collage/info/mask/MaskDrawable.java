/*
 * Holds shared mask drawing state (path, paints, Porter-Duff modes, padding, rotation, outline
 * settings) in public mutable fields that subclasses read and change in drawMask and
 * createDisplayImage. fitScale turns a rotation angle into a scale factor and stores matching
 * offsets in translateX and translateY. A canvas rotated about its centre, then scaled and
 * translated by those values, still covers the area. applyBlurMask renders a bitmap's alpha as a
 * blurred halo in outlineColor.
 */
package com.drabeno.collageeditor.collage.info.mask;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public abstract class MaskDrawable {
    public int padding;
    public Boolean outlined;
    public int cornerRadius;
    public Boolean scaleMask;
    public BlurMaskFilter outerBlur;
    public BlurMaskFilter innerBlur;
    public float rotation;
    public float scale;
    public int highlightColor;
    Paint blurPaint;
    public Paint maskPaint;
    public Shader shader;
    public Path maskPath;
    public CornerPathEffect cornerEffect;
    public PorterDuffXfermode dstInMode;
    public PorterDuffXfermode srcInMode;
    public Matrix rotationMatrix;
    public Bitmap sourceBitmap;
    public Paint outlinePaint;
    public int translateX;
    public int translateY;
    public Boolean offsetMask;
    public int outlineColor;
    public Matrix pathMatrix;
    public Rect maskRect;
    public Path roundRectPath;
    public Path outlinePath;
    public Paint fillPaint;
    public RectF boundsRect;

    /**
     * Result of computeFit: the cover scale and the rounded pixel offsets that fitScale copies
     * into translateX and translateY.
     */
    class FitResult {
        public float scale;
        public float startValue = 0.0F;
        public float endValue = 1.0F;
        public int offsetX;
        public int offsetY;
    }

    class RotationHelper {
        // Rotates the corners of a width x height rectangle and derives the scale and offset that keep it covering the area
        private FitResult computeFit(float angleDegrees, float width, float height) {
            FitResult result = new FitResult();
            PointF origin = new PointF(0.0f, 0.0f);
            PointF center = new PointF(width / 2.0f, height / 2.0f);
            double angle = angleDegrees;
            Point topLeft = rotatePoint(origin, center, angle);
            Point topRight = rotatePoint(new PointF(width, 0.0f), new PointF(width / 2.0f, height / 2.0f), angle);
            Point bottomRight = rotatePoint(new PointF(width, height), new PointF(width / 2.0f, height / 2.0f), angle);
            Point bottomLeft = rotatePoint(new PointF(0.0f, height), new PointF(width / 2.0f, height / 2.0f), angle);
            // Only the rotated extent across the shorter side is measured. Example: width 200,
            // height 100 and angle 90 put the corners at y -50, 150, 150 and -50, so extent is 200
            // and scale is 100 / 200 = 0.5. offsetX is (400 - 200) / 2 + 0.5 = 100.5, truncated to
            // 100, and offsetY is 50.5, truncated to 50. At angle 0, extent equals height, giving
            // scale 1 and offsets 0.
            if (width > height) {
                float extent = Math.max(Math.max(topLeft.y, topRight.y), Math.max(bottomRight.y, bottomLeft.y)) - Math.min(Math.min(topLeft.y, topRight.y), Math.min(bottomRight.y, bottomLeft.y));
                result.scale = height / extent;
                result.offsetX = (int) ((((width * extent) / height) - width) / 2.0f + 0.5f);
                result.offsetY = (int) ((extent - height) / 2.0f + 0.5f);
            } else {
                float extent = (Math.max(Math.max(topLeft.x, topRight.x), Math.max(bottomRight.x, bottomLeft.x)) - Math.min(Math.min(topLeft.x, topRight.x), Math.min(bottomRight.x, bottomLeft.x)));
                result.scale = width / extent;
                result.offsetX = (int) ((extent - width) / 2.0f + 0.5f);
                result.offsetY = (int) (((((extent * height) / width) - height) / 2.0f) + 0.5f);
            }
            return result;
        }
    }

    /**
     * Defaults: no padding, outline or mask scaling, rotation 0, scale 1, corner radius 10, and
     * radius 10 for both blur filters; maskPaint filters bitmaps so scaled images are smoothed.
     */
    public MaskDrawable() {
        this.offsetMask = false;
        this.padding = 0;
        this.outlined = false;
        this.cornerRadius = 10;
        this.scaleMask = false;
        this.outerBlur = new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.OUTER);
        this.innerBlur = new BlurMaskFilter(10.0f, BlurMaskFilter.Blur.INNER);
        this.rotation = 0.0f;
        this.scale = 1.0f;
        this.outlineColor = Color.BLACK;
        this.highlightColor = Color.WHITE;
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        this.srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        this.maskRect = new Rect();
        this.roundRectPath = new Path();
        this.outlinePath = new Path();
        this.fillPaint = new Paint();
        this.boundsRect = new RectF();
        this.blurPaint = new Paint();
        this.maskPaint = new Paint();
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setFilterBitmap(true);
    }

    /**
     * Returns the scale but also overwrites translateX and translateY, so callers must read those
     * fields only after this call.
     */
    public float fitScale(float rotation, float width, float height) {
        RotationHelper helper = new RotationHelper();
        FitResult fit = helper.computeFit(rotation, width, height);
        translateX = fit.offsetX;
        translateY = fit.offsetY;
        return fit.scale;
    }

    /**
     * Rotates point about center with the usual rotation formula; on the y-down canvas a positive
     * angle turns clockwise. The int casts truncate toward zero, so 149.7 becomes 149 and -0.7
     * becomes 0.
     */
    private Point rotatePoint(PointF point, PointF center, double angleDegrees) {
        double angleRadians = Math.toRadians(angleDegrees);
        float dx = point.x - center.x;
        float dy = point.y - center.y;
        float rotatedX = (float) Math.cos(angleRadians) * dx - (float) Math.sin(angleRadians) * dy + center.x;
        float rotatedY = dx * (float) Math.sin(angleRadians) + dy * (float) Math.cos(angleRadians) + center.y;
        return new Point((int) rotatedX, (int) rotatedY);
    }

    abstract public void drawMask(Canvas canvas,int width, int height, Matrix matrix, boolean highlight);
    abstract public Bitmap createDisplayImage(int width, int height,int imageWidth,int imageHeight,Matrix imageMatrix);

    /**
     * Returns source unchanged when either image dimension is below 1, which also keeps the
     * padding ratio from dividing by zero. Otherwise it returns a new targetWidth x targetHeight
     * bitmap owned by the caller.
     */
    public Bitmap applyBlurMask(Bitmap source, int targetWidth, int targetHeight, BlurMaskFilter blurFilter, int imageWidth, int imageHeight) {
        if (imageWidth < 1 || imageHeight < 1) {
            return source;
        }
        // Padding in target pixels: padding 10, targetWidth 200 and imageWidth 100 give 20.5,
        // truncated to 20.
        int paddingAdjusted = (int) ((((float) this.padding) * (((float) targetWidth) / ((float) imageWidth))) + 0.5f);
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        blurPaint.setAntiAlias(true);
        blurPaint.setFilterBitmap(true);
        blurPaint.setMaskFilter(blurFilter);
        blurPaint.setColor(outlineColor);
        Canvas canvas = new Canvas(result);
        // The source shrinks by the padding on every side. A target not larger than twice the
        // adjusted padding gives a size of zero or less, which createScaledBitmap rejects with an
        // exception.
        Bitmap scaledSource = Bitmap.createScaledBitmap(source, targetWidth - (paddingAdjusted * 2), targetHeight - (paddingAdjusted * 2), false);
        int[] offset = {scaledSource.getWidth() / 2, scaledSource.getHeight() / 2};
        // With the blur filter set, extractAlpha returns an alpha-only bitmap grown by the blur
        // and writes its alignment offset into offset.
        Bitmap alphaMask = scaledSource.extractAlpha(blurPaint, offset);
        // The filter is cleared so the halo is not blurred twice; an alpha-only bitmap is drawn in
        // the paint color, here outlineColor.
        blurPaint.setMaskFilter(null);
        canvas.drawBitmap(alphaMask, 0.0f, 0.0f, blurPaint);
        // Intermediate bitmaps are recycled unless they are the caller's source.
        if (alphaMask != source) {
            alphaMask.recycle();
        }
        if (!(scaledSource == source || scaledSource == null || scaledSource.isRecycled()))
            scaledSource.recycle();
        return result;
    }
}
