/*
 * Maps the ten reservation outcomes to and from lower-case, space-separated strings; value()
 * writes a string and getStatus() parses it back, so the two stay inverses only while both lists
 * match.
 */
package com.ixtedor.drabelor.basecamp

enum class ReservationStatus {
    pending,
    checkIn,
    standardCancel,
    penaltyCancel,
    gracedCancel,
    penaltyNoShow,
    gracedNoShow,
    removed,
    penaltyRemoved,
    classCancelled;

    /**
     * Every constant has its own branch, e.g. penaltyNoShow gives "penalty no show"; a new
     * constant needs a branch here and in getStatus.
     */
    fun value(): String {
        when (this) {
            pending -> return "pending"
            checkIn -> return "check in"
            standardCancel -> return "standard cancel"
            penaltyCancel -> return "penalty cancel"
            gracedCancel -> return "graced cancel"
            penaltyNoShow -> return "penalty no show"
            gracedNoShow -> return "graced no show"
            removed -> return "removed"
            penaltyRemoved -> return "penalty removed"
            classCancelled -> return "class cancelled"
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so an unknown string such as "Check In" falls back
         * to pending rather than failing.
         */
        fun getStatus(strStatus: String): ReservationStatus {
            return when (strStatus) {
                "pending"           -> pending
                "check in"          -> checkIn
                "standard cancel"   -> standardCancel
                "penalty cancel"    -> penaltyCancel
                "graced cancel"     -> gracedCancel
                "penalty no show"   -> penaltyNoShow
                "graced no show"    -> gracedNoShow
                "removed"           -> removed
                "penalty removed"   -> penaltyRemoved
                "class cancelled"   -> classCancelled
                else->pending
            }
        }
    }
}
