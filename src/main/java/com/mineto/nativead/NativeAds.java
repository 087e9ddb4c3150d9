/*
 * Requests up to maxAds native ads for a placement in one call and hands them out one at a time as
 * NativeAd objects. loadAds filters the response down to items with a NativeAdDetail whose package
 * is not installed, and resets the hand-out position. nextNativeAd wraps the next item through
 * NativeAd.setAdData, so no further request is made. The filter does not check for a
 * NativeAdExtra, so a handed-out NativeAd reports isLoaded false when its item lacks one. Every
 * created NativeAd is kept so that destroys can release them together.
 */
package com.mineto.nativead;

import android.content.Context;

import com.mineto.MinetoAdError;
import com.mineto.internal.ads.SdkManager;
import com.mineto.internal.ads.model.AdCreativeInfo;
import com.mineto.internal.ads.model.AdIconInfo;
import com.mineto.internal.ads.model.AdItem;
import com.mineto.internal.ads.model.AdResponse;
import com.mineto.internal.ads.request.AdRequest;
import com.mineto.internal.ads.request.AdRequestParams;
import com.mineto.internal.util.NetworkUtils;
import com.mineto.internal.util.PackageChecker;
import com.mineto.nativead.bean.NativeAdDetail;
import com.mineto.nativead.bean.NativeAdExtra;

import java.util.ArrayList;
import java.util.List;

public class NativeAds {

    private final Context context;
    private final String placementId;
    private final int maxAds;
    private NativeAdsListener listener;
    private List<AdItem> ads;
    private AdIconInfo iconInfo;
    private AdCreativeInfo creativeInfo;
    /**
     * shownCount is the index of the next item to hand out and is reset to 0 on each non-empty
     * response.
     */
    private int shownCount;
    /**
     * createdAds grows across loads, and destroys releases its entries without clearing the list.
     */
    private List<NativeAd> createdAds;
    private long loadTime;

    public NativeAds(Context context, String placementId, int maxAds) {
        this.context = context;
        this.placementId = placementId;
        this.maxAds = maxAds;
    }

    /**
     * An item is displayable only if its detail is a NativeAdDetail and that package is not
     * installed on the device.
     */
    private boolean isDisplayableAd(AdItem adItem) {
        if (adItem == null || adItem.getDetail() == null || !(adItem.getDetail() instanceof NativeAdDetail)) {
            return false;
        } else {
            NativeAdDetail detail = (NativeAdDetail) adItem.getDetail();
            return !PackageChecker.isInstalled(context, detail.getPackageName());
        }
    }

    /**
     * Only the handed-out ads are released; the loaded list stays, so nextNativeAd can still
     * create new ones.
     */
    public void destroys() {
        if(createdAds != null) {
            for(NativeAd ad : createdAds) {
                ad.destroy();
            }
        }
    }

    /**
     * The count includes ads that have already been handed out.
     */
    public int getNativeAdsCount() {
        if (ads != null) {
            return ads.size();
        } else {
            return 0;
        }
    }

    /**
     * For example, with 3 filtered ads, shownCount 2 gives true and shownCount 3 gives false.
     * maxAds is not considered here.
     */
    public boolean isLoaded() {
        return ads != null && ads.size() > shownCount;
    }

    public void loadAds() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onError(new MinetoAdError(2006, "Connection Error"));
            }
            return;
        }
        if (!SdkManager.getInstance().hasAppKey()) {
            if (listener != null) {
                listener.onError(new MinetoAdError(2001, "App key is null"));
            }
            return;
        }
        if (SdkManager.getInstance().canRequest(context)) {
            // The checks and error codes match NativeAdController.loadAd, but this request asks
            // for up to maxAds ads.
            new AdRequest<>(context, NativeAdDetail.class, NativeAdExtra.class, new AdRequest.AdRequestCallback() {
                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(new MinetoAdError(code, message));
                    }
                }

                @Override
                public void onSuccess(AdResponse response) {
                    if (response != null) {
                        // Icon and creative info are overwritten even when no ad survives the
                        // filter.
                        iconInfo = response.getIconInfo();
                        creativeInfo = response.getCreativeInfo();
                        if (response.getAds() != null && response.getAds().size() > 0) {
                            // A successful response replaces the whole list and hands it out from
                            // its first ad.
                            ads = new ArrayList<AdItem>();
                            shownCount = 0;
                            for (AdItem adItem : response.getAds()) {
                                if (isDisplayableAd(adItem)) {
                                    ads.add(adItem);
                                }
                            }
                            // If every item is filtered out, ads stays as the new empty list, so
                            // earlier ads are lost and "No Ads" is reported.
                            if (ads.size() > 0) {
                                loadTime = System.currentTimeMillis();
                                if (listener != null) {
                                    listener.onAdsLoaded();
                                }
                                return;
                            }
                        }
                    }

                    if (listener != null) {
                        listener.onError(new MinetoAdError(2002, "No Ads"));
                    }
                }
            }, new AdRequestParams(placementId, maxAds));

        } else {
            if (listener != null) {
                listener.onError(new MinetoAdError(2003, "Request frequently"));
            }
        }
    }
    /**
     * Each returned ad shares the batch's icon info, creative info and load time. For example,
     * with maxAds 2 and 3 filtered items, the first two calls return ads for items 0 and 1. The
     * third call returns null even though isLoaded is still true.
     */
    public NativeAd nextNativeAd() {
        if(!isLoaded()) {
            return null;
        } else if(shownCount < ads.size() && shownCount < maxAds) {
            NativeAd ad = new NativeAd(context, placementId);
            ad.setAdData(iconInfo, creativeInfo, ads.get(shownCount), loadTime);
            ++shownCount;
            if(createdAds == null) {
                createdAds = new ArrayList<NativeAd>();
            }
            createdAds.add(ad);
            return ad;
        } else {
            return null;
        }
    }
    /**
     * Without a listener, load results and errors from loadAds go unreported.
     */
    public void setNativeAdsListener(NativeAdsListener listener) {
        this.listener = listener;
    }
}
