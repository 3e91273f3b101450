package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.appSettings

class UpdateSmsAllowedCallback(
    private val completion: (MarianaTekUser?, String?) -> Unit
): ((MarianaTekUser?, String?) -> Unit) {

    /**
     * Saves the updated user before passing the result on unchanged. Errors pass straight through.
     */
    override fun invoke(p1: MarianaTekUser?, p2: String?) {
        if (p1 != null) {
            appSettings.saveMarianaTekInfo(p1)
        }

        completion(p1, p2)
    }
}
