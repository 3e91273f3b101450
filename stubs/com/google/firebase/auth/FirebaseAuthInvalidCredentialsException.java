// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException, not the real library: the failure for a wrong password or an unusable credential or token.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
