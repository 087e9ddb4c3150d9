// Stand-in for the ad SDK's ad item: one ad's detail and extra, of the types the request asked for.
package com.mineto.internal.ads.model;

public class AdItem {
    private final Object detail;
    private final Object extra;

    public AdItem(Object detail, Object extra) {
        this.detail = detail;
        this.extra = extra;
    }

    public Object getDetail() {
        return detail;
    }

    public Object getExtra() {
        return extra;
    }
}
