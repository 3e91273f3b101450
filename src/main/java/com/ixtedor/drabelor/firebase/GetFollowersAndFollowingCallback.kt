/*
 * Splits a callable function's result into two follower-struct lists: element 0 holds followers
 * and element 1 holds followed users, each entry parsed through getFollower. Unlike the sibling
 * callbacks, the completion always receives both lists, possibly empty but never null, and the
 * error is always null.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlFollowerStruct
import com.google.firebase.functions.HttpsCallableResult

class GetFollowersAndFollowingCallback (private val completion: (followersStructs: List<SqlFollowerStruct>?, followingStructs: List<SqlFollowerStruct>?, error: Error?) -> Unit, private val functions: FirebaseFunctions) : (HttpsCallableResult) -> Unit
{
    override fun invoke (result: HttpsCallableResult)
    {
        val followersStructs : ArrayList<SqlFollowerStruct> = ArrayList()
        val followingStructs : ArrayList<SqlFollowerStruct> = ArrayList()

        //get query result
        val data = result.data as? ArrayList<*>
        if (data != null)
        {
            // A result list with fewer than two elements throws IndexOutOfBoundsException here; a
            // non-list value at either index just leaves that side empty.
            val followerData = data[0] as? MutableList<*>
            val followingData = data[1] as? MutableList<*>

            if (followerData != null)
            {
                for (entry in followerData)
                {
                    // Non-map entries and entries that getFollower rejects are dropped without any
                    // error.
                    val entryMap = entry as? MutableMap<*, *>
                    if (entryMap != null) {
                        val follower = functions.getFollower(entryMap)
                        follower?.let { followersStructs.add(it) }
                    }
                }
            }

            if (followingData != null)
            {
                for (entry in followingData)
                {
                    val entryMap = entry as? MutableMap<*, *>
                    if (entryMap != null) {
                        val follower = functions.getFollower(entryMap)
                        follower?.let { followingStructs.add(it) }
                    }
                }
            }
        }

        //pass back completion
        completion (followersStructs, followingStructs, null)
    }
}
