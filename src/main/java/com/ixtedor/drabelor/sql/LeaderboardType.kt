/*
 * Maps integer codes 0 to 6 to leaderboard metrics; fromInt returns null for codes outside that
 * set.
 */
package com.ixtedor.drabelor.sql

enum class LeaderboardType(var value: Int)
{
    activeCalories(0),
    cyclingDistance(1),
    runningDistance(2),
    workoutTime(3),
    distance(4),
    ixtedorPoints(5),
    workoutCount(6);

    companion object { private val map = LeaderboardType.values().associateBy(LeaderboardType::value)
        fun fromInt(type: Int) = map[type] }
}
