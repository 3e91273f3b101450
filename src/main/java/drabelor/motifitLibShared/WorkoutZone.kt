/*
 * Orders five workout intensity zones from warm up to red line.
 */
package drabelor.motifitLibShared

enum class WorkoutZone {
    WARM_UP, FITNESS, ENDURANCE, HARDCORE, RED_LINE
}
