// Stand-in for the ad SDK's response: icon info, creative info and the ads.
package com.mineto.internal.ads.model;

import java.util.List;

public class AdResponse {
    private final AdIconInfo iconInfo;
    private final AdCreativeInfo creativeInfo;
    private final List<AdItem> ads;

    public AdResponse(AdIconInfo iconInfo, AdCreativeInfo creativeInfo, List<AdItem> ads) {
        this.iconInfo = iconInfo;
        this.creativeInfo = creativeInfo;
        this.ads = ads;
    }

    public AdIconInfo getIconInfo() {
        return iconInfo;
    }

    public AdCreativeInfo getCreativeInfo() {
        return creativeInfo;
    }

    public List<AdItem> getAds() {
        return ads;
    }
}
