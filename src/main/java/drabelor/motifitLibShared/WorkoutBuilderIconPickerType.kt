/*
 * Lists the icon pickers in the workout builder; only WorkoutTypeIcon exists.
 */
package drabelor.motifitLibShared

enum class WorkoutBuilderIconPickerType {
    WorkoutTypeIcon
}
