// Stand-in for the ad SDK's event tracker: records the load, impression and click events it is
// sent, one instance for the application.
package com.mineto.internal.tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    private static EventTracker instance;

    private final Context context;
    public final List<String> sent = new ArrayList<>();

    private EventTracker(Context context) {
        this.context = context;
    }

    public static synchronized EventTracker getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new EventTracker(app);
        }
        return instance;
    }

    public void track(String url) {
        sent.add(url);
    }

    public void trackLoad(String url) {
        sent.add(url);
    }

    public void trackClick(String clickUrl, String trackingParam, String packageName) {
        sent.add(clickUrl + " " + trackingParam + " " + packageName);
    }
}
