/*
 * Five status constants, named in lowercase camel case as listed.
 */
package com.ixtedor.drabelor.basecamp

enum class MarianaTekClassStatus {
    open,
    booked,
    waitlisted,
    checkedIn,
    full
}
