// Stand-in for Firebase Realtime Database, not the real library: one in-memory database per process
// (MemoryDatabase); nothing is sent anywhere and ".info/connected" is always true.
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(MemoryDatabase.parsePath(Collections.<String>emptyList(), path));
    }
}
