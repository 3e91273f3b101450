/*
 * Collects reservations arriving in batches into the shared mReservations list and calls
 * completion with the whole list once a batch is flagged done. For example, batches of 20, 20 and
 * 5 with done give completion 45 reservations.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.motiFitLib
import kotlin.jvm.internal.Ref

class UpcomingReservationsCallback(private val mReservations: Ref.ObjectRef<MutableList<MarianaTekReservation>>, private val completion: (List<MarianaTekReservation>, String?) -> Unit) : (List<MarianaTekReservation>, Boolean, String?) -> Unit {
    override fun invoke(reservations: List<MarianaTekReservation>, done: Boolean, error: String?) {
        if (reservations.size > 0) {
            mReservations.element.addAll(reservations)

            motiFitLib.debugLog("getUpcomingReservationsappend reservations " + reservations.size.toString())
        }
        if (done) {
            motiFitLib.debugLog("MarianaTekAPIHelper getUpcomingReservations reservations" + reservations.size.toString())
            completion(mReservations.element, error)
        }
    }
}
