/*
 * Enumerates the notification kinds, each with an integer code from 1 to 5.
 */
package drabelor.models

enum class IxtedorNotificationType(var value: Int) {
    marianaTekCheckIn(1),
    watchWorkoutSync(2),
    shealthError(3),
    workoutCrash(4),
    challengeJoin(5);

    companion object{
        private val map = values().associateBy(IxtedorNotificationType::value)
        /**
         * Looks the code up in a map built once from all constants, so an unknown code such as 6
         * gives null.
         */
        fun fromInt(type: Int) = map[type]
    }
}
