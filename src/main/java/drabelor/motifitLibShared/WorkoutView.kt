/*
 * Names the five views that can be shown during a workout.
 */
package drabelor.motifitLibShared

enum class WorkoutView { pace, zones, route, stats, music }
