/*
 * Tests NativeAd and NativeAds against canned replies. respond() stores a JSON reply for a
 * placement in AdRequest, and ad() builds one ad entry for it. later() runs the main looper for
 * three seconds so loads, image fetches and view checks finish. Recorder turns each listener
 * callback into a line in events, while the sent lists of EventTracker and ClickReporter hold the
 * tracking strings the library sent. setUp sets an app key and fakes one installed package so that
 * filtering of installed apps can be tested.
 */
package com.mineto.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mineto.MinetoAdError;
import com.mineto.internal.ads.SdkManager;
import com.mineto.internal.ads.request.AdRequest;
import com.mineto.internal.tracking.ClickReporter;
import com.mineto.internal.tracking.EventTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callback lines in arrival order, shared by every Recorder in a test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The tracking strings EventTracker sent, in order, read through its shared instance.
     */
    private final List<String> tracked = EventTracker.getInstance(context).sent;

    /** Notes what the library tells the app, as an app's listener would see it. */
    private class Recorder implements NativeAdListener, NativeAdsListener {
        public void onAdLoaded(NativeAd ad) { events.add("loaded " + ad.getAdId()); }
        public void onError(NativeAd ad, MinetoAdError error) { events.add("error " + error.getErrorCode()); }
        public void adClicked(NativeAd ad) { events.add("click " + ad.getAdId()); }
        public void adImpression(NativeAd ad) { events.add("impression " + ad.getAdId()); }
        public void onAdsLoaded() { events.add("loaded"); }
        public void onError(MinetoAdError error) { events.add("error " + error.getErrorCode()); }
    }

    @Before
    public void setUp() {
        // Requests need a key. The error-order test clears it to provoke error 2001.
        SdkManager.getInstance().appKey = "test-key";
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed";
        // Ads for com.installed count as already installed and are dropped.
        shadowOf(context.getPackageManager()).installPackage(installed);
    }

    private static String ad(String id, String pkg) {
        // Every tracking field embeds the ad id, so each expected tracking string names the ad it
        // came from.
        return "{'detail': {'adId': '" + id + "', 'title': 'Title " + id + "', 'description': 'About " + id
                + "', 'callToAction': 'Install', 'rating': 4.5, 'iconUrl': 'icon-" + id + "', 'imageWidth': 1200,"
                + " 'imageHeight': 628, 'packageName': '" + pkg + "', 'appSize': '12MB', 'clickUrl': 'go-" + id
                + "', 'clickTracking': 'ct-" + id + "', 'impressionTracking': 'imp-" + id + "', 'loadTracking': 'load-"
                + id + "'}, 'extra': {'trackingParam': 'tp'}}";
    }

    private static void respond(String placement, String... ads) {
        // The reply also carries the ad-choices icon at 20x16, whose height is checked later.
        AdRequest.respond(placement, "{'icon': {'url': 'choice', 'width': 20, 'height': 16},"
                + " 'creative': {}, 'ads': [" + String.join(",", ads) + "]}");
    }

    /** Runs what is due on the main thread and lets the clock pass the SDK's request interval. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private NativeAd loadedAd(String placement) {
        respond(placement, ad("x", "com.x"));
        NativeAd ad = new NativeAd(context, placement);
        ad.setNativeAdListener(new Recorder());
        ad.loadAd();
        later();
        return ad;
    }

    @Test
    public void batchDropsInstalledAppsAndHandsEachAdOutOnceUpToTheMaximum() {
        // Five ads with one installed leave four, but the maximum of 3 caps how many nextNativeAd
        // hands out.
        respond("feed", ad("a", "com.a"), ad("b", "com.installed"), ad("c", "com.c"), ad("d", "com.d"), ad("e", "com.e"));
        NativeAds ads = new NativeAds(context, "feed", 3);
        ads.setNativeAdsListener(new Recorder());
        ads.loadAds();
        later();
        // A batch load reports once through onAdsLoaded, with no callback for each ad.
        assertEquals(Collections.singletonList("loaded"), events);
        assertEquals(4, ads.getNativeAdsCount());

        List<NativeAd> handedOut = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // nextNativeAd gives null once the cap is reached. The ads come out once each, in reply
        // order, without b.
        for (NativeAd ad = ads.nextNativeAd(); ad != null; ad = ads.nextNativeAd()) {
            handedOut.add(ad);
            ids.add(ad.getAdId() + " " + ad.getAdTitle() + " " + ad.getAppPackageName() + " " + ad.isLoaded());
        }
        assertEquals(Arrays.asList("a Title a com.a true", "c Title c com.c true", "d Title d com.d true"), ids);

        // destroys() also unloads the ads already handed out.
        ads.destroys();
        for (NativeAd ad : handedOut) {
            assertFalse(ad.isLoaded());
        }

        // Nothing is left to hand out until a new load.
        assertNull(ads.nextNativeAd());
        respond("feed", ad("f", "com.f"));
        ads.loadAds();
        later();
        assertEquals("a reload hands out its own ads", "f", ads.nextNativeAd().getAdId());
    }

    @Test
    public void singleAdLoadsTheFirstAdWithItsDetailsAndImages() throws Exception {
        File icon = new File(context.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // An 8x8 PNG on disk. Its file uri replaces the first ad's icon url, so the icon fetch
            // reads from disk.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdRequest.respond("single", "{'icon': {'url': 'choice', 'width': 20, 'height': 16}, 'ads': ["
                + ad("x", "com.x").replace("icon-x", "file://" + icon) + "," + ad("y", "com.y") + "]}");
        NativeAd ad = new NativeAd(context, "single");
        ad.setNativeAdListener(new Recorder());
        ad.loadAd();
        later();

        // Only the first ad in the reply is used, and its load tracking is the one string sent.
        assertEquals(Collections.singletonList("loaded x"), events);
        assertEquals(Arrays.asList("load-x"), tracked);
        assertTrue(ad.isLoaded());
        assertEquals("Title x|About x|Install|12MB|single", ad.getAdTitle() + "|" + ad.getAdDescription() + "|"
                + ad.getCTAText() + "|" + ad.getAppSize() + "|" + ad.getPlacementId());
        assertEquals(4.5f, ad.getStoreRating(), 0);
        // The media image takes the 1200x628 size stated in the reply, and the ad-choices icon its
        // stated height of 16.
        assertEquals(1200, ad.getMediaViewImage().getWidth());
        assertEquals(628, ad.getMediaViewImage().getHeight());
        assertEquals(16, ad.getAdChoiceIcon().getHeight());
        ImageView view = new ImageView(context);
        ad.downloadAndDisplayImage(view, ad.getAdIconURL());
        later();
        assertNotNull(view.getDrawable());
        // The fetched icon is shown at its own 8 px width.
        assertEquals(8, view.getDrawable().getIntrinsicWidth());

        NativeAd empty = new NativeAd(context, "single");
        empty.setNativeAdListener(new Recorder());
        empty.loadAd();
        // This load and the next, whose only ad is for an installed app, both report 2002.
        later();
        respond("single", ad("i", "com.installed"));
        NativeAd installed = new NativeAd(context, "single");
        installed.setNativeAdListener(new Recorder());
        installed.loadAd();
        later();
        assertEquals(Arrays.asList("loaded x", "error 2002", "error 2002"), events);
        // destroy unloads the ad and clears its details.
        ad.destroy();
        assertFalse(ad.isLoaded());
        assertNull(ad.getAdTitle());
    }

    @Test
    public void registeredViewsReportClicksAndOneImpressionOnceShown() {
        NativeAd ad = loadedAd("views");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        MediaView media = new MediaView(activity);
        Button install = new Button(activity);
        container.addView(media, 200, 100);
        container.addView(install);
        // The container, the media view and the install button are registered. The media view and
        // the listed button both report clicks, as the checks below show.
        ad.registerView(container, media, Collections.<View>singletonList(install));
        later();
        assertEquals("not on screen yet", Collections.singletonList("loaded x"), events);

        install.performClick();
        media.performClick();
        // Each click reports to the listener, sends the click url with the tracking param and
        // package through EventTracker, and sends the click-tracking string through ClickReporter.
        assertEquals(Arrays.asList("loaded x", "click x", "click x"), events);
        assertEquals(Arrays.asList("load-x", "go-x tp com.x", "go-x tp com.x"), tracked);
        assertEquals(Arrays.asList("ct-x", "ct-x"), ClickReporter.getInstance(context).sent);

        // The impression comes only once the container is attached and drawn, so the looper runs
        // after setContentView and again after invalidate.
        activity.setContentView(container);
        later();
        container.invalidate();
        later();
        assertEquals("impression x", events.get(3));
        // Exactly one impression is reported despite the second pass.
        assertEquals(4, events.size());
        assertEquals("imp-x", tracked.get(3));

        ad.registerView(null, null, Collections.<View>singletonList(install));
        ad.registerView(container, null, Collections.<View>emptyList());
        // A null container or an empty click list is refused with error 2007.
        assertEquals(Arrays.asList("error 2007", "error 2007"), events.subList(4, 6));
    }

    @Test
    public void errorsComeInOrderNetworkThenKeyThenRate() {
        // Both kinds load three times on the same placement, each time under worse conditions,
        // before the looper runs.
        NativeAds ads = new NativeAds(context, "order", 2);
        ads.setNativeAdsListener(new Recorder());
        NativeAd ad = new NativeAd(context, "order");
        ad.setNativeAdListener(new Recorder());
        ads.loadAds();
        ad.loadAd();
        SdkManager.getInstance().appKey = null;
        ads.loadAds();
        ad.loadAd();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the library see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ads.loadAds();
        ad.loadAd();
        later();
        // With both key and network gone the calls report 2006, not 2001, so the network is
        // checked before the key. The 2002 comes last.
        assertEquals(Arrays.asList("error 2003", "error 2001", "error 2001", "error 2006", "error 2006", "error 2002"),
                events);
    }

    @Test
    public void oneImpressionPerAdAndLoadForTheViewsNewestAd() {
        respond("feed", ad("a", "com.a"), ad("b", "com.b"));
        NativeAds ads = new NativeAds(context, "feed", 2);
        ads.loadAds();
        later();
        NativeAd a = ads.nextNativeAd();
        NativeAd b = ads.nextNativeAd();
        a.setNativeAdListener(new Recorder());
        b.setNativeAdListener(new Recorder());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout recycled = new FrameLayout(activity);
        activity.setContentView(recycled);
        a.registerView(recycled, null, Collections.<View>singletonList(recycled));
        // Both ads are registered on one reused view. Only b, the newest, records an impression,
        // and registering b again adds no second one.
        b.registerView(recycled, null, Collections.<View>singletonList(recycled));
        later();
        b.registerView(recycled, null, Collections.<View>singletonList(recycled));
        recycled.invalidate();
        later();
        assertEquals(Collections.singletonList("impression b"), events);

        NativeAd single = loadedAd("one");
        // A single ad registered twice on the same view reports one impression. After reloading
        // with y it counts as a new ad and reports again.
        single.registerView(recycled, null, Collections.<View>singletonList(recycled));
        later();
        single.registerView(recycled, null, Collections.<View>singletonList(recycled));
        later();
        respond("one", ad("y", "com.y"));
        single.loadAd();
        later();
        single.registerView(recycled, null, Collections.<View>singletonList(recycled));
        later();
        assertEquals(Arrays.asList("impression b", "loaded x", "impression x", "loaded y", "impression y"), events);

        respond("quiet", ad("q", "com.q"));
        NativeAd quiet = new NativeAd(context, "quiet");
        quiet.loadAd();
        later();
        quiet.registerView(recycled, null, Collections.<View>singletonList(recycled));
        later();
        assertTrue("shown without a listener, the impression is still tracked", tracked.contains("imp-q"));
    }
}
