/*
 * Selects a today view layout from its integer code.
 */
package drabelor.motifitLibShared

enum class TodayViewType(var value: Int) {
    heartRate(0),
    noBiaMeasurements(1),
    biaMeasurements(2);

    companion object {
        private val map = TodayViewType.values().associateBy(TodayViewType::value)

        /**
         * Returns null for any code outside 0 to 2, such as 3.
         */
        fun fromInt(type: Int) = map[type]
    }
}
