/*
 * Pairs a leaderboard result kind with an untyped, nullable value.
 */
package com.ixtedor.drabelor.sql

data class LeaderboardResultStruct(
        val resultType: LeaderboardResultType,
        val value: Any?)
