package org.dratezo.lib.filter.listener;

import android.graphics.Bitmap;

/**
 * Receives the filtered bitmap when a filter finished rendering.
 */
public interface OnFilterFinishedListener {
	/**
	 * Through AsyncGPUFilterRenderer this is called on the main thread.
	 */
	void onFilterFinished(Bitmap bm);
}
