/*
 * Holds a trainer's thumbnail URL, an optional full-size URL, cached Android Image objects and a
 * loading flag.
 */
package com.ixtedor.drabelor.basecamp

import android.media.Image

class TrainerProfileImageLoader(var basecampTrainer : BasecampTrainer,trainerProfileThumbnailUrl:String) {
    /**
     * Taken from the constructor argument and reassignable afterwards.
     */
    var profileImageThumbnailURL : String = trainerProfileThumbnailUrl
    var profileImageFullSizeURL : String? = null
    var thumbnailImage: Image? = null
    var fullSizeImage: Image? = null
    /**
     * Starts false.
     */
    var imageLoading = false

    fun getProfileImage(
        fullSize: Boolean,
        trainerId: String?,
        completion: (profileImage: Image, trainerId: String) -> Unit
    ) {}
}
