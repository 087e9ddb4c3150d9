/*
 * Renders a masked image by filling a path with maskPaint, whose shader carries the image, then
 * drawing sourceBitmap over it in DST_IN mode so the fill survives only where sourceBitmap is
 * opaque. drawMask does this on a caller's canvas inside a saved layer, transforming the shared
 * maskPath in place and undoing each transform afterwards. createDisplayImage does it on a new
 * bitmap, scaling image-space padding, corner radius and shader matrix to the output size and
 * transforming only a path copy. With scaleMask and padding set, both add an applyBlurMask halo,
 * and drawMask can also stroke an outline.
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
import android.graphics.Rect;

import java.util.HashMap;

public class MaskImageView extends MaskDrawable {
    @Override
    public void drawMask(Canvas canvas, int width, int height, Matrix matrix, boolean highlight) {
        float radiusX = 0;
        float radiusY = 0;
        // The offscreen layer makes DST_IN clear only this layer's pixels, not what is already on
        // the canvas; restoreToCount at the end merges it and drops the rotate, scale and
        // translate.
        int layer = canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        try {
            // Relies on scale, translateX and translateY already matching this rotation; fitScale
            // sets the offsets and returns the scale.
            if (rotation != 0.0F) {
                canvas.rotate(rotation, width / 2, height / 2);
                canvas.scale(scale, scale);
                canvas.translate(translateX, translateY);
            }

            boundsRect.set(0.0F, 0.0F, width - padding, height - padding);

            // The shader's local matrix is a copy of the caller's matrix, placing the image inside
            // the path fill.
            if (shader != null) {
                rotationMatrix = new Matrix(matrix);
                shader.setLocalMatrix(rotationMatrix);
            }

            maskPaint.setAntiAlias(true);
            maskPaint.setFilterBitmap(true);

            float scaleX = 1;
            float scaleY = 1;

            if (maskPath != null) {
                maskPaint.setPathEffect(cornerEffect);
                // Mask scaling drops corner rounding and shrinks the path to leave a padding
                // border. Width 400 and padding 20 give scaleX 360 / 400 = 0.9, then a shift by
                // 20, so the path spans 20 to 380.
                if (scaleMask) {
                    maskPaint.setPathEffect(null);
                    scaleX *= ((width - padding * 2.0F) / width);
                    scaleY *= ((height - padding * 2.0F) / height);

                    pathMatrix = new Matrix();
                    pathMatrix.postScale(scaleX, scaleY);
                    pathMatrix.postTranslate(padding, padding);
                    maskPath.transform(pathMatrix);
                    canvas.drawPath(maskPath, maskPaint);
                } else {
                    canvas.drawPath(maskPath, maskPaint);
                }

                maskPaint.setXfermode(dstInMode);
                // sourceBitmap is stretched over maskRect. With scaling, that is the padded area
                // plus one pixel right and bottom, reaching one pixel before and two past when
                // rotated. Without scaling, it is the full width x height, or -1 to +2 beyond it
                // when rotated.
                if (scaleMask) {
                    maskRect.top = padding;
                    maskRect.left = padding;
                    maskRect.bottom = height - padding + 1;
                    maskRect.right = width - padding + 1;
                    if (rotation != 0.0F) {
                        maskRect.top = padding - 1;
                        maskRect.left = padding - 1;
                        maskRect.bottom = height - padding + 2;
                        maskRect.right = width - padding + 2;
                    }
                } else if (rotation != 0.0F) {
                    maskRect.top = -1;
                    maskRect.left = -1;
                    maskRect.bottom = height + 2;
                    maskRect.right = width + 2;
                } else {
                    maskRect.top = 0;
                    maskRect.left = 0;
                    maskRect.bottom = height;
                    maskRect.right = width;
                }
                maskPaint.setMaskFilter(null);
                canvas.drawBitmap(sourceBitmap, null, maskRect, maskPaint);
                maskPaint.setXfermode(null);

                // The halo is built 1% larger (width 400 becomes 404) and squeezed back into width
                // x height. Passing width and height as the image size makes the padding ratio
                // about 1.01.
                if (scaleMask && padding > 0) {
                    Bitmap innerFill = applyBlurMask(sourceBitmap,
                            (int) ((width * 1.01f) + 0.5f),
                            (int) ((height * 1.01f) + 0.5f),
                            outerBlur, width, height);

                    Paint bitmapPaint = new Paint();
                    bitmapPaint.setAntiAlias(true);
                    bitmapPaint.setFilterBitmap(true);
                    canvas.drawBitmap(innerFill, null, new Rect(0, 0, width, height), bitmapPaint);
                    if (!(innerFill == sourceBitmap || innerFill.isRecycled()))
                        innerFill.recycle();

                    pathMatrix = new Matrix();
                    pathMatrix.postTranslate(-padding, -padding);
                    maskPath.transform(pathMatrix);
                }

                // Divides out the mask scale; with scaleMask off, scaleX and scaleY are still 1
                // and the path is unchanged.
                if (scaleMask || offsetMask) {
                    rotationMatrix = new Matrix();
                    rotationMatrix.postScale(1.0F / scaleX, 1.0F / scaleY);
                    maskPath.transform(rotationMatrix);
                }
            } else {
                // Without a maskPath, a rectangle from the origin to (width - padding, height -
                // padding) is filled, its corners shaped by cornerEffect.
                maskPaint.setPathEffect(cornerEffect);
                roundRectPath.addRoundRect(boundsRect, radiusX, radiusY, Path.Direction.CW);
                canvas.drawPath(roundRectPath, maskPaint);
            }

            if (outlined) {
                // An offset mask is shifted 6 pixels on both axes for the outline and shifted back
                // after the stroke.
                if (offsetMask && !scaleMask) {
                    pathMatrix = new Matrix();
                    pathMatrix.postTranslate(6, 6);
                    maskPath.transform(pathMatrix);
                }

                // The outline shrinks by 4 pixels on each axis and is shifted by padding+2, so the
                // 2-pixel stroke lies inside the bounds.
                scaleX *= ((width - 4.0F)) / width;
                scaleY *= ((height - 4.0F)) / height;

                // scaleX still carries the padding shrink when scaleMask is on, so width 400 and
                // padding 20 give 0.9 * 396 / 400 = 0.891.
                rotationMatrix = new Matrix();
                rotationMatrix.postScale(scaleX, scaleY);
                rotationMatrix.postTranslate(padding + 2, padding + 2);

                maskPath.transform(rotationMatrix);

                // outlinePath becomes the same Path object as maskPath, so the inverse transform
                // below changes it too.
                outlinePath = maskPath;

                // Outline stroke; red when highlighted
                outlinePaint.setPathEffect(cornerEffect);
                outlinePaint.setStyle(Paint.Style.STROKE);
                outlinePaint.setStrokeWidth(2.0f);

                if (highlight) {
                    outlinePaint.setColor(Color.RED);
                } else if (highlightColor == Color.WHITE) {
                    outlinePaint.setColor(highlightColor);
                } else {
                    outlinePaint.setColor(highlightColor);
                }


                canvas.drawPath(outlinePath, outlinePaint);

                // Inverts scale-then-translate by translating back first and then dividing by the
                // scale, returning maskPath to its pre-outline coordinates.
                rotationMatrix = new Matrix();
                rotationMatrix.postTranslate(-2 - padding, -2 - padding);
                rotationMatrix.postScale(1.0F / scaleX, 1.0F / scaleY);
                maskPath.transform(rotationMatrix);

                if (offsetMask && !scaleMask) {
                    pathMatrix = new Matrix();
                    pathMatrix.postTranslate(-6, -6);
                    maskPath.transform(pathMatrix);
                }
            }

        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("MaskImageViewTouch_OnDraw_Error", e.toString());
        } catch (Throwable th) {
            HashMap<String, String> map = new HashMap<>();
            map.put("MaskImageViewTouch_OnDraw_Error", th.toString());
        }

        canvas.restoreToCount(layer);
    }


    @Override
    public Bitmap createDisplayImage(int width, int height, int imageWidth, int imageHeight, Matrix matrix) {
        // Output-to-image ratio: width 1000 and imageWidth 500 give xScale 2, so padding 10
        // becomes 20.5, truncated to 20, which is also the blur radius.
        float xScale = ((float) width) / ((float) imageWidth);
        float yScale = ((float) height) / ((float) imageHeight);
        try {
            Bitmap finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            int padding = (int) ((this.padding * xScale) + 0.5f);
            BlurMaskFilter blurFilter = null;
            if (padding > 0) {
                blurFilter = new BlurMaskFilter(padding, BlurMaskFilter.Blur.OUTER);
            }
            if (this.rotation != 0.0f) {
                float scale = fitScale(this.rotation, width, height);
                canvas.rotate(this.rotation, width / 2, height / 2);
                canvas.scale(scale, scale);
                canvas.translate(this.translateX, this.translateY);
                fitScale(this.rotation, width, height);
            }

            // The image matrix is moved into output pixels for the shader and reverted at the end,
            // so the shared shader again holds the caller's matrix.
            Matrix remappedImageMatrix = new Matrix(matrix);
            remappedImageMatrix.postScale(xScale, yScale);

            Matrix shaderMatrix = new Matrix();
            shaderMatrix.postScale(xScale, yScale);

            if (this.shader != null) {
                this.shader.setLocalMatrix(remappedImageMatrix);
            }

            // Transforms below apply to this copy only, leaving the shared maskPath unchanged.
            Path shapePath = new Path(maskPath);
            CornerPathEffect cornerPathEffect = null;
            if (this.cornerEffect != null) {
                // Corner radius scales with the output: radius 10 at xScale 2 becomes 20.
                cornerPathEffect = new CornerPathEffect(cornerRadius * xScale);
            }
            this.maskPaint.setPathEffect(cornerPathEffect);
            float maskScaleX;
            float maskScaleY;
            if (scaleMask) {
                this.maskPaint.setPathEffect(null);
                // Scales the path from image to output size and shrinks it for the border: width
                // 1000, padding 20 and xScale 2 give 960 / 1000 * 2 = 1.92, then a shift by 20.
                maskScaleX = ((float) width - (padding * 2.0F)) / width * xScale;
                maskScaleY = ((float) height - (padding * 2.0F)) / height * yScale;

                pathMatrix = new Matrix();
                pathMatrix.postScale(maskScaleX, maskScaleY);
                pathMatrix.postTranslate(padding, padding);

                shapePath.transform(pathMatrix);
                canvas.drawPath(shapePath, this.maskPaint);
            } else {
                shapePath.transform(shaderMatrix);
                canvas.drawPath(shapePath, this.maskPaint);
                maskScaleX = 1.0f;
                maskScaleY = 1.0f;
            }

            this.maskPaint.setXfermode(this.dstInMode);
            // Same maskRect cases as drawMask, except the scaled rect reaches two pixels right and
            // bottom even without rotation.
            if (this.scaleMask) {
                this.maskRect.top = padding;
                this.maskRect.left = padding;
                this.maskRect.bottom = (height - padding) + 2;
                this.maskRect.right = (width - padding) + 2;

                if (this.rotation != 0.0f) {
                    this.maskRect.top = padding - 1;
                    this.maskRect.left = padding - 1;
                    this.maskRect.bottom = (height - padding) + 2;
                    this.maskRect.right = (width - padding) + 2;
                }
            } else if (this.rotation != 0.0f) {
                this.maskRect.top = -1;
                this.maskRect.left = -1;
                this.maskRect.bottom = height + 2;
                this.maskRect.right = width + 2;
            } else {
                this.maskRect.top = 0;
                this.maskRect.left = 0;
                this.maskRect.bottom = height;
                this.maskRect.right = width;
            }

            this.maskPaint.setMaskFilter(null);
            // The corner effect is off for the bitmap pass and set back to cornerEffect
            // afterwards, so the shared maskPaint ends as drawMask configures it.
            this.maskPaint.setPathEffect(null);
            canvas.drawBitmap(this.sourceBitmap, null, this.maskRect, this.maskPaint);
            this.maskPaint.setXfermode(null);

            // applyBlurMask scales the padding field by width / imageWidth itself, matching the
            // blur radius computed above.
            if (this.scaleMask && this.padding > 0) {
                Bitmap innerFill = applyBlurMask(this.sourceBitmap,
                        (int) ((width * 1.0f) + 0.5f),
                        (int) ((height * 1.0f) + 0.5f),
                        blurFilter, imageWidth, imageHeight);

                Paint bitmapPaint = new Paint();
                bitmapPaint.setAntiAlias(true);
                canvas.drawBitmap(innerFill, null, new Rect(0, 0, width, height), bitmapPaint);

                if (!(innerFill == this.sourceBitmap || innerFill.isRecycled())) {
                    innerFill.recycle();
                }

                this.pathMatrix = new Matrix();
                this.pathMatrix.postTranslate(-padding, -padding);
                shapePath.transform(this.pathMatrix);
            }

            if (this.scaleMask || this.offsetMask) {
                this.rotationMatrix = new Matrix();
                this.rotationMatrix.postScale(1.0f / maskScaleX, 1.0f / maskScaleY);
                shapePath.transform(this.rotationMatrix);
            }
            this.maskPaint.setPathEffect(this.cornerEffect);

            remappedImageMatrix.postScale(1.0f / xScale, 1.0f / yScale);

            if (this.shader != null) {
                this.shader.setLocalMatrix(remappedImageMatrix);
            }
            return finalBitmap;
        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("MaskImageViewTouch_getDispalyImage_Error", e.toString());
        } catch (Throwable th) {
            HashMap<String, String> map = new HashMap<>();
            map.put("MaskImageViewTouch_getDispalyImage_Error", th.toString());
        }
        return null;
    }

}
