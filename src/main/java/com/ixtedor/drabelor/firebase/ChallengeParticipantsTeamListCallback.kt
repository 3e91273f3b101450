/*
 * Splits a three-element list result into two lists. Element 0 holds team maps, parsed by
 * ChallengeTeam.getChallengeTeam, and element 1 holds participant maps, parsed by
 * ChallengeParticipantStruct.getChallengeParticipantStruct. Completion receives both lists and a
 * message string that is non-null only when the result has the wrong shape.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.models.ChallengeTeam
import com.ixtedor.drabelor.social.ChallengeParticipantStruct
import com.google.firebase.functions.HttpsCallableResult

internal class ChallengeParticipantsTeamListCallback(val completion: (List<ChallengeTeam>?, List<ChallengeParticipantStruct>?, String?)->Unit) : Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        var teamArray = mutableListOf<ChallengeTeam>()
        var participantArray = mutableListOf<ChallengeParticipantStruct>()

        var data = result.data as? MutableList<*>
        // Only the size is checked and the third element is never read. A missing or wrongly sized
        // list gives two empty lists plus the message.
        if(data == null || data.size != 3)
        {
            completion(mutableListOf(), mutableListOf(), "No result Data")
            return
        }
        (data[0] as? MutableList<*>)?.let { teamList ->
            teamList.forEach { team ->
                (team as? MutableMap<*, *>)?.let { teamData ->
                    ChallengeTeam.getChallengeTeam(teamData)?.let {
                        teamArray.add(it)
                    }
                }
            }
        }
        (data[1] as? MutableList<*>)?.let { participantList ->
            participantList.forEach { participant ->
                (participant as? Map<String, Any?>)?.let { participantData ->
                    ChallengeParticipantStruct.getChallengeParticipantStruct(participantData)?.let{
                        participantArray.add(it)
                    }
                }
            }
        }
        completion(teamArray, participantArray, null)
    }
}
