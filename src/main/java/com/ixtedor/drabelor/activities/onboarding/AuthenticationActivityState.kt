/*
 * Defines the authentication screen modes as integer codes for intents, with fromInt returning
 * null for unknown codes.
 */
package com.ixtedor.drabelor.activities.onboarding

enum class AuthenticationActivityState(var value: Int) {
    logIn(0),
    linkAccount(1),
    createAccount(2),
    fromLogout(3),
    fromDeletion(4);

    companion object {
        private val map = values().associateBy(AuthenticationActivityState::value)
        fun fromInt(type: Int) = map[type]
    }
}
