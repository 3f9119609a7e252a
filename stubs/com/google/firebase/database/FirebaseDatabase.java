package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database, which no registry serves: one in-memory database per
 * process that stores, reads and removes values by path and tells value listeners of changes. As
 * with the service, listeners are called on the main thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Map<String, Object> values = new HashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized void write(String path, Object value) {
        Iterator<String> keys = values.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            if (path.isEmpty() || key.equals(path) || key.startsWith(path + "/")) keys.remove();
        }
        if (value != null) values.put(path, value);
        List<ValueEventListener> watching = listeners.get(path);
        if (watching != null) {
            for (ValueEventListener listener : new ArrayList<>(watching)) tell(listener, path);
        }
    }

    synchronized void tell(ValueEventListener listener, String path) {
        DataSnapshot snapshot = new DataSnapshot(path, values.get(path));
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
