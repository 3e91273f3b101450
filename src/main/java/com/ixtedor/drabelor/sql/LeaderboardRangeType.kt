/*
 * The three leaderboard ranges, week, month and year, in that order.
 */
package com.ixtedor.drabelor.sql

enum class LeaderboardRangeType
{
    week,
    month,
    year
}
