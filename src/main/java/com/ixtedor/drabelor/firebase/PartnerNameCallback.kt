/*
 * Reads the partner's first and last name from a callable result map and passes both to
 * completion.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class PartnerNameCallback(
    private val completion: (partnerFirstname: String?, partnerLastname: String?, error:Error?) -> Unit
):(HttpsCallableResult) ->Unit{

    override fun invoke(result: HttpsCallableResult) {
        val partner = result.data as? MutableMap<String, Any?>

        // Both names must be strings; if either is missing or the data is not a map, completion
        // gets two nulls.
        if (partner != null && partner["partnerFirstname"] as? String != null && partner["partnerLastname"] as? String != null) {
            val partnerFirstname = partner["partnerFirstname"] as? String
            val partnerLastname = partner["partnerLastname"] as? String
            this.completion(partnerFirstname, partnerLastname, null)
        } else
            this.completion(null, null, null)

    }

}
