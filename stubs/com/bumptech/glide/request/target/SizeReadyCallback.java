// Stand-in for Glide's SizeReadyCallback: told the size a Target wants its resource at.
package com.bumptech.glide.request.target;

public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
