/*
 * Groups a challenge team with its participants, its rank (default 0) and its classes taken.
 */
package com.ixtedor.drabelor.models

import com.ixtedor.drabelor.social.ChallengeParticipantStruct

class PartipantClassesTeamStruct(var challengeTeam: ChallengeTeam, var team: List<ChallengeParticipantStruct>?, var rank: Int = 0, var classesTaken: Int)
