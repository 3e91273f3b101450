/*
 * Seven mutable day counters, each defaulting to zero; not a data class, so equality is by
 * reference.
 */
package com.ixtedor.drabelor.adapters

class PointsLastWeekStruct(
    var dayOne: Int = 0,
    var dayTwo: Int = 0,
    var dayThree: Int = 0,
    var dayFour: Int = 0,
    var dayFive: Int = 0,
    var daySix: Int = 0,
    var daySeven: Int = 0
) {
}
