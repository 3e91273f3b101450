/*
 * Passes each batch of reservations, the done flag and any error unchanged to the wrapped
 * completion.
 */
package com.ixtedor.drabelor.basecamp

class RecursiveReservationsCallback(private val completion: (List<MarianaTekReservation>, Boolean, String?) -> Unit) : (List<MarianaTekReservation>, Boolean, String?) -> Unit {
    override fun invoke(recursiveReservation: List<MarianaTekReservation>, done: Boolean, error: String?) {
        completion(recursiveReservation, done, error)
    }
}
