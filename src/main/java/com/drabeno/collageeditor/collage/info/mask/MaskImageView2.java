/*
 * Paints a collage cell's mask shape and optional outline, and renders the same mask into a
 * standalone bitmap at export size. drawMask works on the shared maskPath field in place. Each
 * branch scales and moves the path, draws it, then applies the inverse transforms so the next
 * frame starts from the original coordinates. createDisplayImage copies the path and multiplies
 * every geometry step by the output-to-display ratio. At its end it puts the shared maskPaint path
 * effect and the shader matrix back to their display-time values, so a later drawMask is
 * unaffected.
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

import java.util.HashMap;

public class MaskImageView2 extends MaskDrawable{

	@Override
	public void drawMask(Canvas canvas, int width, int height,Matrix matrix,boolean selected) {
		// Drawing goes into an offscreen layer. The restoreToCount at the end pops this layer
		// together with any rotate, scale or translate applied inside, even when the try block
		// throws.
		int canvasLayer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
		try{
			// The view transform is applied only for a non-zero rotation. The centre uses integer
			// division, so a width of 101 gives cx 50.
			if (rotation != 0) {
				float cx = width / 2;
				float cy = height / 2;
				canvas.rotate(rotation,cx,cy);
				canvas.scale(scale, scale);
				canvas.translate(translateX,translateY);
			}	
			// boundsRect is shortened by padding on the right and bottom only, and is used only by
			// the no-path fallback below.
			boundsRect.set(0, 0, width - padding, height - padding);
			if (shader != null) {
				// The shader gets a copy of the image matrix, so later changes to rotationMatrix
				// do not move the image.
				rotationMatrix = new Matrix(matrix);
				shader.setLocalMatrix(rotationMatrix);
			}
			
			maskPaint.setAntiAlias(true);
			maskPaint.setFilterBitmap(true);

			// scaleX and scaleY stay 1 unless a branch changes them. Both the undo step after the
			// branches and the outline step rely on their final values.
			float scaleX = 1f, scaleY = 1f;			
			if(this.maskPath != null){
				maskPaint.setPathEffect(cornerEffect);

				// Fills the full path in white, then draws the image path shrunk by 6 px on each
				// side, which leaves a white border. For width 200, scaleX = (200 - 12) / 200 =
				// 0.94 and the path shifts 6 px in.
				if(offsetMask){
					float offset = 6;
					fillPaint.setMaskFilter(null);
					fillPaint.setAntiAlias(true);
					fillPaint.setFilterBitmap(true);
					fillPaint.setPathEffect(cornerEffect);
					fillPaint.setColor(Color.WHITE);
					canvas.drawPath(maskPath, fillPaint);

					scaleX = (width - 2 * offset) / (float) width;
					scaleY = (height - 2 * offset) / (float) height;

					pathMatrix = new Matrix();
					pathMatrix.postScale(scaleX, scaleY);
					pathMatrix.postTranslate(offset, offset);
					maskPath.transform(pathMatrix);

					canvas.drawPath(maskPath, maskPaint);

					// Moves the path back by 6 px, leaving it scaled only; the block after the
					// branches then divides the scale out.
					pathMatrix = new Matrix();
					int intOffset = (int)offset;
					pathMatrix.postTranslate(-intOffset, -intOffset);
					maskPath.transform(pathMatrix);
				}else if(scaleMask){
					Path shadowPath = new Path(maskPath);
					Paint shadowPaint = new Paint();
					float factor = 30f;
					float scaleFactor = 15f;
					float w = width;
					float h =height;
					scaleX = (w - factor) / w;
					scaleY = (h - factor) / h;
					pathMatrix = new Matrix();
					pathMatrix.postScale(scaleX, scaleY);
					pathMatrix.postTranslate(scaleFactor, scaleFactor);
					shadowPath.transform(pathMatrix);
					shadowPaint.setMaskFilter(new BlurMaskFilter(scaleFactor, BlurMaskFilter.Blur.OUTER));
					shadowPaint.setAntiAlias(true);
					shadowPaint.setFilterBitmap(true);
					shadowPaint.setColor(this.outlineColor);
					canvas.drawPath(shadowPath, shadowPaint);

					Path shadowPath2 = new Path(maskPath);
					Paint shadowPaint2 = new Paint();
					float factor2 = 20f;
					// 15 * 2 / 3 = 10 px, so the white band is 20 px smaller and shifted 10 px,
					// sitting inside the shadow.
					float scaleFactor2 = scaleFactor * 2 / 3;
					scaleX = (w - factor2) / w;
					scaleY = (h - factor2) / h;
					pathMatrix = new Matrix();
					pathMatrix.postScale(scaleX, scaleY);
					pathMatrix.postTranslate(scaleFactor2, scaleFactor2);
					shadowPath2.transform(pathMatrix);
					shadowPaint2.setColor(Color.WHITE);
					canvas.drawPath(shadowPath2, shadowPaint2);

					// With width 200 and padding 5, scaleX = 190 / 200 = 0.95 and the path shifts
					// 5 px right and down.
					scaleX = (width - 2 * padding) / (float) width;
					scaleY = (height - 2 * padding) / (float) height;

					pathMatrix = new Matrix();
					pathMatrix.postScale(scaleX, scaleY);
					pathMatrix.postTranslate(padding, padding);
					maskPath.transform(pathMatrix);

					canvas.drawPath(maskPath, maskPaint);

					pathMatrix = new Matrix();
					pathMatrix.postTranslate(-padding, -padding);
					maskPath.transform(pathMatrix);
				}else{
					canvas.drawPath(maskPath, maskPaint);
				}
				// The translate was already removed, so scaling by the reciprocal returns maskPath
				// to the coordinates it had on entry. Without this the shared path would shrink on
				// every frame.
				if(scaleMask || offsetMask){
					rotationMatrix = new Matrix();
					rotationMatrix.postScale(1/scaleX, 1/scaleY);
					maskPath.transform(rotationMatrix);
				}
			}else{
				maskPaint.setPathEffect(cornerEffect);
				// With no mask path, the bounds rectangle is drawn with zero corner radii; any
				// rounding comes from cornerEffect on the paint.
				roundRectPath.addRoundRect(boundsRect, 0, 0, Path.Direction.CW);
				canvas.drawPath(roundRectPath, maskPaint);
			}	
			// For offsetMask alone, the 6 px shift is put back first so the stroke follows the
			// drawn image edge rather than the untranslated path.
			if(outlined){
				if(offsetMask && !scaleMask){
					pathMatrix = new Matrix();
					int offset = 6;
					pathMatrix.postTranslate(offset, offset);
					maskPath.transform(pathMatrix);
				}				

				// Shrinks a further 2 px per side on top of any mask scale. For width 200 after
				// offsetMask, scaleX = 0.94 * 196 / 200 = 0.9212.
				scaleX *= (width - 2 * 2) / (float) width;
				scaleY *= (height - 2 * 2) / (float) height;
				rotationMatrix = new Matrix();
				rotationMatrix.postScale(scaleX, scaleY);
				// The 2 px inset plus padding keeps the 2 px stroke inside the padded area.
				rotationMatrix.postTranslate(2 + padding, 2 + padding);
				maskPath.transform(rotationMatrix);

				// outlinePath refers to the same Path object as maskPath, so the transforms that
				// follow also change outlinePath.
				outlinePath = maskPath;
				outlinePaint.setPathEffect(cornerEffect);
				outlinePaint.setStyle(Paint.Style.STROKE);
				outlinePaint.setStrokeWidth(2);
				// Red marks the selected cell; in every other case highlightColor is used.
				if(selected){
					outlinePaint.setColor(Color.RED);
				}else if(this.highlightColor == Color.WHITE){
					outlinePaint.setColor(this.highlightColor);
				}else{
					outlinePaint.setColor(this.highlightColor);
				}
				canvas.drawPath(outlinePath, outlinePaint);

				// Undoes the outline transform in reverse order, translate first and then the
				// reciprocal scale, so maskPath is back where it was before the outline step.
				rotationMatrix = new Matrix();
				int offset2 = -2;
				rotationMatrix.postTranslate(offset2 - padding, offset2 - padding);
				rotationMatrix.postScale(1 / scaleX, 1 / scaleY);
				maskPath.transform(rotationMatrix);

				if(offsetMask && !scaleMask){
					pathMatrix = new Matrix();
					int offset = 6;
					pathMatrix.postTranslate(-offset, -offset);
					maskPath.transform(pathMatrix);
				}
			}
		}catch(Exception e){
			try{
				HashMap<String,String> appPars = new HashMap<String,String>();
				appPars.put("MaskImageViewTouch_OnDraw_Error",e.toString());
			}catch(Exception e1){
			}
		}catch(Throwable e){
			try{
				HashMap<String,String> appPars = new HashMap<String,String>();
				appPars.put("MaskImageViewTouch_OnDraw_Error",e.toString());

			}catch(Exception e1){
			}
		}


		canvas.restoreToCount(canvasLayer);
	}
	/**
	 * Renders the mask into a new width×height ARGB bitmap. Display-space geometry is scaled by
	 * ratioX and ratioY; a 500 px display rendered to 1000 px gives a ratio of 2. Returns null if
	 * anything throws.
	 */
	@Override
	public Bitmap createDisplayImage(int width, int height,
			int displayWidth, int displayHeight, Matrix matrix) {
		Bitmap bmp = null;
		float ratioX = width / (float)displayWidth;
		float ratioY = height / (float)displayHeight;
		try{
			bmp= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			// The padding is converted to output pixels and rounded: padding 5 at ratio 2 gives
			// 10.
			int scaledPadding = (int) (padding * ratioX +0.5f);
			if(scaledPadding > 0){
				new BlurMaskFilter(scaledPadding, BlurMaskFilter.Blur.OUTER);
			}
			if(rotation != 0){
				// fitScale supplies the canvas scale for rotated cells, in place of the scale
				// field used by drawMask.
				float fit = fitScale(rotation, width, height);
				float cx = width / 2;
				float cy = height / 2;
				canvas.rotate(rotation,cx,cy);
				canvas.scale(fit, fit);
				canvas.translate(translateX,translateY);
				fitScale(rotation, width, height);
			}

			// The image matrix is followed by the ratio scale, so the shader's bitmap lines up
			// with output pixels.
			Matrix remappedImageMatrix = new Matrix(matrix);
			remappedImageMatrix.postScale(ratioX, ratioY);
			Matrix toOutput = new Matrix();
			toOutput.postScale(ratioX, ratioY);

			if (shader != null) {
				shader.setLocalMatrix(remappedImageMatrix);
			}

			// Works on a copy so the shared maskPath is not changed by the export.
			Path maskPathTemp = new Path(maskPath);
			CornerPathEffect tempEffect = null;
			if(cornerEffect != null){
				// The corner radius is scaled so corners keep their look at output size. With no
				// cornerEffect, tempEffect stays null and no rounding is applied.
				tempEffect = new CornerPathEffect(cornerRadius * ratioX);
			}
			// The 6 px border in output pixels, rounded: ratio 2 gives 12.
			int expandOffset = (int) (6 * ratioX+0.5f);
			maskPaint.setPathEffect(tempEffect);

			float scaleX = 1f, scaleY = 1f;
			if(this.offsetMask){
				float offset = expandOffset;
				fillPaint.setMaskFilter(null);
				fillPaint.setAntiAlias(true);
				fillPaint.setFilterBitmap(true);
				fillPaint.setPathEffect(tempEffect);
				fillPaint.setColor(Color.WHITE);
				Matrix scaleUp = new Matrix();
				scaleUp.postScale(ratioX, ratioY);
				// The path is scaled up only for the white fill, then scaled back so the inset
				// scale below can fold the ratio in.
				maskPathTemp.transform(scaleUp);

				canvas.drawPath(maskPathTemp, fillPaint);

				Matrix scaleDown = new Matrix();
				scaleDown.postScale(1 / ratioX, 1 / ratioY);
				maskPathTemp.transform(scaleDown);

				// For width 1000, ratio 2 and offset 12: scaleX = 976 / 1000 * 2 = 1.952.
				scaleX = (width - 2 * offset) / (float) width * ratioX;
				scaleY = (height - 2 * offset) / (float) height * ratioY;
				pathMatrix = new Matrix();
				pathMatrix.postScale(scaleX, scaleY);
				pathMatrix.postTranslate(offset, offset);
				maskPathTemp.transform(pathMatrix);

				canvas.drawPath(maskPathTemp, maskPaint);

				pathMatrix = new Matrix();
				int intOffset = (int)offset;
				pathMatrix.postTranslate(-intOffset, -intOffset);
				maskPathTemp.transform(pathMatrix);
			}else if(scaleMask){
				// The shadow paths are scaled by the ratio, but the 15 px blur and the 15 and 10
				// px shifts are not.
				Path shadowPath = new Path(maskPath);
				Paint shadowPaint = new Paint();
				float factor = 30f;
				float scaleFactor = 15f;
				float w = width;
				float h = height;
				scaleX = (w - factor) / w * ratioX;
				scaleY = (h - factor) / h * ratioY;
				pathMatrix = new Matrix();
				pathMatrix.postScale(scaleX, scaleY);
				pathMatrix.postTranslate(scaleFactor, scaleFactor);
				shadowPath.transform(pathMatrix);
				shadowPaint.setMaskFilter(new BlurMaskFilter(scaleFactor, BlurMaskFilter.Blur.OUTER));
				shadowPaint.setAntiAlias(true);
				shadowPaint.setFilterBitmap(true);
				shadowPaint.setColor(outlineColor);
				canvas.drawPath(shadowPath, shadowPaint);

				Path shadowPath2 = new Path(maskPath);
				Paint shadowPaint2 = new Paint();
				float factor2 = 20f;
				float scaleFactor2 = scaleFactor * 2 / 3;
				scaleX = (w - factor2) / w * ratioX;
				scaleY = (h - factor2) / h * ratioY;
				pathMatrix = new Matrix();
				pathMatrix.postScale(scaleX, scaleY);
				pathMatrix.postTranslate(scaleFactor2, scaleFactor2);
				shadowPath2.transform(pathMatrix);
				shadowPaint2.setColor(Color.WHITE);
				canvas.drawPath(shadowPath2, shadowPaint2);

				scaleX = (width - 2 * scaledPadding) / (float) width * ratioX;
				scaleY = (height - 2 * scaledPadding) / (float) height * ratioY;

				pathMatrix = new Matrix();
				pathMatrix.postScale(scaleX, scaleY);
				pathMatrix.postTranslate(scaledPadding, scaledPadding);
				maskPathTemp.transform(pathMatrix);
				canvas.drawPath(maskPathTemp, maskPaint);

				pathMatrix = new Matrix();
				pathMatrix.postTranslate(-scaledPadding, -scaledPadding);
				maskPathTemp.transform(pathMatrix);
			}else{
				// With no effect selected, the copy is only mapped to output size.
				maskPathTemp.transform(toOutput);
				canvas.drawPath(maskPathTemp, maskPaint);
			}
			if(this.scaleMask || this.offsetMask){
				rotationMatrix = new Matrix();
				rotationMatrix.postScale(1/scaleX, 1/scaleY);
				maskPathTemp.transform(rotationMatrix);
			}
			// maskPaint and the shader are shared with drawMask. Scaling by the reciprocal returns
			// the matrix to the plain image matrix, and the path effect goes back to cornerEffect.
			maskPaint.setPathEffect(cornerEffect);
			remappedImageMatrix.postScale(1 / ratioX, 1 / ratioY);
			if (shader != null) {
				shader.setLocalMatrix(remappedImageMatrix);
			}
			return bmp;
		}catch(Exception e){
			try{
				HashMap<String,String> appPars = new HashMap<String,String>();
				appPars.put("MaskImageViewTouch_getDispalyImage_Error",e.toString());

			}catch(Exception e1){
			}
		}catch(Throwable e){
			try{
				HashMap<String,String> appPars = new HashMap<String,String>();
				appPars.put("MaskImageViewTouch_getDispalyImage_Error",e.toString());

			}catch(Exception e1){
			}
		}
		// Reached only when an exception or error was caught above.
		return null;
	}
}
