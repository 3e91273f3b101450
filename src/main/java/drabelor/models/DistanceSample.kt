/*
 * Mutable value holder that pairs a distance with its start and end Dates.
 */
package drabelor.models

import java.util.Date

data class DistanceSample(var distance: Double, var startTime: Date, var endTime: Date) {


}
