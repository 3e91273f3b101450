// Stand-in for Cloud Firestore's FirebaseFirestoreException, not the real library: a failed
// operation of the in-memory store (such as updating a missing document).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
