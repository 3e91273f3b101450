/*
 * Sorts a search result made of nested lists into users, groups and challenges, then hands them to
 * the completion callback as one search-results struct. Each map is tried with functions.getUser,
 * then getGroup, then getChallenge, and lands in the first list whose parser accepts it.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.ixtedor.drabelor.sql.SqlSearchResultsStuct
import com.ixtedor.drabelor.sql.SqlUser
import com.google.firebase.functions.HttpsCallableResult

class SearchResultsHandler(
    private val completion: (SqlSearchResultsStuct?, Error?) -> Unit,
    private val functions: FirebaseFunctions
) : Function1<HttpsCallableResult, Unit> {
    override fun invoke(result: HttpsCallableResult) {

        val resultsArray = result.data as? ArrayList<*>

        if (resultsArray != null) {
            val users = mutableListOf<SqlUser>()
            val groups = mutableListOf<SqlGroupStruct>()
            val challenges = mutableListOf<SqlChallengeStruct>()

            for (results in resultsArray) {
                // Inner elements that are not lists are skipped rather than failing the whole
                // result.
                val resultMaps = results as? ArrayList<*> ?: continue
                for (r in resultMaps) {
                    // Entries that are not maps are skipped.
                    val map = r as? MutableMap<String, Any> ?: continue

                    // The order matters: a map that both the user and group parsers accept counts
                    // only as a user, and maps no parser accepts are dropped.
                    val user = functions.getUser(map)
                    if(user != null) {
                        users.add(user)
                        continue
                    }
                    var group = functions.getGroup(map)
                    if(group != null) {
                        groups.add(group)
                        continue
                    }
                    var challenge = functions.getChallenge(map)
                    if(challenge != null) {
                        challenges.add(challenge)
                    }
                }
            }


            // Only when all three lists are empty is this an error, so one match of any kind
            // yields a result.
            if (users.isEmpty() && groups.isEmpty() && challenges.isEmpty())
                completion(null, Error("No Search Results"))
            else
                completion(
                    SqlSearchResultsStuct(users, groups, challenges),
                    null
                )
        } else {
            completion(null, Error("Invalid Search Results"))
        }
    }
}
