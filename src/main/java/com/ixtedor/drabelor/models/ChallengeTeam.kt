/*
 * A team within a challenge event. getChallengeTeam returns null unless both IDs are Strings, and
 * it always leaves name and description null.
 */
package com.ixtedor.drabelor.models

class ChallengeTeam(val challengeEventTeamId: String, val challengeEventId: String, val name: String?, val description: String?) {

    companion object {

        fun getChallengeTeam(map: Map<*,*>): ChallengeTeam? {
            val challengeEventTeamId = map["ChallengeEventTeamId"] as? String ?: return null
            val challengeEventId = map["ChallengeEventId"] as? String ?: return null

            return ChallengeTeam(challengeEventTeamId, challengeEventId, null, null)
        }
    }
}
