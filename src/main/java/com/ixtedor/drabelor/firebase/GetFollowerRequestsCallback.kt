/*
 * Builds follower structs from a callable function's list result through getFollower and reports
 * them once through the completion, using null both for an empty outcome and for the error
 * argument.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlFollowerStruct
import com.google.firebase.functions.HttpsCallableResult

class GetFollowerRequestsCallback (private val completion: (followerStructs: List<SqlFollowerStruct>?, error: Error?) -> Unit, private val functions: FirebaseFunctions) : (HttpsCallableResult) -> Unit
{
    override fun invoke (result: HttpsCallableResult)
    {
        val followerStructs : ArrayList<SqlFollowerStruct> = ArrayList()

        //get query result
        val data = result.data as? ArrayList<*>
        if (data != null)
        {
            for (entry in data)
            {
                // The safe cast makes non-map entries get skipped quietly, unlike the challenge
                // and post callbacks, which throw on them.
                val entryMap = entry as? MutableMap<*, *>
                if (entryMap != null) {
                    val follower = functions.getFollower(entryMap)
                    follower?.let { followerStructs.add(it) }
                }
            }
        }

        //pass back completion
        if (followerStructs.isEmpty())
        {
            completion (null, null)
        }
        else
        {
            completion (followerStructs, null)
        }
    }
}
