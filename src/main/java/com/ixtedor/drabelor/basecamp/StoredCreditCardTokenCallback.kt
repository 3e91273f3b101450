/*
 * Fetches the stored credit card for homeId through firebaseFunctions once a token refresh
 * finishes, and reports either the card or an error message.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import net.openid.appauth.AuthorizationException

class StoredCreditCardTokenCallback(private val homeId: String, private val completion: (MarianaTekPaymentOption?, String?) -> Unit) : ((String?, String?, AuthorizationException?) -> Unit) {
    override fun invoke(accessToken: String?, idToken: String?, exception: AuthorizationException?) {
        motiFitLib.debugLog("MarianaTek getStoredCreditCard() START")
        if (accessToken != null) {
            firebaseFunctions.getStoredCreditCard(accessToken, homeId) { card, error ->
                if (card != null) {
                    completion(card, null)
                } else {
                    // With no card, the error's text is used, or the noData message when the error
                    // is null as well.
                    completion(null, error?.toString() ?: MarianaTekErrors.noData.stringValue)
                }
            }
        } else {
            completion(null, MarianaTekErrors.noToken.stringValue)
        }
    }
}
