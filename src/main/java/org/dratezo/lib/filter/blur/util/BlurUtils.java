package org.dratezo.lib.filter.blur.util;

import android.graphics.Bitmap;

public class BlurUtils {
	/**
	 * Blurs the bitmap on the CPU with a box of 2 * radius + 1 pixels, across then down, edges
	 * repeated. A radius below 1 returns the bitmap as it is. With canReuse a mutable bitmap is
	 * blurred in place; otherwise the result is a new bitmap.
	 */
	public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuse) {
		if (bitmap == null || radius < 1) {
			return bitmap;
		}
		// A copy is always mutable ARGB_8888, which setPixels needs.
		Bitmap result = canReuse && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
		int width = result.getWidth();
		int height = result.getHeight();
		int[] pixels = new int[width * height];
		int[] turned = new int[width * height];
		result.getPixels(pixels, 0, width, 0, 0, width, height);
		// Each pass blurs rows and writes them transposed, so the second pass blurs the original
		// columns and turns them back.
		boxBlur(pixels, turned, width, height, radius);
		boxBlur(turned, pixels, height, width, radius);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/** Averages each row of in (width x height) over the box and writes it transposed into out. */
	private static void boxBlur(int[] in, int[] out, int width, int height, int radius) {
		int size = 2 * radius + 1;
		for (int y = 0; y < height; y++) {
			int row = y * width;
			int[] sum = new int[4];
			// Fills the window for x = 0; positions left of the row repeat its first pixel, so
			// radius 2 counts in[row] three times.
			for (int i = -radius; i <= radius; i++) {
				add(sum, in[row + Math.max(0, Math.min(i, width - 1))], 1);
			}
			for (int x = 0; x < width; x++) {
				out[x * height + y] = (sum[0] / size) << 24 | (sum[1] / size) << 16 | (sum[2] / size) << 8 | sum[3] / size;
				// Slides the window one pixel right: the entering pixel is added and the leaving
				// one removed, both clamped to the row.
				add(sum, in[row + Math.min(x + radius + 1, width - 1)], 1);
				add(sum, in[row + Math.max(x - radius, 0)], -1);
			}
		}
	}

	private static void add(int[] sum, int color, int sign) {
		sum[0] += sign * (color >>> 24);
		sum[1] += sign * (color >> 16 & 0xff);
		sum[2] += sign * (color >> 8 & 0xff);
		sum[3] += sign * (color & 0xff);
	}
}
