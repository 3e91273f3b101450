package com.ixtedor.drabelor.firebase

/**
 * Job to load heartRates data from firebase storage
 */
class LoadDataJobOne(private val owner: FirebaseWorkout) {
    suspend operator fun invoke() {
        // Nothing happens when the workout has no heart rate URL or no parent.
        owner.heartRatesUrl?.let { heartRateFilename ->
            owner.parent?.let {

                // Want to make sure that we read the heart rates if they are stale (due to threshold changing) or empty
                if (owner.heartRates.isEmpty() || owner.thresholdsHaveChanged()) {
                    owner.readHeartRates(heartRateFilename, true)
                }
            }
        }
    }
}
