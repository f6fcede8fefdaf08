// Stand-in for DatabaseError of the Firebase Realtime Database SDK (firebase-database): why a read
// failed.
package com.google.firebase.database;

/**
 * Message only, no code.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
