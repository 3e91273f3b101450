/*
 * Names the two sections of the workout list: history and settings.
 */
package drabelor.motifitLibShared

enum class WorkoutListSections {
    WorkoutHistory,
    Settings;
}
