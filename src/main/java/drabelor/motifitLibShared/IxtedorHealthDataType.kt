/*
 * Health data categories keyed by codes 0 to 6; the first three codes equal GoalType's.
 */
package drabelor.motifitLibShared

enum class IxtedorHealthDataType(var value: Int) {
    weight(0),
    bodyFat(1),
    skeletalMuscleMass(2),
    sleep(3),
    heartRate(4),
    height(5),
    steps(6);

    companion object {
        private val map = IxtedorHealthDataType.values().associateBy(IxtedorHealthDataType::value)
        /**
         * Any code outside 0 to 6 yields null.
         */
        fun fromInt(type: Int) = map[type]
    }
}
