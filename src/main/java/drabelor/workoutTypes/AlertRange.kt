/*
 * Mutable holder for a low and high bound; their order isn't checked.
 */
package drabelor.workoutTypes

data class AlertRange (

    var lowValue: Double,

    var highValue: Double,
)
