// Stand-in for Glide's SingleRequest: runs one load (decode, size, crop) and delivers it to its Target on the main thread.
package com.bumptech.glide.request;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class SingleRequest<R> {
    private static final String TAG = "Glide";
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /** The latest request per view (or per non-view target); a newer one supersedes it. */
    private static final Map<Object, WeakReference<SingleRequest<?>>> CURRENT = new WeakHashMap<>();

    private interface StreamOpener {
        InputStream open() throws IOException;
    }

    private final Context context;
    private final Object model;
    private final RequestOptions options;
    private final Class<R> transcodeClass;
    private final Target<R> target;
    private final Object targetKey;
    private volatile boolean cancelled;
    private volatile DataFetcher<?> fetcher;
    private int width = Target.SIZE_ORIGINAL;
    private int height = Target.SIZE_ORIGINAL;

    public SingleRequest(Context context, Object model, RequestOptions options, Class<R> transcodeClass,
            Target<R> target) {
        this.context = context;
        this.model = model;
        this.options = new RequestOptions().apply(options);
        this.transcodeClass = transcodeClass;
        this.target = target;
        this.targetKey = target instanceof ViewTarget ? ((ViewTarget<?, ?>) target).getView() : target;
    }

    /** Supersedes the target's earlier request, empties the target and starts loading. */
    public void begin() {
        synchronized (CURRENT) {
            WeakReference<SingleRequest<?>> previous = CURRENT.get(targetKey);
            if (previous != null && previous.get() != null) {
                previous.get().cancel();
            }
            CURRENT.put(targetKey, new WeakReference<SingleRequest<?>>(this));
        }
        // Passes no placeholder because this stub has none to set; real Glide passes the request's
        // placeholder drawable, which is null only when none was set.
        target.onLoadStarted(null);

        // Only an override or a CustomTarget supplies a size here, so a ViewTarget loads at the
        // image's own size; real Glide waits for the view's layout and loads at that size.
        if (options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
            width = options.getOverrideWidth();
            height = options.getOverrideHeight();
        } else if (target instanceof CustomTarget) {
            ((CustomTarget<?>) target).getSize((w, h) -> {
                width = w;
                height = h;
            });
        }

        if (model == null) {
            deliver(null, new IllegalArgumentException("Received null model"));
            return;
        }
        // Built-in models are decoded synchronously on the calling thread, whereas real Glide
        // decodes on its background executors. No memory or disk cache is consulted either, so the
        // disk cache strategy and skipMemoryCache settings change nothing in this stub.
        try {
            if (!loadBuiltIn()) {
                loadWithRegistry();
            }
        } catch (Exception | OutOfMemoryError e) {
            deliver(null, e);
        }
    }

    /** Stops this request: a running fetch is told to cancel and the result is never delivered. */
    public void cancel() {
        cancelled = true;
        DataFetcher<?> running = fetcher;
        if (running != null) {
            running.cancel();
        }
    }

    private boolean loadBuiltIn() throws IOException {
        if (model instanceof Integer) {
            loadResource((Integer) model);
        } else if (model instanceof String) {
            String string = (String) model;
            if (string.isEmpty()) {
                throw new IOException("Empty path");
            }
            if (string.charAt(0) == '/') {
                loadFile(new File(string));
            } else {
                Uri uri = Uri.parse(string);
                loadUri(uri.getScheme() == null ? Uri.fromFile(new File(string)) : uri);
            }
        } else if (model instanceof Uri) {
            loadUri((Uri) model);
        } else if (model instanceof File) {
            loadFile((File) model);
        } else {
            return false;
        }
        return true;
    }

    private void loadResource(int resId) throws IOException {
        Bitmap bitmap = null;
        try {
            bitmap = decode(() -> context.getResources().openRawResource(resId));
        } catch (Exception e) {
            // Not a bitmap resource (a shape or vector drawable): use the Drawable below.
        }
        if (bitmap != null) {
            deliverBitmap(bitmap);
        } else {
            deliverDrawable(context.getDrawable(resId));
        }
    }

    private void loadUri(Uri uri) throws IOException {
        String string = uri.toString();
        if (string.startsWith(ASSET_PREFIX)) {
            String assetPath = string.substring(ASSET_PREFIX.length());
            deliverBitmap(decode(() -> context.getAssets().open(assetPath)));
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            loadFile(new File(uri.getPath()));
        } else {
            ContentResolver resolver = context.getContentResolver();
            deliverBitmap(decode(() -> {
                InputStream in = resolver.openInputStream(uri);
                if (in == null) {
                    throw new IOException("No stream for " + uri);
                }
                return in;
            }));
        }
    }

    private void loadFile(File file) throws IOException {
        deliverBitmap(decode(() -> new FileInputStream(file)));
    }

    @SuppressWarnings("unchecked")
    private void loadWithRegistry() {
        List<ModelLoader<Object, ?>> loaders = Glide.get(context).getRegistry().getModelLoaders(model);
        ModelLoader.LoadData<?> loadData = null;
        for (int i = 0; i < loaders.size() && loadData == null; i++) {
            // Each loader gets empty Options, and the fetch below always runs at Priority.NORMAL,
            // whatever the request set; real Glide passes the request's own options and priority.
            loadData = loaders.get(i).buildLoadData(model, width, height, new Options());
        }
        if (loadData == null) {
            deliver(null, new IllegalStateException("No ModelLoader for " + model.getClass().getName()));
            return;
        }
        final DataFetcher<Object> dataFetcher = (DataFetcher<Object>) loadData.fetcher;
        fetcher = dataFetcher;
        dataFetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override
            public void onDataReady(Object data) {
                try {
                    if (!cancelled) {
                        deliverData(data);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    deliver(null, e);
                } finally {
                    fetcher = null;
                    dataFetcher.cleanup();
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                fetcher = null;
                dataFetcher.cleanup();
                deliver(null, e);
            }
        });
    }

    private void deliverData(Object data) throws IOException {
        if (data instanceof Bitmap) {
            deliverBitmap((Bitmap) data);
        } else if (data instanceof Drawable) {
            deliverDrawable((Drawable) data);
        } else if (data instanceof InputStream) {
            byte[] bytes = readAll((InputStream) data);
            deliverBitmap(decode(() -> new ByteArrayInputStream(bytes)));
        } else {
            throw new IOException("Cannot decode " + (data == null ? "null data" : data.getClass().getName()));
        }
    }

    /** Decodes the stream, sampled down by a power of two while it still covers the requested size. */
    private Bitmap decode(StreamOpener opener) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            opts.inJustDecodeBounds = true;
            try (InputStream in = opener.open()) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            int sampleSize = 1;
            while (opts.outWidth / (sampleSize * 2) >= width && opts.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sampleSize;
        }
        try (InputStream in = opener.open()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            if (bitmap == null) {
                throw new IOException("Could not decode image for " + model);
            }
            return bitmap;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A drawable that is not a bitmap is delivered as it is when no size applies, else drawn to a bitmap. */
    private void deliverDrawable(Drawable drawable) throws IOException {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            deliverBitmap(((BitmapDrawable) drawable).getBitmap());
            return;
        }
        boolean sized = width > 0 && height > 0;
        if (!sized && transcodeClass.isInstance(drawable)) {
            deliver(transcodeClass.cast(drawable), null);
            return;
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        if (w <= 0 || h <= 0) {
            throw new IOException("Drawable has no size to draw at for " + model);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        deliverBitmap(bitmap);
    }

    private void deliverBitmap(Bitmap bitmap) {
        Bitmap sized = transform(bitmap);
        if (transcodeClass.isInstance(sized)) {
            deliver(transcodeClass.cast(sized), null);
        } else {
            deliver(transcodeClass.cast(new BitmapDrawable(context.getResources(), sized)), null);
        }
    }

    /** centerCrop fills width x height and crops the overflow; otherwise the bitmap is scaled to fit inside. */
    private Bitmap transform(Bitmap in) {
        int w = width;
        int h = height;
        int bw = in.getWidth();
        int bh = in.getHeight();
        if (w <= 0 || h <= 0 || (bw == w && bh == h)) {
            return in;
        }
        if (!options.isTransformationSet()) {
            float scale = Math.min((float) w / bw, (float) h / bh);
            int tw = Math.max(1, Math.round(bw * scale));
            int th = Math.max(1, Math.round(bh * scale));
            return tw == bw && th == bh ? in : Bitmap.createScaledBitmap(in, tw, th, true);
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if ((long) bw * h > (long) w * bh) {
            scale = (float) h / bh;
            dx = (w - bw * scale) * 0.5f;
        } else {
            scale = (float) w / bw;
            dy = (h - bh * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap.Config config = in.getConfig() != null ? in.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap out = Bitmap.createBitmap(w, h, config);
        out.setHasAlpha(in.hasAlpha());
        new Canvas(out).drawBitmap(in, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return out;
    }

    /** Hands the result (or the failure) to the target on the main thread, unless superseded meanwhile. */
    private void deliver(R resource, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (CURRENT) {
                WeakReference<SingleRequest<?>> current = CURRENT.get(targetKey);
                if (cancelled || current == null || current.get() != this) {
                    return;
                }
                CURRENT.remove(targetKey);
            }
            if (resource != null) {
                // Passes null for the transition, so no animation runs; real Glide hands over the
                // transition built from the request's transition options.
                target.onResourceReady(resource, null);
            } else {
                Log.w(TAG, "Load failed for " + model, error);
                // Always passes a null error drawable; real Glide passes the request's error or
                // fallback drawable when one was set.
                target.onLoadFailed(null);
            }
        });
    }
}
