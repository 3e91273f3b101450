/*
 * Maps code 0 to individual and 1 to group goals; fromInt returns null otherwise.
 */
package com.ixtedor.drabelor.sql

enum class GoalChallengeGoalType(var value: Int)
{
    individual(0),
    group(1);

    companion object { private val map = GoalChallengeGoalType.values().associateBy(GoalChallengeGoalType::value)
        fun fromInt(type: Int) = map[type] }
}
