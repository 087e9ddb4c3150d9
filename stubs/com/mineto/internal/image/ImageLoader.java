// Stand-in for the ad SDK's image loader: hands the load on to Glide.
package com.mineto.internal.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoader {
    private static ImageLoader instance;

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ImageLoader(app);
        }
        return instance;
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return Glide.with(context).load(uri);
    }
}
