/*
 * Integer codes 0 to 6 for badge styles; SqlBadge's constructor stores basecampRecurring as
 * recurring, and fromInt returns null for unknown codes.
 */
package com.ixtedor.drabelor.sql

enum class BadgeStyle(var value: Int)
{
    empty(0),
    basecampRecurring(1),
    ixtedorRecurringBlue(2),
    ixtedorRecurringGreen(3),
    recurring(4),
    goalChallengeGoal(5),
    goalChallegeGoalEmpty(6);

    companion object { private val map = BadgeStyle.values().associateBy(BadgeStyle::value)
        fun fromInt(type: Int) = map[type] }
}
