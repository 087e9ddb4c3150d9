/*
 * Wraps a single native ad as a thin public facade. A NativeAdController is created in the
 * constructor and handles every call. Each method checks the controller for null and falls back to
 * null, 0 or false. The protected setAdData lets NativeAds fill an ad from a batch response
 * without calling loadAd. destroy releases the controller but keeps the reference, so later
 * getters read the controller's cleared fields.
 */
package com.mineto.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mineto.internal.ads.NativeAdDelegate;
import com.mineto.internal.ads.model.AdCreativeInfo;
import com.mineto.internal.ads.model.AdIconInfo;
import com.mineto.internal.ads.model.AdItem;
import com.mineto.nativead.bean.Image;

import java.util.List;

public class NativeAd {

    /**
     * Holds all ad state; it is assigned once in the constructor and is kept after destroy.
     */
    private NativeAdController controller;

    public NativeAd(Context context, String placementId) {
        // The controller gets this wrapper so that every listener callback can hand it back to the
        // app.
        controller = new NativeAdController(context, placementId, this);
    }

    protected final NativeAdDelegate getAdDelegate() {
        return controller != null ? controller.getAdDelegate() : null;
    }

    /**
     * NativeAds.nextNativeAd calls this to inject one item from a multi-ad response, so no request
     * of its own is made.
     */
    protected final void setAdData(AdIconInfo adIconInfo, AdCreativeInfo adCreativeInfo, AdItem adItem, long loadTime) {
        if (controller != null) {
            controller.setAdData(adIconInfo, adCreativeInfo, adItem, loadTime);
        }
    }

    public void destroy() {
        if (controller != null) {
            controller.release();
        }
    }

    /**
     * This goes straight to the image loader and does not depend on whether an ad is loaded.
     */
    public void downloadAndDisplayImage(ImageView imageView, String url) {
        if (controller != null) {
            controller.loadImage(imageView, url);
        }
    }

    public Image getAdChoiceIcon() {
        return controller != null ? controller.getAdChoiceIcon() : null;
    }

    public String getAdDescription() {
        return controller != null ? controller.getAdDescription() : null;
    }

    public String getAdIconURL() {
        return controller != null ? controller.getAdIconURL() : null;
    }

    public String getAdId() {
        return controller != null ? controller.getAdId() : null;
    }

    public String getAdTitle() {
        return controller != null ? controller.getAdTitle() : null;
    }

    public String getAppPackageName() {
        return controller != null ? controller.getAppPackageName() : null;
    }

    public String getAppSize() {
        return controller != null ? controller.getAppSize() : null;
    }

    public String getCTAText() {
        return controller != null ? controller.getCTAText() : null;
    }

    public Image getMediaViewImage() {
        return controller != null ? controller.getMediaViewImage() : null;
    }

    public String getPlacementId() {
        return controller != null ? controller.getPlacementId() : null;
    }

    public String getRecommend() {
        return controller != null ? controller.getRecommend() : null;
    }

    public String getStoreInstallations() {
        return controller != null ? controller.getStoreInstallations() : null;
    }

    /**
     * Gives 0 where the other getters give null, because the return type is primitive.
     */
    public float getStoreRating() {
        return controller != null ? controller.getStoreRating() : 0;
    }

    /**
     * True only when the controller holds both a detail and an extra and has not been released.
     */
    public boolean isLoaded() {
        return controller != null && controller.isReady();
    }

    public void loadAd() {
        if (controller != null) {
            controller.loadAd();
        }
    }

    /**
     * Input errors go only to the listener, so setNativeAdListener should be called first to see
     * them.
     */
    public void registerView(View container, MediaView mediaView, List<View> clickableViews) {
        if (controller != null) {
            controller.registerView(container, mediaView, clickableViews);
        }
    }

    public void setNativeAdListener(NativeAdListener listener) {
        if (controller != null) {
            controller.setListener(listener);
        }
    }
}
