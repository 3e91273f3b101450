/*
 * Maps integer codes 0 to 6 to the metric a badge measures; fromInt returns null for unknown
 * codes.
 */
package com.ixtedor.drabelor.sql

enum class BadgeMetricType(var value: Int)
{
    workoutCount(0),
    workoutDuration(1),
    workoutTotalCalories(2),
    workoutActiveCalories(3),
    workoutPoints(4),
    workoutDistance(5),
    manual(6);

    companion object { private val map = BadgeMetricType.values().associateBy(BadgeMetricType::value)
        fun fromInt(type: Int) = map[type] }
}
