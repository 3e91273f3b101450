/*
 * Declares an empty settings class that has no fields or behaviour.
 */
package drabelor.workoutTypes

class VoiceFeedbackSettings
