/*
 * Pairs an optional kilometre lap with an optional mile lap record.
 */
package drabelor.motifitLibShared

data class LapsDataClass(
    val kmLap: FirebaseLap?,
    val miLap: FirebaseLap?,
)
