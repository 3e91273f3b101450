/*
 * Three pace windows: last minute, last mile or km, and last ten seconds.
 */
package drabelor.motifitLibShared

enum class FirebaseWorkoutPaceType {
    LastMinute,
    LastMileKm,
    Last10Seconds
}
