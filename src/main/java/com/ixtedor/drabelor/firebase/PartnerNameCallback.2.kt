/*
 * Forwards first name, last name and user id, in that order, unchanged to the wrapped completion.
 */
package com.ixtedor.drabelor.firebase

class PartnerNameForwardingCallback(private val completion: (String, String, String) -> Unit) : (String, String, String) -> Unit {
    override fun invoke(firstName: String, lastName: String, userId: String) {
        completion(firstName, lastName, userId)
    }
}
