package com.ixtedor.drabelor.basecamp

import com.google.firebase.Timestamp

/**
 * What getUpcomingReservationsRecursive hands to MarkReservationCompleted for a reservation whose
 * class has started: its id, the fresh reservation and class to fill, the reservation as the
 * server listed it, and when it was marked.
 */
data class MarianaTekReservationCompleted(
    var reservationId: String,
    var completedReservation: MarianaTekReservation,
    var completedClass: MarianaTekClass,
    var reservation: MarianaTekReservation,
    var completedAt: Timestamp
)
