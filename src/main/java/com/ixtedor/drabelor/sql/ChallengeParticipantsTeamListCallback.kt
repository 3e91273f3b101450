/*
 * Wraps a completion for challenge teams and participants as a callback object, forwarding teams,
 * participants and the error message unchanged.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.models.ChallengeTeam
import com.ixtedor.drabelor.social.ChallengeParticipantStruct

class ChallengeParticipantsTeamListCallback(
    private val completion: (List<ChallengeTeam>, List<ChallengeParticipantStruct>, String?) -> Unit
) : (List<ChallengeTeam>, List<ChallengeParticipantStruct>, String?) -> Unit {
    override fun invoke(teams: List<ChallengeTeam>, participants: List<ChallengeParticipantStruct>, error: String?) {
        completion(teams, participants, error)
    }
}
