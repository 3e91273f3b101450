/*
 * Maps stored integer codes 0 to 9 to age brackets; fromInt returns null for any code without an
 * entry.
 */
package com.ixtedor.drabelor.sql

enum class AgeRangeType(var value: Int)
{
    all(0),
    age13To19(1),
    age20To29(2),
    age30To39(3),
    age40To49(4),
    age50To59(5),
    age60To69(6),
    age70To79(7),
    age80Plus(8),
    customRange(9);

    companion object { private val map = AgeRangeType.values().associateBy(AgeRangeType::value)
        fun fromInt(type: Int) = map[type] }
}
