/*
 * Lists the arrow kinds a workout builder dialog can show; only Speed exists.
 */
package drabelor.motifitLibShared

enum class WorkoutBuilderDialogArrowType {
    Speed
}
