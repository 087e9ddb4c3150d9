// Stand-in for the ad SDK's click reporter: records the click tracking it is sent, one instance
// for the application.
package com.mineto.internal.tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ClickReporter {
    private static ClickReporter instance;

    private final Context context;
    public final List<String> sent = new ArrayList<>();

    private ClickReporter(Context context) {
        this.context = context;
    }

    public static synchronized ClickReporter getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ClickReporter(app);
        }
        return instance;
    }

    public void report(String url) {
        sent.add(url);
    }
}
