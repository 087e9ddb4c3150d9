// Stand-in for Umeng's analytics agent: records the page sessions and events it is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> events = new ArrayList<>();
    public static int resumed;

    public static void onResume(Context context) {
        // Only counts calls here, unlike Umeng, which records page sessions.
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> values, int value) {
        events.add(eventId + values + value);
    }
}
