package com.google.firebase.database;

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
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * The listener always gets a null error, even where Firebase would report one.
     */
    public void setValue(Object value, CompletionListener listener) {
        database.write(path, value);
        if (listener != null) database.post(() -> listener.onComplete(null, this));
    }

    public void removeValue(CompletionListener listener) {
        setValue(null, listener);
    }

    /**
     * Tells the listener the value kept at this path now, null when none is.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(database.read(path));
        database.post(() -> listener.onDataChange(snapshot));
    }
}
