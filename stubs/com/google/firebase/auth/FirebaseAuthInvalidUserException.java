// Stand-in for Firebase Auth's FirebaseAuthInvalidUserException, not the real library: the failure for an email address with no account.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(errorCode, message);
    }
}
