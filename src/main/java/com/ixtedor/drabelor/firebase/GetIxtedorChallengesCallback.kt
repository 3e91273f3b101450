/*
 * Collects challenge structs from a callable function's list result via getChallenge and completes
 * with that list, or with null when it ends up empty; no error is ever reported.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.google.firebase.functions.HttpsCallableResult

class GetIxtedorChallengesCallback (private val completion: (challenges: List<SqlChallengeStruct>?, error: Error?) -> Unit, private val functions: FirebaseFunctions) : (HttpsCallableResult) -> Unit
{
    override fun invoke (result: HttpsCallableResult)
    {
        val challengeArray : ArrayList<SqlChallengeStruct> = ArrayList()

        //get query result
        val data = result.data as? ArrayList<*>
        if (data != null)
        {
            for (entry in data)
            {
                // The unchecked cast requires every entry to be a map and throws on anything else;
                // null results from getChallenge are skipped.
                val challenge = functions.getChallenge(entry as MutableMap<*, *>)
                challenge?.let{ challengeArray.add(it) }
            }
        }

        //pass back completion with challenges, or null if there are none
        if (challengeArray.isNotEmpty())
        {
            completion (challengeArray, null)
        }
        else
        {
            completion (null, null)
        }
    }
}
