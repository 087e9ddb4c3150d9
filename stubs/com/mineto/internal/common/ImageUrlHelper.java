// Stand-in for the ad SDK's image url helper: an ad's image url as a Uri (null stays null).
package com.mineto.internal.common;

import android.net.Uri;

public class ImageUrlHelper {
    public static Uri fromUrl(String url) {
        return url != null ? Uri.parse(url) : null;
    }
}
