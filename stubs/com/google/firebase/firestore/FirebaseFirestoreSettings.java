// Stand-in for Cloud Firestore's FirebaseFirestoreSettings, not the real library: the in-memory
// store has nothing to set.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    FirebaseFirestoreSettings() {
    }
}
