// Stand-in for Firebase Realtime Database's DatabaseError, not the real library: the in-memory database of this stand-in never cancels a listener, so no error is ever delivered.
package com.google.firebase.database;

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
