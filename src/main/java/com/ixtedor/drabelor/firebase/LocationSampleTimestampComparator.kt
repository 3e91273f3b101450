/*
 * Orders location samples by ascending timestamp for sorting, and equal timestamps compare as
 * zero.
 */
package com.ixtedor.drabelor.firebase

import drabelor.motifitLibShared.FirebaseLocationSample

class LocationSampleTimestampComparator : Comparator<FirebaseLocationSample> {
    override fun compare(firstSample: FirebaseLocationSample, secondSample: FirebaseLocationSample): Int {
        return compareValues(firstSample.timestamp, secondSample.timestamp)
    }

}
