/*
 * Names the four on/off options a workout builder switch can control.
 */
package drabelor.motifitLibShared

enum class WorkoutBuilderSwitchType {
    Gps,
    EstimatedDistance,
    AutoWaterLock,
    AutoPause
}
