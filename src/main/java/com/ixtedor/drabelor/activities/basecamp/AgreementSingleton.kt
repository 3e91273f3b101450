/*
 * Process-wide holder for a pending class booking and membership, shared between screens; both
 * start null.
 */
package com.ixtedor.drabelor.activities.basecamp

import com.ixtedor.drabelor.basecamp.MarianaTekClass
import com.ixtedor.drabelor.basecamp.MarianaTekMembership

object AgreementSingleton {
    var continueBookingClassAfter: MarianaTekClass? = null
    var marianaTekMembership: MarianaTekMembership? = null
}
