/*
 * Holds one measured value over a time span, with an optional name.
 */
package com.ixtedor.drabelor.providers

import java.util.Date

class HealthValue(val value: Double, val startDate: Date, val endDate: Date) {
    var name : String? = null
}
