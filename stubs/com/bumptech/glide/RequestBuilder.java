// Stand-in for Glide's RequestBuilder: collects a model and options, then loads into an ImageView or a Target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class RequestBuilder<TranscodeType> {
    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private final RequestOptions requestOptions = new RequestOptions();
    private Object model;

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    /** Adds the settings of options (those it sets) to this load. */
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        requestOptions.apply(options);
        return this;
    }

    public RequestBuilder<TranscodeType> override(int width, int height) {
        requestOptions.override(width, height);
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        requestOptions.centerCrop();
        return this;
    }

    /** Any model: the built-in kinds below, or one with a ModelLoaderFactory in the Registry. */
    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    /** A file path, a file:///android_asset/ URL or any other Uri string. */
    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    /** A file, content, android.resource or file:///android_asset/ Uri. */
    public RequestBuilder<TranscodeType> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<TranscodeType> load(File file) {
        return load((Object) file);
    }

    /** A drawable resource id. */
    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    /** Loads into the view, replacing any earlier load into it; the view is emptied until the result comes. */
    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        // The library picks a transformation from the view's scale type when none is set; this
        // stub does not.
        return into(new ImageViewTarget<TranscodeType>(view));
    }

    /** Loads into target; the result (or failure) reaches it on the main thread. */
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        if (target == null) {
            throw new IllegalArgumentException("You must pass in a non null Target");
        }
        // No check that load() was called; the library throws IllegalArgumentException here.
        new SingleRequest<>(context, model, requestOptions, transcodeClass, target).begin();
        return target;
    }

    private static final class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
        ImageViewTarget(ImageView view) {
            super(view);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(Z resource, Transition<? super Z> transition) {
            // The transition is ignored; the library's targets run it.
            if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            } else {
                view.setImageDrawable((Drawable) resource);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }
    }
}
