package com.ixtedor.drabelor.firebase

class LoadDataJobThree(private val owner: FirebaseWorkout) {

    /**
     * Job to load ixtedor file data from firebase storage
     */
    suspend operator fun invoke() {
        // Skips silently without a file URL or parent. Unlike the heart rate job, empty locations
        // alone also trigger a reread.
        owner.ixtedorFileUrl?.let { ixtedorFile ->
            owner.parent?.let {

                /**
                 * Want to make sure that we read the ixtedor file if the heart rates are stale (due to threshold changing)
                 * or empty or if the location data is empty
                 */
                if (owner.heartRates.isEmpty() || owner.thresholdsHaveChanged() || owner.locations.isEmpty()) {
                    owner.readIxtedorFile(ixtedorFile, true)
                }
            }
        }
    }
}
