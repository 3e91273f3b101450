/*
 * Pairs a reservation with a string key for one list cell.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.basecamp.MarianaTekReservation

data class ReservationCell(val key: String, val reservation: MarianaTekReservation)
