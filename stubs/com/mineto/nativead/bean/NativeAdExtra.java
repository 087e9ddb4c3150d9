// Stand-in for the ad SDK's extra data of a native ad; AdRequest fills it from the server's answer.
package com.mineto.nativead.bean;

public class NativeAdExtra {
    private String trackingParam;

    public String getTrackingParam() {
        return trackingParam;
    }
}
