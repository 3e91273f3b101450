/*
 * Maps code 0 to month and 1 to year; fromInt returns null otherwise.
 */
package com.ixtedor.drabelor.sql

enum class BadgeRecurringType(var value: Int)
{
    month(0),
    year(1);

    companion object { private val map = BadgeRecurringType.values().associateBy(BadgeRecurringType::value)
        fun fromInt(type: Int) = map[type] }
}
