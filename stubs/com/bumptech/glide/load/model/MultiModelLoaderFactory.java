// Stand-in for Glide's MultiModelLoaderFactory: handed to ModelLoaderFactory.build (the app's factories ignore it).
package com.bumptech.glide.load.model;

public final class MultiModelLoaderFactory {
}
