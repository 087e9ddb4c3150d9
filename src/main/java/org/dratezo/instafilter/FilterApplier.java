/*
 * Static helpers that build a GPU filter from a filter type, run it over a bitmap either
 * synchronously or asynchronously, and then pass the filter to the renderer's release call. Every
 * render path ends in releaseFilterOptional, which forwards a boolean flag to
 * GPUFilterRenderer.releaseFilter. The strength path renders with the flag false and then calls
 * releaseFilter, which passes true. The async path releases inside its callback, before the
 * caller's listener receives the bitmap.
 */
package org.dratezo.instafilter;

import android.content.Context;
import android.graphics.Bitmap;

import org.dratezo.lib.filter.gpu.AsyncGPUFilterRenderer;
import org.dratezo.lib.filter.gpu.GPUFilterFactory;
import org.dratezo.lib.filter.gpu.GPUFilterRenderer;
import org.dratezo.lib.filter.gpu.GPUFilterType;
import org.dratezo.lib.filter.gpu.filters.GPUFilter;
import org.dratezo.lib.filter.listener.OnFilterFinishedListener;

public class FilterApplier {
	
	public static Bitmap applyFilterWithStrength(Context context, Bitmap src, GPUFilterType type, float strength) {
		GPUFilter filter = createFilter(context, type);
		filter.setStrength(strength);
		// Rendered with the flag false here, because the explicit releaseFilter call on the next
		// line passes true.
		Bitmap ret = renderFilterOptionalRelease(src, filter, false);
		releaseFilter(filter);
		return ret;
	}
	
	public static void applyFilterAsync(Context context, Bitmap src, GPUFilterType type, final OnFilterFinishedListener listener) {
		GPUFilter filter = createFilter(context, type);
		renderFilterAsync(src, filter, listener);
	}
	
	public static Bitmap renderFilter(Bitmap src, GPUFilter filter) {
		return renderFilterOptionalRelease(src, filter, true);
	}
	
	public static Bitmap renderFilterOptionalRelease(Bitmap src, GPUFilter filter, boolean release) {
		Bitmap ret = GPUFilterRenderer.filterBitmap(src, filter);
		releaseFilterOptional(filter, release);
		return ret;
	}
	
	public static void renderFilterAsync(Bitmap src, final GPUFilter filter, final OnFilterFinishedListener listener) {
		AsyncGPUFilterRenderer.asyncFilterBitmap(src, filter, new OnFilterFinishedListener() {
			@Override
			public void onFilterFinished(Bitmap bm) {
				// Release waits for the render callback, so the caller's listener is told only
				// after the filter has been handed back.
				releaseFilter(filter);
				listener.onFilterFinished(bm);
			}		
		});
	}
	
	public static GPUFilter createFilter(Context context, GPUFilterType type) {
		return GPUFilterFactory.createFilterForType(context, type);
	}
	
	public static void releaseFilter(GPUFilter filter) {
		releaseFilterOptional(filter, true);
	}
	
	public static void releaseFilterOptional(GPUFilter filter, boolean release) {
		GPUFilterRenderer.releaseFilter(filter, release);
	}
}
