/*
 * Lists segment kinds with integer codes. No constant uses code 2, so fromInt(2) returns null like
 * any other unknown code.
 */
package drabelor.workoutTypes

enum class FirebaseSegmentType(var value: Int) {
    warmup(0),
    work(1),
    rest(3),
    cooldown(4),
    other(5),
    group(6);

    companion object {
        private val map: Map<Int, FirebaseSegmentType>

        init {
            val coerceAtLeast = values().size.coerceAtLeast(16)
            map = LinkedHashMap<Int, FirebaseSegmentType>(coerceAtLeast).also { dest ->
                for (type in values()) {
                    // If two constants shared a value, the later one would replace the earlier one
                    // in the map.
                    dest[type.value] = type
                }
            }
        }

        fun fromInt(type: Int): FirebaseSegmentType? {
            return this.map[type]
        }
    }
}
