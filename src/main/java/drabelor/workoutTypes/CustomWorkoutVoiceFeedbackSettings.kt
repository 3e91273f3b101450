/*
 * Declares a class with no fields, methods or behaviour of its own.
 */
package drabelor.workoutTypes

class CustomWorkoutVoiceFeedbackSettings {
}
