/*
 * An image resource whose loadInto delivers a filtered form of the source bitmap. It renders once
 * through FilterApplier's async path and reuses the result while that bitmap is not recycled.
 * Callers set the source bitmap and the filter type before loading; the filter type starts as
 * NOFILTER. loadBitmap instead picks an unfiltered bitmap according to the location type.
 */
package org.dratezo.instafilter.image;

import android.graphics.Bitmap;

import com.drabeno.collageeditor.baseutils.bitmap.BitmapLoader;
import com.dratezo.base.resource.BaseResource;
import com.dratezo.base.resource.ImageLoadListener;
import com.dratezo.base.resource.ImageResource;

import org.dratezo.lib.filter.gpu.GPUFilterType;
import org.dratezo.lib.filter.listener.OnFilterFinishedListener;

/**
 * Source image for filtering comes from sourceBitmap, and the filtered result is cached in
 * renderedBitmap.
 */
public class FilterImageTask extends ImageResource{
	private GPUFilterType filterType = GPUFilterType.NOFILTER;
	private Bitmap sourceBitmap = null;
	private Bitmap renderedBitmap = null;
	
	public void setFilterType(GPUFilterType type) {
		filterType = type;
	}
	
	public GPUFilterType getFilterType() {
		return filterType;
	}
	
	public void setSourceBitmap(Bitmap bm) {
		sourceBitmap = bm;
	}

	@Override
	public Bitmap loadBitmap() {
		Bitmap bitmap = null;
		// A FILTERED location returns the source bitmap as it is. Any location other than FILTERED
		// or RES loads from assets by file name.
		if (getLocationType() == BaseResource.LocationType.FILTERED) {
			bitmap = sourceBitmap;
			filteredBitmapReturned = true;
		} else if (getLocationType() == BaseResource.LocationType.RES) {
			bitmap = BitmapLoader.loadFromResource(context, getImageResId());
		} else {
			bitmap = BitmapLoader.loadFromAssets(getResources(), getImageFileName());
		}
		return bitmap;
	}
	
	public boolean isBitmapReleased() {
		// Returns true only when both bitmaps are absent or recycled; a single live bitmap makes
		// it return false.
		if ((renderedBitmap == null || renderedBitmap.isRecycled()) && (sourceBitmap == null || sourceBitmap.isRecycled())) {
			return true;
		}
		return false;
	}
	
	@Override
	public void loadInto(final ImageLoadListener target) {
		if (renderedBitmap != null && !renderedBitmap.isRecycled()) {
			target.onImageLoaded(renderedBitmap);
		} else {
			try {
				// The class-wide lock is held only while the async render is started. The callback
				// runs outside the lock and overwrites renderedBitmap.
				synchronized (FilterImageTask.class) {
					org.dratezo.instafilter.FilterApplier.applyFilterAsync(context, sourceBitmap, filterType, new OnFilterFinishedListener() {
						@Override
						public void onFilterFinished(Bitmap bm) {
							renderedBitmap = bm;
							target.onImageLoaded(renderedBitmap);
						}
					});
				}
				
			} catch (Exception e) {
				// Any exception or error thrown while starting the render is reported to the
				// target as a null bitmap.
				target.onImageLoaded(null);
			} catch (Throwable e) {
				target.onImageLoaded(null);
			}
		}
	}
}
