/*
 * Pairs a user with a rank and value, both strings, and a leaderboard type.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlUser

data class LeaderboardRank 
(
    var sqlUser: SqlUser,
    var rank: String,
    var value:String,
    var type: LeaderboardType
)
