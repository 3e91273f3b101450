// Stand-in for Cloud Firestore, not the real library: one in-memory document store per process
// (MemoryFirestore); nothing is sent anywhere.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(MemoryFirestore.join("", collectionPath));
    }

    public synchronized FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public synchronized void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }
}
