package com.google.firebase.database;

import java.util.ArrayList;

/**
 * Stand-in for a Firebase Realtime Database path (see FirebaseDatabase).
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    /**
     * Told once a write or removal is done; the error is null on success.
     */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value, CompletionListener listener) {
        database.write(path, value);
        if (listener != null) database.post(() -> listener.onComplete(null, this));
    }

    public void removeValue(CompletionListener listener) {
        setValue(null, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tell(listener, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        }
        database.tell(listener, path);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            if (database.listeners.containsKey(path)) database.listeners.get(path).remove(listener);
        }
    }
}
