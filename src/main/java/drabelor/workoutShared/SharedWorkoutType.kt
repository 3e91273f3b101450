/*
 * Plain holder for a workout type's name, key, icon and GPS flag.
 */
package drabelor.workoutShared

class SharedWorkoutType {
    var name: String = ""
    var typeKey: String = ""
    var iconType: Int = 0
    var gpsEnabled: Boolean = false
}
