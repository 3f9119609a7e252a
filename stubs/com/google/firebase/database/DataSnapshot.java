package com.google.firebase.database;

/**
 * Stand-in for the value read at a Firebase Realtime Database path (see FirebaseDatabase).
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        // Casts only, unlike Firebase, which converts.
        return valueType.cast(value);
    }
}
