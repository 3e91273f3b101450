/*
 * Lists the workout builder dialog kinds; ActivityType is the only one.
 */
package drabelor.motifitLibShared

enum class WorkoutBuilderDialogType {
    ActivityType;
}
