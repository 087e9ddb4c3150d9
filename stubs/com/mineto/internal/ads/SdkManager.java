// Stand-in for the ad SDK's manager: holds the app key the app sets it up with and lets ad
// requests through at most once every two seconds (the last request's time since boot is kept in
// the SDK's preferences).
package com.mineto.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private static final long MIN_REQUEST_INTERVAL_MS = 2000;

    /** The app's key for the ad service; none until the app sets it. */
    public String appKey;

    public static SdkManager getInstance() {
        return instance;
    }

    public boolean hasAppKey() {
        return appKey != null && !appKey.isEmpty();
    }

    /** True, noting the time as the last request's, when no request went out in the interval before. */
    public boolean canRequest(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mineto_sdk", Context.MODE_PRIVATE);
        long now = SystemClock.elapsedRealtime();
        long last = prefs.getLong("last_request", -1);
        // A last request later than now was made before the device restarted.
        if (last >= 0 && last <= now && now - last < MIN_REQUEST_INTERVAL_MS) {
            return false;
        }
        prefs.edit().putLong("last_request", now).apply();
        return true;
    }
}
