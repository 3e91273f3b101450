/*
 * Groups an optional user, rank and value under one required leaderboard type.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlUser

data class GoalChallengeLeaderboardRank(
    var sqlUser: SqlUser?,
    var rank: Int?,
    var value: Double?,
    var type: LeaderboardType
) { }
