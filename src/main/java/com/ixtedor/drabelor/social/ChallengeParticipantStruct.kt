package com.ixtedor.drabelor.social

import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.sql.SqlUser

class ChallengeParticipantStruct(
    var myTeamMemberChallengeParticipant: ChallengeParticipantStruct? = null,
    var sqlUser: SqlUser? = null,
    var challengeEventTeamId: String? = null,
    var rank: Int? = null,
    var classesTaken: Int = 0
) {

    companion object {
        /**
         * Only the team id and the user are read. rank, classesTaken and
         * myTeamMemberChallengeParticipant keep their defaults, and a team id that is not a String
         * stays null.
         */
        fun getChallengeParticipantStruct(map: Map<String, Any?>): ChallengeParticipantStruct {
            var challengeEventTeamId: String? = null
            val teamId = map["ChallengeEventTeamId"] as? String
            if (teamId != null) {
                challengeEventTeamId = teamId
            }
            val sqlUser = firebaseFunctions.getUser(map)
            val challengeParticipantStruct = ChallengeParticipantStruct()
            challengeParticipantStruct.sqlUser = sqlUser
            challengeParticipantStruct.challengeEventTeamId = challengeEventTeamId

            return challengeParticipantStruct
        }
    }

    /**
     * When the member has no user id, the completion is invoked with false.
     */
    fun createChallengeTeamByChallengeAndUserId(
        myTeamMemberChallengeParticipant: ChallengeParticipantStruct,
        challengeId: String,
        completion: (Boolean, String?) -> Unit
    ) {
        // Nothing is requested when the team member has no user id
        val userId = myTeamMemberChallengeParticipant.sqlUser?.userId ?: run {
            completion(false, null)
            return
        }
        firebaseFunctions.createChallengeTeamByChallengeAndUserId(
            userId, challengeId
        ) { success, error ->
            if (success) {
                // The member is stored only when success is true.
                this.myTeamMemberChallengeParticipant = myTeamMemberChallengeParticipant
            }
            // The completion runs after any field update, so callers see the updated state.
            completion(success, error?.message)
        }

    }

    fun deleteMyChallengeTeam(
        challengeId: String,
        completion: (Boolean, String?) -> Unit
    ) {
        firebaseFunctions.deleteChallengeEventTeamByChallengeId(challengeId) { success, error ->
            if (success) {
                myTeamMemberChallengeParticipant = null
                challengeEventTeamId = null
            }
            completion(success, error?.message)
        }
    }

    /**
     * Returns a new instance with the same fields, so changing the copy's fields leaves this object
     * as it was. The user and teammate objects are shared.
     */
    fun copy(): ChallengeParticipantStruct {
        return ChallengeParticipantStruct(myTeamMemberChallengeParticipant, sqlUser, challengeEventTeamId, rank, classesTaken)
    }
}
