/*
 * Glide integration that turns a CollageRequest into a rendered Bitmap. The factory builds the
 * loader. The loader pairs a CollageKey, used for caching and request matching, with a
 * CollageFetcher that calls CollageBuilder.renderCollage when Glide asks for data. The key, its
 * equals and its hashCode all cover the same three values: the slot-edge sum, the preview name and
 * the bitmap list. They read these from the request at the moment Glide asks.
 */
package com.drabeno.collageeditor.model.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CollageModelLoader implements ModelLoader<CollageRequest, Bitmap> {
  private Context context;

  /**
   * Keeps the application context rather than the caller's.
   */
  CollageModelLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  @Override
  public ModelLoader.LoadData<Bitmap> buildLoadData(CollageRequest model, int width, int height,
      Options options) {
    return new ModelLoader.LoadData<>(new CollageKey(model), new CollageFetcher(model, context));
  }

  @Override
  public boolean handles(CollageRequest model) {
    // Claims every CollageRequest model.
    return true;
  }

  public static class CollageKey implements Key {
    private CollageRequest request;

    CollageKey(CollageRequest request) {
      this.request = request;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
      // The key covers the sum of slot edges, the layout's name and the bitmaps, so layouts whose
      // sums are equal, or one layout with other photos, never share a cache entry.
      int rectSum = computeRectSum(request);

      // The twelve bytes hold three ints in order: the edge sum, the preview-name hash and the
      // bitmap-list hash.
      digest.update(ByteBuffer.allocate(12).putInt(rectSum).putInt(request.collage.getPreviewUrl().hashCode())
          .putInt(request.bitmaps.hashCode()).array());
    }

    /**
     * Adds all four edges of every slot at scale 1, and an empty item list gives 0. For example, a
     * slot (0, 0, 1530, 3060) contributes 4590. Very large totals wrap silently under int
     * overflow.
     */
    private int computeRectSum(CollageRequest request) {
      int rectSum = 0;
      for (int i = 0; i < request.collage.getItems().size(); i++) {
        Rect bounds = request.collage.getItems().get(i).getBounds(1f);
        rectSum = rectSum + bounds.left + bounds.right + bounds.top + bounds.bottom;
      }
      return rectSum;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }

      CollageKey other = (CollageKey) obj;

      int rec1 = computeRectSum(request);
      int rec2 = computeRectSum(other.request);

      // Equality compares what updateDiskCacheKey and hashCode cover.
      return rec1 == rec2 && request.collage.getPreviewUrl().equals(other.request.collage.getPreviewUrl())
          && request.bitmaps.equals(other.request.bitmaps);
    }

    @Override
    public int hashCode() {
      // Combines the same three values that equals compares, using the usual multiplier 31.
      int result = 31 * request.collage.getPreviewUrl().hashCode() + request.bitmaps.hashCode();
      int rectSum = computeRectSum(request);
      result = 31 * result + rectSum;
      return result;
    }

  }

  public static class CollageLoaderFactory implements ModelLoaderFactory<CollageRequest, Bitmap> {
    private final Context context;

    public CollageLoaderFactory(Context context) {
      this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader<CollageRequest, Bitmap> build(MultiModelLoaderFactory multiFactory) {

      return new CollageModelLoader(context);
    }

  }

  public static class CollageFetcher implements DataFetcher<Bitmap> {
    private CollageRequest collage;
    private Context context;

    CollageFetcher(CollageRequest request, Context context) {
      this.collage = request;
      this.context = context;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super Bitmap> callback) {
      // Renders synchronously on the thread Glide calls from and reports only success. An
      // exception from rendering propagates instead of reaching onLoadFailed.
      Bitmap collageRendered = CollageBuilder.renderCollage(context, collage.collage, collage.bitmaps);
      callback.onDataReady(collageRendered);
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public Class<Bitmap> getDataClass() {
      return Bitmap.class;
    }

    @Override
    public DataSource getDataSource() {
      // LOCAL tells Glide the bitmap was produced on the device, not downloaded.
      return DataSource.LOCAL;
    }
  }

}
