// Stand-in for Glide's ModelLoader: turns a model into a Key and a DataFetcher for its data.
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;

public interface ModelLoader<Model, Data> {

    /** The key identifying the data and the fetcher that loads it. */
    class LoadData<Data> {
        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;

        /**
         * Unlike Glide's LoadData, this one holds no alternate keys beside the source key.
         */
        public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
            if (sourceKey == null || fetcher == null) {
                throw new NullPointerException("sourceKey and fetcher must not be null");
            }
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }

    /** Returns how to load the model at the given size, or null if it cannot be loaded. */
    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    /** Whether this loader can load the given model. */
    boolean handles(Model model);
}
