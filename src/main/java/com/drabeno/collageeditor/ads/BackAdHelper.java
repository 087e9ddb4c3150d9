/*
 * Counts back-navigation events in Prefs while a valid back ad is stored on DrateZoApplication,
 * and hands that ad to b.a.b.a_2.a on every (interval + 1)th counted event, with the interval read
 * from RemoteConfig.
 */
package com.drabeno.collageeditor.ads;

import android.app.Activity;
import android.app.Application;

import b.a.b.c_2;

import com.drabeno.collageeditor.application.DrateZoApplication;
import com.drabeno.collageeditor.baseutils.util.Prefs;

public class BackAdHelper {

    public void showBackAd(Activity activity) {
        if (activity == null) {
            return;
        }

        int count = 0;
        try {
            // Stored as a string; a missing or unparsable value leaves count at 0.
            count = Integer.valueOf(Prefs.getValue(activity, "pgm_vep_ad", "back_interval"));
        } catch (Exception e) {
            // ignore
        }

        // A negative value skips the whole path; 0 passes every counted event, 1 every other one.
        int interval = RemoteConfig.getInstance().getInt("PGM_Inner_back_ad_interval", 1);

        if (interval >= 0) {
            Application application = activity.getApplication();
            if (application != null && application instanceof DrateZoApplication) {
                DrateZoApplication app = (DrateZoApplication) application;
                c_2 backInterstitialAd = app.backInterstitialAd;
                if (backInterstitialAd != null && backInterstitialAd.isValid()) {

                    try {
                        // Only counted while a valid ad exists, so events without one don't shift
                        // the cycle.
                        count++;
                        Prefs.putValue(activity, "pgm_vep_ad", "back_interval", String.valueOf(count));
                    } catch (Exception e) {
                        // ignore
                    }

                    // With interval 2: count 1 passes (0 % 3 == 0), counts 2 and 3 fail, count 4
                    // passes.
                    if ((count - 1) % (interval + 1) == 0) {
                        b.a.b.a_2.a(app.backInterstitialAd);
                    }

                }
            }
        }
    }
}
