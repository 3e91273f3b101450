/*
 * Declares a class taking a reservation ID, class end time and canceled flag.
 */
package com.ixtedor.drabelor.social

import java.util.Date

class PotentialReservation(reservationID: String, classEndtime: Date, canceled: Boolean)
{

}
