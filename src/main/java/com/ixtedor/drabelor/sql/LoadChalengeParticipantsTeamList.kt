/*
 * Requests a challenge's teams and participants through the Firebase functions client and hands
 * them to the caller's completion through the pass-through callback. The request runs in a child
 * coroutine that this function joins before it returns.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.models.ChallengeTeam
import com.ixtedor.drabelor.social.ChallengeParticipantStruct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadChalengeParticipantsTeamList(
    challengeId: String,
    completion: (List<ChallengeTeam>, List<ChallengeParticipantStruct>, String?) -> Unit
) {
    val job = launch {
        firebaseFunctions.getChalengeParticipantsTeamList(challengeId, ChallengeParticipantsTeamListCallback(completion))
    }
    job.join()
}
