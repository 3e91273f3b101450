// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException, not the real library: the failure for an email address or sign-in credential that already belongs to another account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(errorCode, message);
    }
}
