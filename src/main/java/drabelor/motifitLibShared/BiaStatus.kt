/*
 * Gives each BIA status a hex code and converts codes back to entries. The codes skip values such
 * as 0x01, 0x03 and 0x10.
 */
package drabelor.motifitLibShared

enum class BiaStatus(var value: Int) {
    NONE(0x00),
    NV_NG(0x02),
    WRIST_DETACH(0x04),
    FINGER_2H_DETACH(0x07),
    FINGER_4H_DETACH(0x08),
    FINGER_ALL_DETACH(0x09),
    WRIST_DRY(0x0A),
    FINGER_DRY(0x0B),
    ALL_SKIN_DRY(0x0C),
    BODY_MAGNITUDE_NG(0x0D),
    TWO_HAND_CONTACT(0x0E),
    SUS_FRAME_CONTACT(0x0F),
    UNSTABLE_IMPEDANCE(0x11),
    BFR_OUTAGE(0x12);

    companion object {
        private val map = HashMap<Int, BiaStatus>()

        init {
            for (quality in BiaStatus.values()) {
                map[quality.value] = quality
            }
        }

        /**
         * Any skipped code returns null. For example, `fromInt(0x10)` is null while
         * `fromInt(0x11)` is `UNSTABLE_IMPEDANCE`.
         */
        fun fromInt(type:Int): BiaStatus? = map[type]
    }

}
