/*
 * Lazily created, process-wide wrapper around FirebaseRemoteConfig that reads integer parameters,
 * falling back to a caller-supplied default.
 */
package com.drabeno.collageeditor.ads;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfig {

    private static RemoteConfig instance;

    private FirebaseRemoteConfig firebaseConfig = FirebaseRemoteConfig.getInstance();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        if (TextUtils.isEmpty(key) || firebaseConfig == null) {
            return defaultValue;
        }
        // Values come back as strings; anything Integer.valueOf rejects, such as "abc" or an empty
        // value, returns defaultValue.
        try {
            String value = firebaseConfig.getString(key);
            return Integer.valueOf(value);
        } catch (Exception e) {
            // ignore
        }
        return defaultValue;
    }
}
