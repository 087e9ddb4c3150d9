package org.dratezo.lib.filter.gpu;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.dratezo.lib.filter.gpu.filters.GPUFilter;

/**
 * Renders a filter over a bitmap into a new bitmap of the same size; the source is left as it is.
 */
public class GPUFilterRenderer {

	public static Bitmap filterBitmap(Bitmap src, GPUFilter filter) {
		// Always ARGB_8888, whatever the source's config, so the result keeps its alpha.
		Bitmap ret = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		// A filter with a null look draws an unchanged copy.
		new Canvas(ret).drawBitmap(src, 0, 0, filter.getPaint());
		return ret;
	}

	/** Destroys the filter when release is true; otherwise the caller keeps it for later renders. */
	public static void releaseFilter(GPUFilter filter, boolean release) {
		if (release && filter != null) {
			filter.destroy();
		}
	}
}
