// Stand-in for Glide's ModelLoaderFactory: builds the ModelLoader registered for a model and data class.
package com.bumptech.glide.load.model;

public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);

    /** Called when the factory is replaced or removed; nothing to release by default. */
    default void teardown() {
    }
}
