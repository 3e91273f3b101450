// Stand-in for Firebase Auth's FirebaseAuthRecentLoginRequiredException, not the real library: the failure for an operation that needs a fresh sign-in (this stand-in never asks for one).
package com.google.firebase.auth;

public class FirebaseAuthRecentLoginRequiredException extends FirebaseAuthException {
    public FirebaseAuthRecentLoginRequiredException(String errorCode, String message) {
        super(errorCode, message);
    }
}
