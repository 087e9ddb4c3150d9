/*
 * Loads one native ad, holds its data, wires the app's views for clicks and impressions, and
 * reports tracking events. loadAd runs guard checks and then requests a single ad. The response is
 * accepted only when it has icon info, a NativeAdExtra and a NativeAdDetail for a package that is
 * not installed, and acceptance is announced through onAdLoaded. registerView makes this the click
 * listener and hands the media view or container to a ClickTracker, which calls back
 * onImpressions. Each impression goes through trackImpression, and release resets everything and
 * marks the controller destroyed.
 */
package com.mineto.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mineto.MinetoAdError;
import com.mineto.internal.ads.ClickTracker;
import com.mineto.internal.ads.NativeAdDelegate;
import com.mineto.internal.ads.SdkManager;
import com.mineto.internal.ads.model.AdCreativeInfo;
import com.mineto.internal.ads.model.AdIconInfo;
import com.mineto.internal.ads.model.AdItem;
import com.mineto.internal.ads.model.AdResponse;
import com.mineto.internal.ads.request.AdRequest;
import com.mineto.internal.ads.request.AdRequestParams;
import com.mineto.internal.common.ImageUrlHelper;
import com.mineto.internal.image.ImageLoader;
import com.mineto.internal.tracking.ClickReporter;
import com.mineto.internal.tracking.EventTracker;
import com.mineto.internal.util.NetworkUtils;
import com.mineto.internal.util.PackageChecker;
import com.mineto.nativead.bean.Image;
import com.mineto.nativead.bean.NativeAdDetail;
import com.mineto.nativead.bean.NativeAdExtra;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdController implements View.OnClickListener, NativeAdDelegate, ClickTracker.ClickTrackerListener<NativeAdDetail> {
    private Context context;
    /**
     * destroyed is set only by release and keeps isReady false from then on, even if setAdData
     * later refills the data.
     */
    private String placementId;    private boolean destroyed;
    private NativeAdDetail adDetail;
    private NativeAdExtra adExtra;
    private AdIconInfo iconInfo;
    /**
     * clickTracker is created lazily in registerView and set to null after the first handled
     * impression or on release.
     */
    private AdCreativeInfo creativeInfo;    private ClickTracker clickTracker;
    private NativeAdListener listener;
    private NativeAd nativeAd;
    /**
     * impressedIds holds the ad ids that have passed through trackImpression and is cleared only
     * in release, so a later load of the same ad id reports nothing.
     */
    private long loadTime;    private List<String> impressedIds = new ArrayList<>();
    /**
     * impressionReported is reset on each accepted load and on release. The constructor only
     * stores its arguments; nothing is requested until loadAd.
     */
    private boolean impressionReported;    NativeAdController(Context context, String placementId, NativeAd nativeAd) {
        this.context = context;
        this.placementId = placementId;
        this.nativeAd = nativeAd;
        this.impressionReported = false;
    }

    /**
     * Setting the field to null makes the next registerView build a new tracker instead of reusing
     * this destroyed one.
     */
    private void releaseClickTracker(View view) {
        if (clickTracker != null) {
            clickTracker.removeView(view);
            clickTracker.destroy();
            clickTracker = null;
        }
    }

    private void trackImpression(View view, NativeAdDetail adDetail) {
        // The id is recorded before the owner check, so an id first seen on a view owned by
        // another controller is never reported here.
        if(adDetail != null && !impressedIds.contains(adDetail.getAdId())) {
            impressedIds.add(adDetail.getAdId());
            // Only the view registered by this controller reports the impression
            if(clickTracker.getOwnerId(view) != System.identityHashCode(this)) {
                return;
            }
            // impressionReported allows only one impression per load, even across different ad
            // ids. The impression is tracked with or without a listener.
            if(!impressionReported) {
                impressionReported = true;
                EventTracker.getInstance(context).track(adDetail.getImpressionTracking());
                if(listener != null) {
                    listener.adImpression(nativeAd);
                }
            }
            // The tracker is dropped even when impressionReported was already true, so no further
            // impression callbacks arrive until registerView runs again.
            releaseClickTracker(view);
        }
    }

    /**
     * The checks run in a fixed order: network (2006), app key (2001), request rate (2003). Each
     * failure is reported only through the listener, so without one a failed call gives no signal.
     */
    public void loadAd() {
        if(!NetworkUtils.isNetworkAvailable(context)) {
            if(listener != null) {
                listener.onError(nativeAd, new MinetoAdError(2006, "Connection Error"));
            }
            return;
        }
        if(!SdkManager.getInstance().hasAppKey()) {
            if(listener != null) {
                listener.onError(nativeAd, new MinetoAdError(2001, "App key is null"));
            }
            return;
        }
        if(SdkManager.getInstance().canRequest(context)) {
            // The request parameters ask for exactly one ad for this placement, and the result
            // arrives through this callback.
            new AdRequest<>(context, NativeAdDetail.class, NativeAdExtra.class, new AdRequest.AdRequestCallback(){
                @Override
                public void onError(int code, String message) {
                    if(listener != null) {
                        listener.onError(nativeAd, new MinetoAdError(code, message));
                    }
                }

                @Override
                public void onSuccess(AdResponse adResponse) {
                    if(adResponse != null) {
                        // Icon and creative info are overwritten before validation, even if the
                        // response later yields no usable ad.
                        iconInfo = adResponse.getIconInfo();
                        creativeInfo = adResponse.getCreativeInfo();
                        if(adResponse.getAds() != null && adResponse.getAds().size() > 0) {
                            // Only the first item is considered; any further items are ignored.
                            AdItem adItem = adResponse.getAds().get(0);
                            // Both fields are cleared first so that a failed validation leaves
                            // isReady false instead of keeping the previous ad.
                            adDetail = null;
                            adExtra = null;
                            if(adItem != null && adItem.getDetail() instanceof NativeAdDetail) {
                                adDetail = (NativeAdDetail) adItem.getDetail();
                            }
                            if(adItem != null && adItem.getExtra() instanceof NativeAdExtra) {
                                adExtra = (NativeAdExtra) adItem.getExtra();
                            }
                            // This needs icon info, extra and detail, and the app must not already
                            // be installed. Otherwise the result is "No Ads".
                            if(iconInfo != null && adExtra != null
                                    && adDetail != null && !PackageChecker.isInstalled(context, adDetail.getPackageName())) {
                                loadTime = System.currentTimeMillis();
                                EventTracker.getInstance(context).trackLoad(adDetail.getLoadTracking());
                                // Resetting the flag allows the newly loaded ad to report an
                                // impression once.
                                impressionReported = false;
                                if(listener != null) {
                                    listener.onAdLoaded(nativeAd);
                                }
                                return;
                            }
                        }
                    }
                    // This point is reached for a null response, an empty ad list, or a first item
                    // that fails validation.
                    if(listener != null) {
                        listener.onError(nativeAd, new MinetoAdError(2002, "No Ads"));
                    }
                }
            }, new AdRequestParams(placementId, 1));

        } else {
            if(listener != null) {
                listener.onError(nativeAd, new MinetoAdError(2003, "Request frequently"));
            }
        }    }

    public void registerView(View container, MediaView mediaView, List<View> clickableViews) {
        // The null-view check only applies when a listener is set; without one, registration
        // continues with both views null.
        if(container == null && mediaView == null && listener != null) {
            listener.onError(nativeAd, new MinetoAdError(2007, "parentView and mediaView are null"));
            return;
        }
        // With no listener, a null clickableViews list is taken as empty.
        if(listener != null && (clickableViews == null || clickableViews.size() == 0)) {
            listener.onError(nativeAd, new MinetoAdError(2007, "clickableViews is null"));
            return;
        }

        // Each non-null clickable view gets this controller as its click listener, which replaces
        // any click listener it had.
        for(View v : clickableViews != null ? clickableViews : new ArrayList<View>()) {
            if(v != null) {
                v.setOnClickListener(this);
            }
        }
        // The existing tracker is reused unless it is missing or was destroyed by an impression or
        // by release.
        if(clickTracker == null || clickTracker.isDestroyed()) {
            clickTracker = new ClickTracker<>(context);        }
        clickTracker.clear();
        clickTracker.setListener(this);
        // When a media view is given, it is tracked instead of the container. It also becomes
        // clickable and receives the detail to render.
        if(mediaView == null) {
            clickTracker.addView(container, adDetail);        } else {
            mediaView.setOnClickListener(this);
            mediaView.setNativeCreative(adDetail);
            clickTracker.addView(mediaView, adDetail);
        }
    }

    public void loadImage(ImageView imageView, String url) {
        ImageLoader.getInstance(context).load(ImageUrlHelper.fromUrl(url)).into(imageView);
    }

    /**
     * Detail and extra are replaced only when the item carries the matching types; otherwise the
     * previous values stay. The destroyed flag and impression state are left untouched.
     */
    public void setAdData(AdIconInfo iconInfo, AdCreativeInfo creativeInfo, AdItem adItem, long loadTime) {
        this.iconInfo = iconInfo;
        this.creativeInfo = creativeInfo;
        if(adItem != null && adItem.getDetail() instanceof NativeAdDetail) {
            adDetail = (NativeAdDetail) adItem.getDetail();
        }
        if(adItem != null && adItem.getExtra() instanceof NativeAdExtra) {
            adExtra = (NativeAdExtra) adItem.getExtra();
        }
        this.loadTime = loadTime;
    }

    @Override
    public void onCallback(ClickTracker.ClickTrackerCallback<Object> callback) {

    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only the impressions map is read, and the hiddens map is ignored. Nothing is tracked once
     * the controller is released or before an ad is present.
     */
    @Override
    public void onImpressions(Map<View, NativeAdDetail> impressions, Map<View, NativeAdDetail> hiddens) {
        if(isReady() && impressions != null && impressions.size() > 0) {
            for(View v : impressions.keySet()) {
                trackImpression(v, impressions.get(v));
            }
        }
    }
    /**
     * Icon info is not required here, although loadAd demands it, so an ad filled through
     * setAdData can be ready with no icon.
     */
    public boolean isReady() {
        return adDetail != null && adExtra != null && !destroyed;
    }

    @Override
    public int getIconWidth() {
        return iconInfo != null ? iconInfo.getWidth() : 0;
    }

    @Override
    public int getIconHeight() {
        return iconInfo != null ? iconInfo.getHeight() : 0;
    }

    @Override
    public String getIconUrl() {
        // Returns an empty string rather than null, unlike the public getters below.
        return iconInfo != null ? iconInfo.getUrl() : "";
    }

    /**
     * Every call sends the icon impression again; nothing here removes repeats.
     */
    @Override
    public void reportIconShown() {
        if(iconInfo != null) {
            EventTracker.getInstance(context).track(iconInfo.getImpressionTracking());
        }
    }
    public String getPlacementId() {
        return placementId;
    }

    /**
     * A new Image is built from the detail's dimensions on each call.
     */
    public Image getMediaViewImage() {
        return adDetail == null ? null : new Image(adDetail.getImageWidth(), adDetail.getImageHeight());
    }

    public String getAdId() {
        return adDetail != null ? adDetail.getAdId() : null;
    }

    /**
     * The ad-choice Image carries only the icon's width and height.
     */
    public Image getAdChoiceIcon() {
        return iconInfo == null ? null : new Image(iconInfo.getWidth(), iconInfo.getHeight());
    }

    public String getAdIconURL() {
        return adDetail != null ? adDetail.getIconUrl() : null;
    }

    public String getAdTitle() {
        return adDetail != null ? adDetail.getTitle() : null;
    }

    public String getAdDescription() {
        return adDetail != null ? adDetail.getDescription() : null;
    }

    public String getCTAText() {
        return adDetail != null ? adDetail.getCallToAction() : null;
    }

    public float getStoreRating() {
        return adDetail != null? adDetail.getRating() : 0;
    }

    /**
     * Every click is reported, with no removal of repeats. It needs both detail and extra, so
     * clicks after release do nothing. Tracking happens before the listener is notified.
     */
    @Override
    public void onClick(View v) {
        if(adDetail != null && adExtra != null) {
            EventTracker.getInstance(context).trackClick(adDetail.getClickUrl(), adExtra.getTrackingParam(), adDetail.getPackageName());
            ClickReporter.getInstance(context).report(adDetail.getClickTracking());
            if(listener != null) {
                listener.adClicked(nativeAd);
            }
        }
    }

    public String getAppSize() {
        return adDetail != null ? adDetail.getAppSize() : null;
    }

    public String getAppPackageName() {
        return adDetail != null ? adDetail.getPackageName() : null;
    }

    public String getRecommend() {
        return adDetail != null ? adDetail.getRecommend() : null;
    }

    public String getStoreInstallations() {
        return adDetail != null ? adDetail.getInstallations() : null;
    }
    /**
     * Marks the controller destroyed so isReady stays false, and destroys the tracker, which
     * detaches its views.
     */
    public void release() {
        destroyed = true;
        listener = null;
        adDetail = null;
        adExtra = null;
        iconInfo = null;
        creativeInfo = null;
        if(clickTracker != null) {
            clickTracker.destroy();
        }
        clickTracker = null;
        impressionReported = false;
        if(impressedIds != null) {
            impressedIds.clear();
        }
    }

    /**
     * The controller itself implements NativeAdDelegate, so it returns itself.
     */
    public NativeAdDelegate getAdDelegate() {
        return this;
    }

}
