/*
 * Pairs a leaderboard type key with its display name.
 */
package com.ixtedor.drabelor.adapters

data class LeaderboardTypeFilter (
    var lbTypeKey:String,
    var lbTypeName:String
)
