/*
 * Orders Pair items ascending by their second component as a Double, with nulls first.
 */
package com.ixtedor.drabelor.firebase

internal class ChallengeEventTeamLeaderboardComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int
    {
        return compareValues((a as Pair<*, *>).component2() as Double?, (b as Pair<*, *>).component2() as Double?)
    }
}
