// Stand-in for Firebase Realtime Database's DatabaseException, not the real library: thrown for an invalid path.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
