// Stand-in for the ad SDK's listener of one native ad.
package com.mineto.nativead;

import com.mineto.MinetoAdError;

public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);

    void onError(NativeAd ad, MinetoAdError error);

    void adClicked(NativeAd ad);

    void adImpression(NativeAd ad);
}
