// Stand-in for the ad SDK's interstitial loader: there is no ad server, so a load answers no fill
// unless a test has given an ad with fill(); showing an ad reports its impression and close.
package b.a.b;

import android.app.Activity;

public class a_2 {
    private static c_2 next;
    private static i shownListener;

    public static void fill(c_2 ad) {
        next = ad;
    }

    public static void a(Activity activity, String unitId, i listener) {
        c_2 ad = next;
        next = null;
        if (ad == null) {
            listener.a("no fill");
        } else {
            shownListener = listener;
            listener.a(ad);
        }
    }

    public static void a(c_2 ad) {
        ad.shown++;
        if (shownListener != null) {
            shownListener.a();
            shownListener.c(ad);
        }
    }
}
