// Stand-in for Firebase Auth's FirebaseUser, not the real library: an account of the in-memory
// account list kept by FirebaseAuth in this process.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {
    private final String uid;
    String email;
    String password;
    boolean anonymous;
    /** Linked providers, as provider id -> identity (email for "password"). */
    final java.util.LinkedHashMap<String, String> providers = new java.util.LinkedHashMap<>();

    FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        synchronized (FirebaseAuth.LOCK) {
            return email;
        }
    }

    public boolean isAnonymous() {
        synchronized (FirebaseAuth.LOCK) {
            return anonymous;
        }
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> out = new ArrayList<>();
        synchronized (FirebaseAuth.LOCK) {
            for (String providerId : providers.keySet()) {
                out.add(() -> providerId);
            }
        }
        return out;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.done(new GetTokenResult("standin-id-token." + uid + "." + System.currentTimeMillis()));
    }

    /**
     * Adds the credential's sign-in method to this account. Fails with
     * FirebaseAuthUserCollisionException when it already belongs to another account.
     */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.link(this, credential);
    }

    /** Links this device's account of the provider (such as "apple.com"), giving its credential in the result. */
    public Task<AuthResult> startActivityForLinkWithProvider(Activity activity, OAuthProvider provider) {
        return FirebaseAuth.linkWithProvider(this, provider);
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + uid + ")";
    }
}
