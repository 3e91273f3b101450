/*
 * Maps integer codes 0 to 3 to the single metric shown on the today view.
 */
package drabelor.motifitLibShared

enum class TodayViewSingleMetricType(var value: Int) {
    activeCalories(0),
    totalCalories(1),
    sleep(2),
    steps(3);

    companion object {
        private val map =
                TodayViewSingleMetricType.values().associateBy(TodayViewSingleMetricType::value)

        /**
         * Looks the code up in the prebuilt map, so an unknown code like 4 returns null.
         */
        fun fromInt(type: Int) = map[type]
    }
}
