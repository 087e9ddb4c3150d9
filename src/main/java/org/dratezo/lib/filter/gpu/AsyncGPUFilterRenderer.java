/*
 * Renders a filter off the main thread. Each call queues a job on one shared daemon thread, so
 * renders run one at a time in call order. The rendered bitmap is then posted to the main looper
 * for the listener.
 */
package org.dratezo.lib.filter.gpu;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.dratezo.lib.filter.gpu.filters.GPUFilter;
import org.dratezo.lib.filter.listener.OnFilterFinishedListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Renders filters one after another on a background thread and hands each result to its listener
 * on the main thread.
 */
public class AsyncGPUFilterRenderer {
	private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "filter-renderer");
		t.setDaemon(true);
		return t;
	});

	public static void asyncFilterBitmap(final Bitmap src, final GPUFilter filter, final OnFilterFinishedListener listener) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap ret = GPUFilterRenderer.filterBitmap(src, filter);
				// The listener runs on the main thread, so it may update views directly.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onFilterFinished(ret);
					}
				});
			}
		});
	}
}
