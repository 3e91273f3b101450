// Stand-in for Firebase Auth's AuthResult, not the real library: the signed-in user, and the
// provider credential when the sign-in came from a provider flow.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;
    private final AuthCredential credential;

    AuthResult(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    public AuthCredential getCredential() {
        return credential;
    }
}
