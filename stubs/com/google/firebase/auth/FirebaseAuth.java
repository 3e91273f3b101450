// Stand-in for Firebase Auth, not the real library: a plain sign-in service holding its accounts in
// memory for this process. No network: provider tokens are taken as the account's identity (one that
// is an email address is also the account's email), a custom token is the uid it signs in, and no
// email is sent.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    static final Object LOCK = new Object();
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Map<String, FirebaseUser> usersByUid = new LinkedHashMap<>();
    /** "providerId:identity" -> uid; emails are kept in lower case. */
    private static final Map<String, String> uidByIdentity = new HashMap<>();
    /** The account a browser provider flow (such as Sign in with Apple) signs in on this device. */
    private static final String deviceProviderAccount = UUID.randomUUID().toString();
    private static FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (LOCK) {
            return currentUser;
        }
    }

    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user != null ? user.getUid() : null;
    }

    /** Keeps a signed-in anonymous user, otherwise signs in a new anonymous one. */
    public Task<AuthResult> signInAnonymously() {
        synchronized (LOCK) {
            if (currentUser == null || !currentUser.anonymous) {
                currentUser = newUser(true);
            }
            return done(new AuthResult(currentUser, null));
        }
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (LOCK) {
            if (isEmpty(email) || isEmpty(password)) {
                return failed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "An email address and a password are required."));
            }
            if (uidByIdentity.containsKey(key(EmailAuthProvider.PROVIDER_ID, email))) {
                return failed(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            FirebaseUser user = newUser(false);
            addProvider(user, EmailAuthProvider.getCredential(email, password));
            currentUser = user;
            return done(new AuthResult(user, null));
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (LOCK) {
            String uid = isEmpty(email) ? null : uidByIdentity.get(key(EmailAuthProvider.PROVIDER_ID, email));
            if (uid == null) {
                return failed(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
            }
            FirebaseUser user = usersByUid.get(uid);
            if (password == null || !password.equals(user.password)) {
                return failed(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
            }
            currentUser = user;
            return done(new AuthResult(user, null));
        }
    }

    /** Signs in the account the credential belongs to, creating it on first use (except for email/password). */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signInWithCredential(credential, null);
    }

    private Task<AuthResult> signInWithCredential(AuthCredential credential, AuthCredential resultCredential) {
        if (credential.provider.equals(EmailAuthProvider.PROVIDER_ID)) {
            return signInWithEmailAndPassword(credential.identity, credential.secret);
        }
        synchronized (LOCK) {
            if (isEmpty(credential.identity)) {
                return failed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."));
            }
            String uid = uidByIdentity.get(key(credential.provider, credential.identity));
            FirebaseUser user = uid != null ? usersByUid.get(uid) : null;
            if (user == null) {
                user = newUser(false);
                addProvider(user, credential);
            }
            currentUser = user;
            return done(new AuthResult(user, resultCredential));
        }
    }

    /** The token is the uid of the account to sign in; the account is created on first use. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        synchronized (LOCK) {
            if (isEmpty(token)) {
                return failed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect."));
            }
            FirebaseUser user = usersByUid.get(token);
            if (user == null) {
                user = new FirebaseUser(token, false);
                usersByUid.put(token, user);
            }
            currentUser = user;
            return done(new AuthResult(user, null));
        }
    }

    /** Succeeds for an email with an account (no email is sent). */
    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (LOCK) {
            if (isEmpty(email) || !uidByIdentity.containsKey(key(EmailAuthProvider.PROVIDER_ID, email))) {
                return failed(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
            }
            return done(null);
        }
    }

    public void signOut() {
        synchronized (LOCK) {
            currentUser = null;
        }
    }

    /** No provider flow outlives its activity here, so nothing is ever pending. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /**
     * Stands for the provider's sign-in page: signs in this device's account of that provider and
     * gives its credential in the result.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        AuthCredential credential = new AuthCredential(provider.providerId, deviceProviderAccount, null);
        return signInWithCredential(credential, credential);
    }

    /**
     * As the Admin SDK's deleteUser does for the app's server: the account and its sign-in methods
     * are gone, so they sign in no more; a device signed in to it keeps its user until it signs out.
     */
    public void deleteUser(String uid) {
        synchronized (LOCK) {
            usersByUid.remove(uid);
            uidByIdentity.values().removeIf(uid::equals);
        }
    }

    // ---- shared with FirebaseUser

    /** Stands for the provider's page as startActivityForSignInWithProvider does, linking that account to the user. */
    static Task<AuthResult> linkWithProvider(FirebaseUser user, OAuthProvider provider) {
        AuthCredential credential = new AuthCredential(provider.providerId, deviceProviderAccount, null);
        Task<AuthResult> linked = link(user, credential);
        return linked.isSuccessful() ? done(new AuthResult(user, credential)) : linked;
    }

    static Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        synchronized (LOCK) {
            if (user.providers.containsKey(credential.provider)) {
                return failed(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."));
            }
            if (isEmpty(credential.identity) || (credential.provider.equals(EmailAuthProvider.PROVIDER_ID) && isEmpty(credential.secret))) {
                return failed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."));
            }
            String owner = uidByIdentity.get(key(credential.provider, credential.identity));
            if (owner != null && !owner.equals(user.getUid())) {
                boolean email = credential.provider.equals(EmailAuthProvider.PROVIDER_ID);
                return failed(new FirebaseAuthUserCollisionException(
                        email ? "ERROR_EMAIL_ALREADY_IN_USE" : "ERROR_CREDENTIAL_ALREADY_IN_USE",
                        email ? "The email address is already in use by another account."
                                : "This credential is already associated with a different user account."));
            }
            addProvider(user, credential);
            return done(new AuthResult(user, null));
        }
    }

    static <T> Task<T> done(T result) {
        return Tasks.forResult(result);
    }

    private static <T> Task<T> failed(Exception e) {
        return Tasks.forException(e);
    }

    private static FirebaseUser newUser(boolean anonymous) {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        FirebaseUser user = new FirebaseUser(uid, anonymous);
        usersByUid.put(uid, user);
        return user;
    }

    private static void addProvider(FirebaseUser user, AuthCredential credential) {
        user.providers.put(credential.provider, credential.identity);
        user.anonymous = false;
        if (credential.provider.equals(EmailAuthProvider.PROVIDER_ID)) {
            user.email = credential.identity;
            user.password = credential.secret;
        } else if (user.email == null && credential.identity.contains("@")) {
            // A provider account named by an email address (as a Google account is) gives the user its email.
            user.email = credential.identity;
        }
        uidByIdentity.put(key(credential.provider, credential.identity), user.getUid());
    }

    private static String key(String provider, String identity) {
        return provider + ":" + (provider.equals(EmailAuthProvider.PROVIDER_ID) ? identity.trim().toLowerCase(Locale.ROOT) : identity);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
