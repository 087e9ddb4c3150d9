// Stand-in for the ad SDK's delegate that gives its AdChoices icon the ad's icon.
package com.mineto.internal.ads;

public interface NativeAdDelegate {
    int getIconWidth();

    int getIconHeight();

    String getIconUrl();

    void reportIconShown();
}
