// Stand-in for the ad SDK's listener of a batch of native ads.
package com.mineto.nativead;

import com.mineto.MinetoAdError;

public interface NativeAdsListener {
    void onAdsLoaded();

    void onError(MinetoAdError error);
}
