// Stand-in for the ad SDK's native ad detail; AdRequest fills it from the server's answer.
package com.mineto.nativead.bean;

public class NativeAdDetail {
    private String adId;
    private String title;
    private String description;
    private String callToAction;
    private float rating;
    private String iconUrl;
    private int imageWidth;
    private int imageHeight;
    private String packageName;
    private String appSize;
    private String recommend;
    private String installations;
    private String clickUrl;
    private String clickTracking;
    private String impressionTracking;
    private String loadTracking;

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public float getRating() {
        return rating;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getInstallations() {
        return installations;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getClickTracking() {
        return clickTracking;
    }

    public String getImpressionTracking() {
        return impressionTracking;
    }

    public String getLoadTracking() {
        return loadTracking;
    }
}
