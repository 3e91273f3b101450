/*
 * Parses a callable result into a team challenge leaderboard: the first element of the returned
 * list holds per-user values, collected into a map keyed by user, which functions.getLeaderboards
 * turns into rows using the challenge's leaderboard type and offset. The second element supplies
 * the current user's position, which is also appended to those rows. Completion reports whether
 * the row count differs from currentLeaderboard, and its error argument is always null.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlChallenge
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.SqlUserLeaderboard
import com.google.firebase.functions.HttpsCallableResult

internal class LeaderboardBySqlChallengeEventTeamCallback(
    private val completion: (newData: Boolean?, currentUserLeaderboardPosition: SqlUserLeaderboard?, leaderboards: MutableList<SqlUserLeaderboard>?, error: Error?) -> Unit,
    private val functions: FirebaseFunctions,
    private val challenge: SqlChallenge,
    private val offset: Int,
    private val currentLeaderboard: MutableList<SqlUserLeaderboard>?
):(HttpsCallableResult) ->Unit {


    override fun invoke(result: HttpsCallableResult) {
        (result.data as? MutableList<Any?>)?.let {leaderboard ->
            var userLeaderboardValueDictionaries: MutableMap<SqlUser, Double>  = mutableMapOf()
            var currentUserLeaderboardPosition: SqlUserLeaderboard? = null
            var leaderboards: MutableList<SqlUserLeaderboard>? = mutableListOf()

            // A first element that is not a list ends with no data and newData false, as does data
            // that is not a list.
            val userValues = leaderboard.first() as? ArrayList<*> ?: return this.completion(false, null, null, null)

            userValues.forEach {
                (it as? MutableMap<String, Any?>)?.let { leaderboardValue ->
                    this.functions.getUser(leaderboardValue)?.let { user ->
                        var newUser = true
                        // Duplicates are found by userId, so only the first entry for a user is
                        // kept.
                        userLeaderboardValueDictionaries.keys.forEach {otherUser ->
                            if (otherUser.userId == user.userId) {
                                newUser = false
                            }
                        }
                        // Value must be an Int: zero or negative stores nothing, while a missing
                        // or non-Int value stores 0.0 for a new user.
                        val value: Int? = leaderboardValue["Value"] as? Int
                        value?.let { val_ ->
                            if (val_ > 0 && newUser) {
                                userLeaderboardValueDictionaries[user] = val_.toDouble()
                            }
                        } ?: run {
                            if (newUser) userLeaderboardValueDictionaries[user] = 0.0
                         }
                     }
                }
            }
            // With no users collected, leaderboards stays an empty list rather than null.
            if (userLeaderboardValueDictionaries.isNotEmpty()) {
                leaderboards = this.functions.getLeaderboards(userLeaderboardValueDictionaries, this.challenge.leaderboardType, this.offset)
            }

            (leaderboard[1] as? ArrayList<*>)?.forEach {
                (it as? MutableMap<String, Any?>)?.let { leaderboardValue ->
                    (leaderboardValue["Value"] as? String)?.toDoubleOrNull()?.let { value ->
                        (leaderboardValue["Rank"] as? String)?.toIntOrNull()?.let { rank ->
                            if (value > 0) {
                                // The current user counts only with a string Rank and a positive
                                // string Value; the row is appended as well as returned.
                                sqlServer.currentUser?.let { user ->
                                    currentUserLeaderboardPosition = SqlUserLeaderboard(rank, this.challenge.leaderboardType, user, null, value)
                                    currentUserLeaderboardPosition?.let { position ->
                                        leaderboards?.add(position)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A null currentLeaderboard compared with a non-null leaderboards gives true.
            this.completion(leaderboards?.count() != this.currentLeaderboard?.count(), currentUserLeaderboardPosition, leaderboards, null)
        } ?: run {   this.completion(false, null, null, null)}
    }
}
