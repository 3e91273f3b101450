/*
 * Orders elements ascending by GroupLeaderboardValue.value; any other element type throws on the
 * cast.
 */
package com.ixtedor.drabelor.firebase

import kotlin.comparisons.compareValues

class LeaderboardGroupValueComparator<T>: Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as FirebaseFunctions.GroupLeaderboardValue).value, (p1 as FirebaseFunctions.GroupLeaderboardValue).value)
    }
}
