// Stand-in for Glide's DataFetcher: fetches the data (a Bitmap or an InputStream here) for one load.
package com.bumptech.glide.load.data;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface DataFetcher<T> {

    /** Receives the fetched data, or the reason the fetch failed. */
    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

    /** Fetches the data and reports it to the callback, on this thread or another. */
    void loadData(Priority priority, DataCallback<? super T> callback);

    /** Releases what loadData opened; called once the data has been used. */
    void cleanup();

    /** Asks a fetch that is still running to stop. */
    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();
}
