/*
 * Data class wrapping one participant team struct for a team leaderboard cell.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.models.PartipantClassesTeamStruct

data class ClassesTeamLeaderboardCellData(
    var teamStruct: PartipantClassesTeamStruct
)
