/*
 * Converts the three reservation kinds to and from their lower-case names.
 */
package com.ixtedor.drabelor.basecamp

enum class ReservationType {
    standard,
    standby,
    waitlist;

    fun value(): String {
        when (this) {
            standard -> return "standard"
            standby -> return "standby"
            waitlist -> return "waitlist"
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match; anything unrecognised, e.g. "Waitlist", becomes standard.
         */
        fun getReservationType(strReservationType: String): ReservationType {
            return when (strReservationType) {
                "standard" -> standard
                "standby" -> standby
                "waitlist" -> waitlist
                else -> standard
            }
        }
    }
}
