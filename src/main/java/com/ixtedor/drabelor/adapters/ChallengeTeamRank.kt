/*
 * Pairs a challenge team row with its display value, rank text and leaderboard type.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlChallengeEventTeam

/**
 * The value and rank are stored as strings, ready to display.
 */
data class ChallengeTeamRank(
    val sqlChallengeEventTeam: SqlChallengeEventTeam,
    var value: String,
    var rank: String,
    var type: LeaderboardType
)
