/*
 * Tracks a workout's lifecycle through integer codes 0 to 4.
 */
package drabelor.motifitLibShared

enum class WorkoutState(var value: Int) {
    notStarted(0),
    connecting(1),
    inProgress(2),
    paused(3),
    completed(4);

    companion object {
        private val map = WorkoutState.values().associateBy(WorkoutState::value)
        /**
         * Returns null when the code has no state, for example 5.
         */
        fun fromInt(type: Int) = map[type]
    }
}
