/*
 * Lists segment target kinds with integer codes 0 to 6. The companion fills a code-to-constant map
 * once, so stored codes can be turned back into constants.
 */
package drabelor.workoutTypes

enum class FirebaseSegmentTargetType(var value: Int) {
    time(0),
    reps(1),
    zone(2),
    calories(3),
    distance(4),
    heartRate(5),
    manual(6);

    companion object {
        private val map: Map<Int, FirebaseSegmentTargetType>

        init {
            val coerceAtLeast = values().size.coerceAtLeast(16)
            map = LinkedHashMap<Int, FirebaseSegmentTargetType>(coerceAtLeast).also { dest ->
                for (type in values()) {
                    dest[type.value] = type
                }
            }
        }

        /**
         * Returns null for any code with no constant, such as 7 or -1.
         */
        fun fromInt(type: Int): FirebaseSegmentTargetType? {
            return this.map[type]
        }
    }
}
