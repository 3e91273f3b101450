/*
 * Parses one page of a paged leaderboard and decides whether the caller should add it to the
 * entries it already holds. The reply list carries three elements in order: rows holding the total
 * user count, the ranked entries of the page, and the current user's own row. Ranks continue
 * counting from the constructor offset, and currentLeaderboard is read only for the final
 * comparison.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlLeaderboardParameters
import com.ixtedor.drabelor.sql.SqlUserLeaderboard
import com.google.firebase.functions.HttpsCallableResult

internal class LeaderboardPageHandler constructor(
    private val completion: (Boolean,Int?,SqlUserLeaderboard?,List<SqlUserLeaderboard>?, Error?) -> Unit,
    private val offset: Int,
    private val owner: FirebaseFunctions,
    private val leaderboardParameters: SqlLeaderboardParameters,
    private val currentLeaderboard: List<SqlUserLeaderboard>?
) :
    ((HttpsCallableResult) -> Unit) {
    override fun invoke(result: HttpsCallableResult) {
        var offset: Int = offset
        val rtn = result.data as? MutableList<*>
        val leaderboard: MutableList<SqlUserLeaderboard> = mutableListOf()
        var currentUserLeaderboard: SqlUserLeaderboard? = null
        var userCount: Int? = null
        // Page entries need Value as a Number, not a string. A user whose Value is missing or is a
        // string still advances the rank counter but is not added, which leaves a gap in the
        // ranks.
        if (rtn != null) {
            // First element: rows carrying the total user count
            (rtn.first() as? ArrayList<*>)?.forEach {
                (it as? MutableMap<String,Any?>)?.let {
                    (it["UserCount"] as? String)?.let {
                        // Each row that parses replaces the count, so the last parseable UserCount
                        // wins, and unparseable rows keep the earlier value.
                        userCount = it.toIntOrNull() ?: userCount
                    }
                }
            }
            // Second element: the ranked entries of this page
            (rtn[1] as? ArrayList<*>)?.forEach {
                (it as? MutableMap<String, Any?>)?.let { map ->
                    owner.getUser(map)?.let { user ->
                        offset++
                        (map["Value"] as? Number)?.toDouble()?.let { value ->
                            leaderboard.add(SqlUserLeaderboard(offset, leaderboardParameters.leaderboardType, user, null, value))
                        }
                    }
                }
            }
            // Third element: the current user's own row
            val currentUser = sqlServer.currentUser
            (rtn[2] as? ArrayList<*>)?.forEach {
                val map = it as? MutableMap<String, Any?>
                // Here Value and Rank stay nullable, so the row is kept even when either fails to
                // parse, and the last qualifying map overwrites any earlier one.
                if (map != null && map.count() <= 2 && currentUser != null) {
                    val value = (map["Value"] as? String)?.toDoubleOrNull()
                    val rank = (map["Rank"] as? String)?.toIntOrNull()
                    currentUserLeaderboard = SqlUserLeaderboard(rank, leaderboardParameters.leaderboardType, currentUser, null, value)
                }
            }
        }

        var feasibleAndNeeded = false;
        if(leaderboard.count() > 0){
            // A page is wanted when it is non-empty and either nothing is held yet or its size
            // differs from the held list.
            feasibleAndNeeded = !(currentLeaderboard != null && leaderboard.count() == currentLeaderboard.count())
            if(currentLeaderboard != null && leaderboard.count() > 0 && currentLeaderboard.count() > 0) {
                // A page that starts past the held list's last rank is also wanted. With held
                // ranks 1 to 10, a new page of 10 starting at rank 11 has an equal count, but 11 >
                // 10 sets the flag; a page of 10 starting at rank 1 again stays false.
                if((leaderboard.firstOrNull()?.rank ?: 0) > (currentLeaderboard.lastOrNull()?.rank ?: 0)){
                    feasibleAndNeeded = true
                }
            }
        }

        completion(feasibleAndNeeded,userCount,currentUserLeaderboard, leaderboard, null)
    }
}
