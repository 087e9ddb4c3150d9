/*
 * Application object whose onCreate runs startup in order: AppInitializer, the ad SDK through g,
 * low-RAM detection and Umeng analytics. It keeps the application context in a static so the RAM
 * helpers can query ActivityManager without a caller context. It also holds backInterstitialAd,
 * which loadBackInterstitialAd fills and BackAdHelper reads, while the static flags are
 * process-wide values read from elsewhere.
 */
package com.drabeno.collageeditor.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.ActivityManagerCompat;
import android.util.Log;

import b.a.b.c_2;
import b.a.b.d;
import b.a.b.g;
import b.a.b.i;

import com.drabeno.collageeditor.baseutils.tools.AppInitializer;
import com.umeng.commonsdk.UMConfigure;

public class DrateZoApplication extends MultiDexApplication {
    static Context appContext;
    public static boolean adsEnabled;
    public static boolean lowRamDevice;
    /**
     * Read by initAdSdk and the ad callbacks; nothing here assigns it, so it holds Java's default
     * false unless another class sets it.
     */
    public static boolean debugMode;
    /**
     * Filled asynchronously by the load callback, so it stays null until a load delivers an
     * object.
     */
    public c_2 backInterstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.setup(this);
        AppInitializer.prepare();

        // Must be set before hasOver2GbRam or hasOver3GbRam is called, since getTotalMemory
        // dereferences it.
        appContext = getApplicationContext();
        initAdSdk();
        detectLowRamDevice();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "googleplay", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    private void initAdSdk() {
        try {
            // Returns early when g.a().b(this) is false; any Throwable from the SDK calls is
            // swallowed so startup continues.
            if (!g.a().b(this)) {
                return;
            }
            // 初始化SDK
            g.a().a(this, new d.a_2()
                    .a("YOUR_AD_APP_ID")
                    .c("YOUR_AD_PUBLISHER_ID")
                    .b("YOUR_AD_API_KEY")
                    .d("YOUR_AD_PLACEMENT_ID")
                    .a(debugMode ? 999 : 1)
                    .a(), null, debugMode);
        } catch (Throwable ignore) {
            // ignore
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        g.a().a(this);
    }

    private void detectLowRamDevice() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
            // Left at false if the lookup throws.
            lowRamDevice = ActivityManagerCompat.isLowRamDevice(am);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(base);
    }

    public static boolean hasOver2GbRam() {
        // Compared in bytes: 2048 * 1024 * 1024 = 2,147,483,648; the L suffix keeps the product in
        // long, where int would overflow.
        return getTotalMemory() > 2048L * 1024 * 1024;
    }

    public static boolean hasOver3GbRam() {
        // 3072 * 1024 * 1024 = 3,221,225,472 bytes, also only representable as long.
        return getTotalMemory() > 3072L * 1024 * 1024;
    }

    private static long getTotalMemory() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Activity.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem is the device total in bytes as reported in ActivityManager.MemoryInfo.
        return memoryInfo.totalMem;
    }

    /**
     * 加载返回广告
     */
    public void loadBackInterstitialAd(Activity activity) {
        // Skips the request while a valid ad is already stored, so repeated calls don't replace
        // it.
        if (backInterstitialAd == null || !backInterstitialAd.isValid()) {
            b.a.b.a_2.a(activity, "YOUR_BACK_AD_UNIT_ID", new i() {

                @Override
                public void a(c_2 ad) {
                    // The only place backInterstitialAd is assigned; the other callbacks only log
                    // when debugMode is on.
                    backInterstitialAd = ad;
                    if (debugMode) {
                        Log.e("Test", "loadBackInterstitialAd onAdLoaded !");
                    }
                }

                @Override
                public void a(String error) {
                    if (debugMode) {
                        Log.e("Test", "loadBackInterstitialAd onAdError :" + error);
                    }
                }

                @Override
                public void a() {
                    if (debugMode) {
                        Log.e("Test", "loadBackInterstitialAd onAdImpression !");
                    }
                }

                @Override
                public void b(c_2 ad) {
                    if (debugMode) {
                        Log.e("Test", "loadBackInterstitialAd onAdClicked !");
                    }
                }

                @Override
                public void c(c_2 ad) {
                    if (debugMode) {
                        Log.e("Test", "loadBackInterstitialAd onAdClosed !");
                    }
                }
            });
        }
    }
}
