package com.google.firebase.database;

/**
 * Stand-in for a Firebase Realtime Database error (see FirebaseDatabase).
 */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
