/*
 * A class reservation parsed from a string-keyed map. fromSnapshot returns null unless all five
 * fields are present with the expected types.
 */
package com.ixtedor.drabelor.models

import java.util.Date

class ReservationRecord(
    val marianaTekUserId: String,
    val reservationId: String,
    val sqlUserId: String,
    val classEndtime: Date,
    val isCancelled: Boolean) {

    companion object {
        fun fromSnapshot(map: Map<String, Any?>): ReservationRecord? {
            val marianaTekUserId = map["marianaTekUserId"] as? String
            val reservationId = map["reservationId"] as? String
            val sqlUserId = map["sqlUserId"] as? String
            var classEndtime: Date? = null
            // Epoch value is in seconds
            (map["classEndtimeEpoch"] as? Number)?.let {
                // toLong drops fractional seconds before scaling, so 1700000000.9 becomes
                // 1700000000000 milliseconds.
                classEndtime = Date(it.toLong() * 1000)
            }
            // The map key is "canceled", spelled with one l, unlike the property name.
            val isCanceled: Boolean? = map["canceled"] as? Boolean

            if(marianaTekUserId != null && reservationId != null && sqlUserId != null && classEndtime != null
                && isCanceled != null) {
                // classEndtime is a local var assigned inside a lambda, so it cannot be
                // smart-cast; the null check above ensures that !! succeeds.
                return ReservationRecord(marianaTekUserId, reservationId, sqlUserId, classEndtime!!, isCanceled!!)
            }

            return null
        }
    }
}
