/*
 * Orders FirebaseSampleDouble samples by ascending timestamp, so a sort with it puts the earliest
 * sample first and the latest last.
 */
package com.ixtedor.drabelor.firebase

import drabelor.motifitLibShared.FirebaseSampleDouble
import java.util.Comparator
import kotlin.comparisons.compareValues

class FirebaseUserSettingsSetHeightComparator : Comparator<FirebaseSampleDouble> {

    override fun compare(a: FirebaseSampleDouble, b: FirebaseSampleDouble): Int = compareValues(a.timestamp, b.timestamp)

}
