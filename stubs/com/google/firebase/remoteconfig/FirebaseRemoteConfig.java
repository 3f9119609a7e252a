package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Remote Config, which no registry here serves and whose service can't be
 * reached: one in-memory instance holding the activated values, none until something is fetched.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> activated = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The activated value of the key, or "" when it has none, as the real one answers.
     */
    public String getString(String key) {
        String value = activated.get(key);
        return value != null ? value : "";
    }
}
