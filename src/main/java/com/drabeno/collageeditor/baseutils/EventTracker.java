/*
 * Sends one analytics event carrying a single key/value attribute to MobclickAgent, and silently
 * skips it when the context is null or the event id, key or value is null or empty.
 */
package com.drabeno.collageeditor.baseutils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static void logEvent(Context context, String eventId, String key, String value) {
        if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || TextUtils.isEmpty(eventId)) {
            return;
        }

        Map<String, String> values = new HashMap<>();
        values.put(key, value);
        MobclickAgent.onEventValue(context, eventId, values, 1);
    }
}
