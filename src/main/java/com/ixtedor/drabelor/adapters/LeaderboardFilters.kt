/*
 * Holds the day span and leaderboard type chosen as filters.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.LeaderboardType

data class LeaderboardFilters (
    var days:Int,
    var valueType: LeaderboardType
)
