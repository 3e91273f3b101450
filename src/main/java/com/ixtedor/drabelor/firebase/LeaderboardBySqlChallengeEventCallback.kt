/*
 * Parses a callable result into an individual challenge leaderboard page: the first element of the
 * returned list holds ranked users, the second the current user's own row. Users are appended to
 * the caller's list, or a new one, with ranks continuing from offset, and completion always gets a
 * null error.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlUserLeaderboard
import com.google.firebase.functions.HttpsCallableResult

internal class LeaderboardBySqlChallengeEventCallback(
    private val currentLeaderboard: MutableList<SqlUserLeaderboard>?,
    private val offset: Int,
    private val completion: (newData: Boolean?, currentUserLeaderboardPosition: SqlUserLeaderboard?, leaderboards: MutableList<SqlUserLeaderboard>?, error: Error?) -> Unit,
    private val functions: FirebaseFunctions
):(HttpsCallableResult) ->Unit {



    override fun invoke(result: HttpsCallableResult) {
        val leaderboard = result.data as? MutableList<Any?>
        // Not a copy: when currentLeaderboard is given, rows are appended to that same list.
        var leaderboards = this.currentLeaderboard ?: mutableListOf<SqlUserLeaderboard>()
        var currentUserLeaderboardPosition: SqlUserLeaderboard? = null


        if (leaderboard != null) {
            // With offset 20 the first user resolved by getUser gets rank 21; entries that getUser
            // rejects do not advance counter.
            var counter = this.offset

            (leaderboard.first() as? ArrayList<*>)?.forEach {
                (it as? MutableMap<String, Any?>)?.let { leaderboardValue ->
                    this.functions.getUser(leaderboardValue)?.let { user ->
                        counter++

                        // Update the leaderboards array
                        leaderboardValue["Value"]?.toString()?.toDoubleOrNull()?.let { value ->
                            leaderboards.add(SqlUserLeaderboard(counter, LeaderboardType.ixtedorPoints, user, null, value))
                        } ?: run {
                            // An unparsable Value still advances counter, but this row gets rank 0
                            // and value 0.0.
                            leaderboards.add(SqlUserLeaderboard(0, LeaderboardType.ixtedorPoints, user, null, 0.0))
                        }
                    }
                }
            }

            val currentUser = sqlServer.currentUser
            (leaderboard[1] as? ArrayList<*>)?.forEach {
                (it as? MutableMap<String, Any?>)?.let { leaderboardValue ->
                    if (leaderboardValue.count() <= 2) {
                        // Only maps of at most two entries count; a non-string Value or Rank
                        // yields a null value or rank.
                        currentUser?.let { user ->
                            val value = leaderboardValue["Value"] as? String
                            val rank = leaderboardValue["Rank"] as? String
                            currentUserLeaderboardPosition = SqlUserLeaderboard(rank?.toIntOrNull(), LeaderboardType.ixtedorPoints, user, null, value?.toDoubleOrNull())
                        }
                    }
                }
            } ?: run {
                // Runs only when the second element is not a list, because forEach otherwise
                // yields Unit.
                currentUser?.let { user ->
                    currentUserLeaderboardPosition = SqlUserLeaderboard(0, LeaderboardType.ixtedorPoints, user, null, 0.0)
                }
            }
        }
        motiFitLib.debugLog("BCFChallengeG data  $leaderboard")
        // E.g. offset 20 and 25 rows afterwards gives true.
        val newData = leaderboards.count() > this.offset

        motiFitLib.debugLog("BCFChallengeG getLeaderboardBySqlChallengeEvent leaderboards: ${leaderboards.count()} currentLeaderboard?.count() ${currentLeaderboard?.count().toString()} newData $newData")
        this.completion(newData, currentUserLeaderboardPosition, leaderboards, null)
    }
}
