/*
 * Builds challenge leaderboard standings from a two-part callable result and merges them into the
 * standings the caller already holds. The first map of the second part becomes a single separate
 * leaderboard entry. The first part's maps are added to a team-keyed map seeded from
 * currentStandings, which functions.getChallengeEventTeamLeaderboards then turns into the new
 * list. The callback receives that entry, the list, a flag comparing list sizes and an error that
 * is always null.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlChallenge
import com.ixtedor.drabelor.sql.SqlChallengeEventTeam
import com.ixtedor.drabelor.sql.SqlChallengeEventTeamLeaderboard
import com.google.firebase.functions.HttpsCallableResult

class StandingsHandler(
    private val completion: (isAllStandingsFetched: Boolean, challengeEventTeamLeaderBoard: SqlChallengeEventTeamLeaderboard?, standings: List<SqlChallengeEventTeamLeaderboard>?, e: Error?) -> Unit,
    private val currentStandings: List<SqlChallengeEventTeamLeaderboard>?,
    private val functions: FirebaseFunctions,
    private val challenge: SqlChallenge
) : Function1<HttpsCallableResult, Unit> {

    override fun invoke(result: HttpsCallableResult) {

        val standingsArray = result
            .data as? MutableList<*>

        var challengeEventTeamLeaderBoard: SqlChallengeEventTeamLeaderboard? = null
        var newValues: List<SqlChallengeEventTeamLeaderboard>? = null

        if (standingsArray != null) {

            if (standingsArray.isNotEmpty()) {

                ((standingsArray.getOrNull(1) as? ArrayList<*>)?.firstOrNull() as? MutableMap<String, Any>)?.let {

                    // Value may arrive as a string or a number: "12.5" parses to 12.5, and a
                    // Double cast is tried only when it is not a string.
                    val valString = it["Value"] as? String
                    var value = if (valString != null) valString.toDouble()
                    else null
                    if (value == null) {
                        value = it["Value"] as? Double
                    }

                    val challengeEventTeam = functions.getChallengeEventTeam(it)

                    if (challengeEventTeam != null) {

                        val rankString = it["Rank"] as? String

                        // The entry needs a rank string and a positive value, so Value 0 gives
                        // null; a non-numeric Rank such as "x" still builds the entry, but with a
                        // null rank.
                        challengeEventTeamLeaderBoard = if (rankString != null && value != null && value > 0) {
                            SqlChallengeEventTeamLeaderboard(
                                rankString.toIntOrNull(),
                                challenge.leaderboardType,
                                challengeEventTeam,
                                null,
                                null,
                                value
                            )
                        } else null
                    }
                }

                // Seeded from currentStandings so earlier values survive; teams are the keys, so
                // each team appears once.
                val existingStandingsMapped = mutableMapOf<SqlChallengeEventTeam, Double?>()

                currentStandings?.forEach {
                    existingStandingsMapped[it.challengeEventTeam] = it.value
                }

                // top three participants.
                standingsArray.first().let {

                    (it as? ArrayList<*>)?.forEach {
                        it as MutableMap<String, Any> // if null, there is a problem in the API.

                        val key = functions.getChallengeEventTeam(it)

                        if (key != null) {

                            val keys = existingStandingsMapped.filterKeys { k ->
                                k.challengeEventTeamId == key.challengeEventTeamId
                            }

                            // A team already present with the same challengeEventTeamId keeps its
                            // existing value; only new teams are added.
                            if (keys.isEmpty()) {

                                val valString = it["Value"]?.toString()
                                var value = if (valString != null) valString.toDouble()
                                else null
                                // Non-positive values are stored as null, so "0" or "-2" adds the
                                // team with no value.
                                value = if (value != null && value > 0) value else null

                                if (valString == null) {
                                    value = it["Value"] as? Double
                                }

                                existingStandingsMapped[key] = value
                            }
                        }
                    }
                }

                newValues = functions.getChallengeEventTeamLeaderboards(
                    existingStandingsMapped,
                    challenge.leaderboardType
                )
            }
        }

        // True whenever the sizes differ: 10 current and 12 new gives true, equal sizes give
        // false, and null on both sides also gives false because both counts are null.
        val isAllStandings = newValues?.count() != currentStandings?.count()

        completion(isAllStandings, challengeEventTeamLeaderBoard, newValues, null)
    }
}
