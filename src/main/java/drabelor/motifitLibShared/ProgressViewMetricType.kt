/*
 * Codes the metrics a progress view can chart, from 0 to 7; fromInt looks the code up in a
 * prebuilt map and returns null for any other code.
 */
package drabelor.motifitLibShared

enum class ProgressViewMetricType(var value: Int) {
    bodyFat(0),
    skeletalMuscleMass(1),
    weight(2),
    workoutMinutes(3),
    sleep(4),
    activeCalories(5),
    steps(6),
    restingHeartRate(7);

    companion object {
        private val map = values().associateBy(
            ProgressViewMetricType::value
        )

        fun fromInt(type: Int) = map[type]
    }
}
