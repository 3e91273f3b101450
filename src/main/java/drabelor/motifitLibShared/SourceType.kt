/*
 * Codes the workout source kinds from 0 to 3; fromInt returns null for other codes, and
 * kCurrentSourceType defaults to pulse.
 */
package drabelor.motifitLibShared

enum class SourceType(var value: Int) {
    other(0),
    pulse(1),
    run(2),
    ride(3);

    companion object {
        private val map = values().associateBy(
            SourceType::value
        )

        fun fromInt(type: Int) = map[type]
    }
}
