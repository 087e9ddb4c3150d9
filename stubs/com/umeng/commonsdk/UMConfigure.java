// Stand-in for Umeng's configuration entry: remembers the app key it was started with.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Only keeps the key here, unlike Umeng, which starts its SDK.
        UMConfigure.appKey = appKey;
    }
}
