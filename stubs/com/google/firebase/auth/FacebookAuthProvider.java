// Stand-in for Firebase Auth's FacebookAuthProvider, not the real library: the access token itself
// names the Facebook account (it is not checked with Facebook).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken, null);
    }
}
