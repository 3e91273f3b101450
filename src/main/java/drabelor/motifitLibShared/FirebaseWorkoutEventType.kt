/*
 * Workout event kinds with integer codes, resolved back from a code by from.
 */
package drabelor.motifitLibShared

enum class FirebaseWorkoutEventType(var value: Int) {
    pause(0),
    resume(1),
    segment(2),
    marker(3);

    companion object {
        /**
         * Throws NoSuchElementException when no constant has the code, for example 4.
         */
        fun from(findValue: Int): FirebaseWorkoutEventType = values().first { it.value == findValue }
    }
    
}
