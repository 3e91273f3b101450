/*
 * Pulls the "token" string out of a map result and passes it to completion.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class UidToCustomTokenCallback(val completion: (String)->Unit) : Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        var customToken : String? = (result.data as? MutableMap<*, *>)?.get("token") as? String
        if(customToken != null)
        {
            completion(customToken)
        }
        else
        {
            // A missing or non-string token arrives as an empty string, because completion cannot
            // take null.
            completion("")
        }
    }
}
