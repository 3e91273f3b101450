/*
 * Callback run after user info is retrieved. It logs the retrieved email next to the stored
 * settings email, and copies the retrieved email into the user settings when the two differ.
 */
package com.ixtedor.drabelor.activities

import com.ixtedor.drabelor.basecamp.MarianaTekUser
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import kotlin.jvm.functions.Function2

internal object UserInfoRetrievedHandler : Function2<MarianaTekUser?, String?, Unit> {
    override fun invoke(user: MarianaTekUser?, s: String?) {
        motiFitLib.debugLog(
            "Successfully Retrieved MarianaTek User Info. MarianaTek email " + user?.email
                    + " userSettings email " + userSettings.email + " "
        )

        // A null user or a null email leaves the stored email unchanged, even though it counts as
        // different here.
        if (user?.email != userSettings.email) {
            user?.email?.let {
                userSettings.email = it
            }
        }
    }
}
