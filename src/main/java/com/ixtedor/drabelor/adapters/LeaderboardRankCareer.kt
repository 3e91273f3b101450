/*
 * Same shape as LeaderboardRank, except that the value is kept as a Double.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlUser

data class LeaderboardRankCareer 
(
        var sqlUser: SqlUser,
        var rank: String,
        var value:Double,
        var type: LeaderboardType
)
