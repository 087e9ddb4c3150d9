// Stand-in for Glide's ViewTarget: a Target that shows its resource in a View.
package com.bumptech.glide.request.target;

import android.view.View;

public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    protected final T view;

    public ViewTarget(T view) {
        if (view == null) {
            throw new NullPointerException("view must not be null");
        }
        this.view = view;
    }

    public T getView() {
        return view;
    }
}
