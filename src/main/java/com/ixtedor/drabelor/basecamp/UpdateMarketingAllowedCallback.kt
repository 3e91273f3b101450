/*
 * Wraps a completion so that a non-null user is saved through appSettings.saveMarianaTekInfo
 * before the user and error are passed on unchanged.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.appSettings

class UpdateMarketingAllowedCallback(
    private val completion: (MarianaTekUser?, String?) -> Unit
): ((MarianaTekUser?, String?) -> Unit) {

    override fun invoke(user: MarianaTekUser?, error: String?) {
        if (user != null) {
            appSettings.saveMarianaTekInfo(user)
        }

        completion(user, error)
    }
}
