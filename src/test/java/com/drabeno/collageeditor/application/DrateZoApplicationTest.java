/*
 * Checks the Application that Robolectric builds from the manifest. The first test reads the
 * values its start-up leaves behind and the RAM checks. The second test follows how
 * loadBackInterstitialAd keeps or ignores an ad over three loads.
 */
package com.drabeno.collageeditor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.drabeno.collageeditor.share.storage.BitmapSaver;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b.a.b.a_2;
import b.a.b.c_2;
import b.a.b.g;

@RunWith(RobolectricTestRunner.class)
public class DrateZoApplicationTest {

    @Test
    public void startsFromTheManifestWithAdsAnalyticsAndSaver() {
        // No onCreate call is made here: Robolectric has already started the application, so the
        // asserts see what its start-up set.
        DrateZoApplication app = (DrateZoApplication) RuntimeEnvironment.getApplication();
        assertEquals("YOUR_AD_APP_ID", g.a().config.appId);
        assertEquals(1, g.a().config.logLevel);
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.appKey);
        assertNotNull(BitmapSaver.getInstance());
        assertFalse(DrateZoApplication.lowRamDevice);

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 3L keeps the product a long: 3 × 1024³ = 3,221,225,472 is above Integer.MAX_VALUE
        // (2,147,483,647).
        info.totalMem = 3L * 1024 * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // Exactly 3 GiB must count as over 2 GB but not as over 3 GB.
        assertTrue(DrateZoApplication.hasOver2GbRam());
        assertFalse(DrateZoApplication.hasOver3GbRam());
    }

    @Test
    public void backAdIsKeptOnlyWhenTheSdkFills() {
        DrateZoApplication app = (DrateZoApplication) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.loadBackInterstitialAd(activity);
        // Before any fill, a load leaves the field null.
        assertNull(app.backInterstitialAd);

        c_2 ad = new c_2("YOUR_BACK_AD_UNIT_ID");
        a_2.fill(ad);
        app.loadBackInterstitialAd(activity);
        // assertSame demands the very object given to a_2.fill, not an equal one.
        assertSame(ad, app.backInterstitialAd);

        a_2.fill(new c_2("other"));
        app.loadBackInterstitialAd(activity);
        // A second fill with another unit id must not displace the ad already held.
        assertSame("a valid ad is not replaced", ad, app.backInterstitialAd);
    }
}
