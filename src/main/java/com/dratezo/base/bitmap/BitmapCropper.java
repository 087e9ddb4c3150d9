/*
 * Crops the largest centred region of the target aspect ratio from a bitmap and scales it into a
 * new ARGB_8888 bitmap of the target size.
 */
package com.dratezo.base.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapCropper {
	public static Bitmap centerCrop(Bitmap source, int targetWidth, int targetHeight) {
		// Invalid input returns the same source object rather than a new bitmap; source is never
		// recycled here.
		if (source == null || source.isRecycled() || targetWidth <= 0 || targetHeight <= 0) {
			return source;
		}
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		float targetRatio = (float) targetWidth / targetHeight;
		float sourceRatio = (float) sourceWidth / sourceHeight;
		Rect rect = new Rect(0, 0, sourceWidth, sourceHeight);
		// For a 400x300 source and a 100x100 target, 1.0 < 1.333 takes the else branch: cropWidth
		// 300, left 50, right 350. Equal ratios keep the whole source.
		if (targetRatio > sourceRatio) {
			int cropHeight = (int) (sourceWidth * (1f / targetRatio));
			rect.top = (sourceHeight - cropHeight) / 2;
			rect.bottom = rect.top + cropHeight;
		} else if (targetRatio < sourceRatio) {
			int cropWidth = (int) (sourceHeight * targetRatio);
			rect.left = (sourceWidth - cropWidth) / 2;
			rect.right = rect.left + cropWidth;
		}
		Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(source, rect, new Rect(0, 0, targetWidth, targetHeight), new Paint());
		return result;
	}
}
