// Stand-in for the ad SDK's MediaView: the view an app places for an ad's creative; it holds the
// creative it is given.
package com.mineto.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.mineto.nativead.bean.NativeAdDetail;

public class MediaView extends FrameLayout {
    private NativeAdDetail creative;

    public MediaView(Context context) {
        super(context);
    }

    public void setNativeCreative(NativeAdDetail creative) {
        this.creative = creative;
    }
}
