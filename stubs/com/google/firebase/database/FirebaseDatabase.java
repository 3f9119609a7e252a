package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database, which no registry serves: one in-memory database per
 * process that stores, reads and removes values by path and tells listeners what they asked for.
 * As with the service, listeners are called on the main thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> values = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /**
     * A write replaces the value at the path and drops what was kept below it; null removes it.
     */
    synchronized void write(String path, Object value) {
        values.keySet().removeIf(key -> key.equals(path) || key.startsWith(path + "/"));
        if (value != null) values.put(path, value);
    }

    synchronized Object read(String path) {
        // Reads only the exact path written; Firebase also assembles parents and children.
        return values.get(path);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
