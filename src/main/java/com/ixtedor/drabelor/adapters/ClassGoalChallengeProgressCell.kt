/*
 * Data class wrapping a challenge participant struct that may be null.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.social.ChallengeParticipantStruct

data class ClassGoalChallengeProgressCell(
    var user: ChallengeParticipantStruct?
)
