package drabelor.motifitLibShared

/**
 * value is the one-digit message code exchanged with the Galaxy (Tizen) watch: a message reads
 * "{code, payload}".
 */
enum class SamsungWatchData(var value: Int) {
    workout(0),
    streamHeartRate(1),
    streamWorkout(2),
    userSettings(3),
    finished(4),
    needsSignIn(5),
    workoutTypes(6);
}
