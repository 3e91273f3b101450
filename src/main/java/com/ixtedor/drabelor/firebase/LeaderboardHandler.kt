/*
 * Parses a leaderboard reply whose list payload holds the ranked entries first and the current
 * user's own rows second. Ranks are assigned by counting up from the constructor offset, and the
 * current user's rows are appended after the ranked entries. The completion always receives true,
 * no single entry, the built list and no error. A payload that is not a list yields an empty list.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlLeaderboard
import com.google.firebase.functions.HttpsCallableResult

internal class LeaderboardHandler constructor(
    private val completion: (Boolean,SqlLeaderboard?,List<SqlLeaderboard>?, Error?) -> Unit,
    private val offset: Int,
    private val owner: FirebaseFunctions,
    private val leaderboardType: LeaderboardType
) :
    ((HttpsCallableResult) -> Unit) {
    override fun invoke(result: HttpsCallableResult) {
        // This local copy shadows the property so the counter can advance: with offset 20, the
        // first parsed user gets rank 21 and the second gets rank 22.
        var offset: Int = offset
        val rtn = result.data as? MutableList<*>
        val leaderboard: MutableList<SqlLeaderboard> = mutableListOf()
        if (rtn != null) {
            // First element: the ranked entries
            (rtn.first() as? ArrayList<*>)?.forEach {
                (it as? MutableMap<String, Any?>)?.let { map ->
                    owner.getUser(map)?.let { user ->
                        offset++
                        var value: Double? = null
                        if(map["Value"] != null){
                            value = map["Value"].toString().toDoubleOrNull()
                        }
                        // The counter has already advanced at this point, so an entry whose value
                        // does not parse still uses up a rank number while being stored with rank
                        // 0 and value 0.0.
                        val obj = if(value != null){
                            SqlLeaderboard(offset, leaderboardType, user, null, value)
                        } else {
                            SqlLeaderboard(0, leaderboardType, user, null, 0.0)
                        }
                        leaderboard.add(obj)
                    }
                }
            }
            // Second element: the current user's own row, appended to the entries
            val currentUser = sqlServer.currentUser
            val currentUserRows = rtn[1] as? ArrayList<*>
            if (currentUserRows != null) {
                currentUserRows.forEach {
                    val map = it as? MutableMap<String, Any?>
                    // Only maps with at most two keys count as the user's own row, and both Value
                    // and Rank must be strings that parse, such as "12.5" and "3"; otherwise the
                    // row is dropped.
                    if (map != null && map.count() <= 2 && currentUser != null) {
                        val value = (map["Value"] as? String)?.toDoubleOrNull()
                        val rank = (map["Rank"] as? String)?.toIntOrNull()
                        if (value != null && rank != null) {
                            leaderboard.add(SqlLeaderboard(rank, leaderboardType, currentUser, null, value))
                        }
                    }
                }
            } else if (currentUser != null) {
                // When the second element is not a list, a placeholder row with rank 0 and value
                // 0.0 stands in for the current user.
                leaderboard.add(SqlLeaderboard(0, leaderboardType, currentUser, null, 0.0))
            }
        }

        completion(true, null, leaderboard, null)
    }
}
