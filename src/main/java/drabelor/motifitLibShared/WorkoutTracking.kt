/*
 * Workout tracking modes; GPSOnly is the only one declared.
 */
package drabelor.motifitLibShared

enum class WorkoutTracking {
    GPSOnly
}
