/*
 * For one workout, calls the Strava, Google Fit and Samsung Health upload checks on the server in
 * that order, then frees the workout's loaded data unless it is the server's selected workout.
 */
package com.ixtedor.drabelor.firebase

class ThirdPartyUploadRunner(
    private val workout: FirebaseWorkout,
    private val stravaEnabled: Boolean,
    private val googleFitEnabled: Boolean,
    private val samsungHealthEnabled: Boolean,
    private val server: FirebaseServer
) : () -> Unit {
    override fun invoke() {
        motiFitLib.debugLog("Syncing ${workout.name} HR: ${workout.heartRates.size} GPS: ${workout.locations.size} ${workout.ref?.key}")
        motiFitLib.debugLog("Syncing Strava: $stravaEnabled Google Fit: $googleFitEnabled Samsung Health $samsungHealthEnabled")
        // The three checks are called back to back before any data removal.
        server.checkforStravaUpload(workout)
        server.checkforGoogleFitUpload(workout)
        server.checkForSamsungHealthUpload(workout)
        // Drop the loaded data unless this is the currently selected workout
        if (server.selectedWorkout != workout) workout.removeData()
    }
}
