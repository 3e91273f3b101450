/*
 * Orders integer samples by ascending timestamp, the same rule the location sample comparator
 * uses.
 */
package com.ixtedor.drabelor.firebase

import drabelor.motifitLibShared.FirebaseSampleInt

class SampleIntTimestampComparator: Comparator<FirebaseSampleInt> {
    override fun compare(firstSample: FirebaseSampleInt, secondSample: FirebaseSampleInt): Int {
        return compareValues(firstSample.timestamp, secondSample.timestamp)
    }

}
