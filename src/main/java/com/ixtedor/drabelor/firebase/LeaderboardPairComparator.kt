/*
 * Orders elements ascending by the second component of a Pair; non-Pair elements throw.
 */
package com.ixtedor.drabelor.firebase

import kotlin.comparisons.compareValues

class LeaderboardPairComparator<T>: Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as Pair<*, Double>).second, (p1 as Pair<*, Double>).second)
    }

}
