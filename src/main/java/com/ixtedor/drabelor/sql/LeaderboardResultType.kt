/*
 * Distinguishes the two kinds of value a LeaderboardResultStruct can carry.
 */
package com.ixtedor.drabelor.sql

enum class LeaderboardResultType
{
    UserValue,
    CareerValue
}
