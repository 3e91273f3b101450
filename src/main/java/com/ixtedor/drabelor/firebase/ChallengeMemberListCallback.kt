/*
 * Turns a list result into users by passing each map element to functions.getUser. It logs how
 * many users were built and then hands them to completion.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.MotiFitLib
import com.ixtedor.drabelor.sql.SqlUser
import com.google.firebase.functions.HttpsCallableResult

internal class ChallengeMemberListCallback(val completion: (List<SqlUser>?, Error?)->Unit, val functions: FirebaseFunctions) : Function1<HttpsCallableResult, Unit>
{
    /**
     * When the result is not a list, completion gets (null, null).
     */
    override fun invoke(result: HttpsCallableResult)
    {
        (result.data as? ArrayList<*>)?.let { dict ->
            var results = mutableListOf<SqlUser>()
            // Elements that are not maps, or that getUser returns null for, are dropped without
            // notice.
            dict.forEach { entry ->
                (entry as? MutableMap<*, *>)?.let{ dictDict ->
                    functions.getUser(dictDict)?.let { user ->
                        results.add(user)
                    }
                }
            }
            motiFitLib.debugLog("BCFChallenge SqlChallenge getChallengeMemberList results: " + results.size.toString())
            // A valid list that yields no users is reported the same way as a non-list result.
            if(results.size > 0)
            {
                completion(results, null)
            }else
            {
                completion(null, null)
            }
        } ?: completion(null, null)
    }
}
