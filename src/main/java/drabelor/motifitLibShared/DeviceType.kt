/*
 * Maps integer platform codes to device platform constants and back to their names.
 */
package drabelor.motifitLibShared

enum class DeviceType(var value: Int) {
    watchOS(0),
    iOS(1),
    android(2),
    wearOS(3),
    tizen(4),
    fitbit(5)
    ;

    companion object {
        private val map = DeviceType.values().associateBy(DeviceType::value)
        /**
         * Returns null for a code with no constant, such as 6.
         */
        fun fromInt(type: Int) = map[type]

        fun getString(type: Int): String {
            // Unlike fromInt, an unknown code such as -1 falls back to "android" rather than null.
            return when(type) {
                0 -> "watchOS"
                1 -> "iOS"
                2 -> "android"
                3 -> "wearOS"
                4 -> "tizen"
                5 -> "fitbit"
                else -> "android"
            }
        }
    }

}
