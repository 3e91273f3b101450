/*
 * Data class wrapping one non-null challenge participant struct for an individual leaderboard
 * cell.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.social.ChallengeParticipantStruct

data class ClassesIndividualLeaderboardCellData(
    var userStruct: ChallengeParticipantStruct
)
