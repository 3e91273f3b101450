/*
 * Describes a trainer with a required id, an optional name and bio, and thumbnail and full-size
 * image URLs, plus a callback-based fetch of the profile image in either size.
 */
package com.ixtedor.drabelor.basecamp

import android.media.Image

interface BasecampTrainer {
    var trainerId: String
    var trainerName: String?
    var trainerProfileThumbnailUrl: String?
    var trainerProfileFullSizeUrl: String?
    var trainerBio: String?
    var imageLoader: TrainerProfileImageLoader?
    fun getTrainerProfileImage(fullSize: Boolean, completion: (Image?, String?) -> Unit)
}
