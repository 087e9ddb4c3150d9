// Stand-in for the ad SDK's AdChoices icon info; AdRequest fills it from the server's answer.
package com.mineto.internal.ads.model;

public class AdIconInfo {
    private String url;
    private int width;
    private int height;
    private String impressionTracking;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImpressionTracking() {
        return impressionTracking;
    }
}
