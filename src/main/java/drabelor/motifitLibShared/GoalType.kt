package drabelor.motifitLibShared

/**
 * These values match weight, bodyFat and skeletalMuscleMass in IxtedorHealthDataType, which are 0, 1
 * and 2.
 */
enum class GoalType(var value: Int) {
    weight(0),
    bodyFat(1),
    skeletalMuscleMass(2);

    companion object {
        private val map = GoalType.values().associateBy(GoalType::value)
        fun fromInt(type: Int) = map[type]
    }
}
