/*
 * Reads and writes string values in private SharedPreferences files named by the caller. Writes
 * use commit, so each one is stored before the call returns.
 */
package com.drabeno.collageeditor.baseutils.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * String values kept in named SharedPreferences files.
 */
public class Prefs {

    /**
     * Null when the file has no such key.
     */
    public static String getValue(Context context, String file, String key) {
        // Asking for a key that is absent gives the null default, not an empty string.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putValue(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void setValues(Context context, String file, Map<String, String> values) {
        // One editor gathers every entry, so the whole map is written in a single commit. An empty
        // map writes nothing new.
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
