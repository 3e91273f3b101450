/*
 * Adapts a nullable Boolean into completion's (result, error) pair, treating null as a
 * processingChallengePayment error.
 */
package com.ixtedor.drabelor.basecamp

class PurchaseChallengeResultCallback(
    private val completion: (Boolean?, String?) -> Unit
): ((Boolean?) -> Unit) {

    override fun invoke(p1: Boolean?) {
        if (p1 != null) {
            completion(p1, null)
        } else {
            completion(null, MarianaTekErrors.processingChallengePayment.stringValue)
        }
    }
}
