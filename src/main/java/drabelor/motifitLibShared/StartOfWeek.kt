/*
 * Codes which day begins a week, sunday 0 and monday 1; fromInt returns null for any other code.
 */
package drabelor.motifitLibShared

enum class StartOfWeek(var value: Int) {
    sunday(0),
    monday(1);

    companion object {
        private val map = values().associateBy(
            StartOfWeek::value
        )

        fun fromInt(type: Int) = map[type]
    }
}
