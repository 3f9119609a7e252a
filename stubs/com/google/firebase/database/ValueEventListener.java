package com.google.firebase.database;

/**
 * Stand-in for a Firebase Realtime Database value listener (see FirebaseDatabase).
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
