/*
 * Turns the list returned by a callable cloud function into challenge structs and hands them to
 * the completion once, passing null instead of an empty list; the error argument is always null
 * here.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.google.firebase.functions.HttpsCallableResult

class GetChallengesCallback (private val completion: (challenges: List<SqlChallengeStruct>?, error: Error?) -> Unit, private val functions: FirebaseFunctions) : (HttpsCallableResult) -> Unit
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
                // Every entry must be a map, since the hard cast throws otherwise; entries that
                // getChallenge turns into null are skipped.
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
