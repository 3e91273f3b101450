/*
 * Identifies the chosen maximum heart rate formula by an integer code, and fromInt returns null
 * for codes other than 0 to 2.
 */
package drabelor.motifitLibShared

enum class MaxHeartRateFormula(var value: Int) {
    twoTwentyMinusAge(0),
    twoTenMinusHalfAge(1),
    manual(2);

    companion object {
        private val map = MaxHeartRateFormula.values().associateBy(
            MaxHeartRateFormula::value
        )

        fun fromInt(type: Int) = map[type]
    }
}
