/*
 * Lists the metric choices available to bubble displays, by enum entry only.
 */
package drabelor.motifitLibShared

enum class BubbleFilters {
    IxtedorPoints,
    WorkoutActiveCalories,
    RunningDistance,
    CyclingDistance,
    Distance,
    WorkoutTime,
}
