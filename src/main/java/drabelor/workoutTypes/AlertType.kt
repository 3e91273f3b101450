package drabelor.workoutTypes

/**
 * value is the code written under "alertType".
 */
enum class AlertType(var value: Int) {
    pace(0),
    speed(1);
}
