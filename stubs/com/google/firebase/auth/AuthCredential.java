// Stand-in for Firebase Auth's AuthCredential, not the real library: a provider id with the account
// identity and secret it stands for (no token is ever checked with the provider).
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    /** The email for "password", otherwise the token or id naming the provider's account. */
    final String identity;
    /** The password for "password", otherwise null. */
    final String secret;

    AuthCredential(String provider, String identity, String secret) {
        this.provider = provider;
        this.identity = identity;
        this.secret = secret;
    }
}
