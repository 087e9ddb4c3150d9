// Stand-in for the ad SDK's request parameters: the placement and how many ads are asked for.
package com.mineto.internal.ads.request;

public class AdRequestParams {
    final String placementId;
    final int count;

    public AdRequestParams(String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }
}
