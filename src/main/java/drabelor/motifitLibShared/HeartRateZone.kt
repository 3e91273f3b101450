/*
 * Six heart rate zones keyed by integer codes 0 to 5.
 */
package drabelor.motifitLibShared

enum class HeartRateZone(var value: Int) {
    zone0(0),
    zone1(1),
    zone2(2),
    zone3(3),
    zone4(4),
    zone5(5);

    companion object {
        private val map = HeartRateZone.values().associateBy(HeartRateZone::value)
        /**
         * Any code outside 0 to 5 yields null.
         */
        fun fromInt(type: Int) = map[type]
    }
}
