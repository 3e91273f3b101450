// Stand-in for Firebase Auth's UserInfo, not the real library: one sign-in method linked to a user.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
