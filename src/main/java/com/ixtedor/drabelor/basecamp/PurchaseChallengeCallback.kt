/*
 * Acts as a token callback for buying a challenge. When an access token arrives, it passes that
 * token with homeId and paymentId to firebaseFunctions.purchaseChallenge, and
 * PurchaseChallengeResultCallback wraps the completion. Without a token it reports noToken.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import net.openid.appauth.AuthorizationException

class PurchaseChallengeCallback(
    private val homeId: String,
    private val paymentId: String,
    private val completion: (Boolean?, String?) -> Unit
): ((String?, String?, AuthorizationException?) -> Unit) {

    override fun invoke(p1: String?, p2: String?, p3: AuthorizationException?) {
        motiFitLib.debugLog("MarianaTek purchaseChallenge() START")

        // Only the access token is checked; p2 and the exception are not read, so an authorization
        // failure surfaces as the noToken error.
        if (p1 != null) {
            firebaseFunctions.purchaseChallenge(
                p1,
                homeId,
                paymentId,
                PurchaseChallengeResultCallback(completion)
            )
        } else {
            completion(null, MarianaTekErrors.noToken.stringValue)
        }
    }

}
