/*
 * Identifies linked outside applications by integer codes that start at 1.
 */
package drabelor.motifitLibShared

enum class ThirdPartyApplication(var value: Int) {
    googleFit(1),
    samsungHealth(2),
    myFitnessPal(3),
    strava(4),
    marianaTek(5);

    companion object {
        /**
         * Scans every entry linearly and throws NoSuchElementException for unmatched codes such as
         * 0.
         */
        fun from(findValue: Int): ThirdPartyApplication = values().first { it.value == findValue }
    }
}
