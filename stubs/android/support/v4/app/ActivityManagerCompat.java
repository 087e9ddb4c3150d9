// Stand-in for the Android support library class android.support.v4.app.ActivityManagerCompat.
package android.support.v4.app;

import android.app.ActivityManager;

public final class ActivityManagerCompat {

    private ActivityManagerCompat() {
    }

    /**
     * Calls the framework method on every API level, unlike the support library, which returns
     * false below API 19.
     */
    public static boolean isLowRamDevice(ActivityManager activityManager) {
        return activityManager.isLowRamDevice();
    }
}
