// Stand-in for Firebase Remote Config: nothing is fetched here, so every key reads as the empty
// string, as the real one does for a key with no fetched or default value.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public String getString(String key) {
        return "";
    }
}
