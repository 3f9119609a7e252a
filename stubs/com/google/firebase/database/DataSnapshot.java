package com.google.firebase.database;

/**
 * Stand-in for the value read at a Firebase Realtime Database path (see FirebaseDatabase).
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.key = path.substring(path.lastIndexOf('/') + 1);
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
