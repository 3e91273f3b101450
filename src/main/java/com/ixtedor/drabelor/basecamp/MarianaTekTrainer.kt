/*
 * Holds a trainer's id, name, bio and profile image URLs, and hands out the profile image through
 * a TrainerProfileImageLoader that is built from the thumbnail URL. getTrainerProfileImage first
 * returns an image that the loader has already cached for the requested size, with a null URL.
 * Otherwise it asks the loader's getProfileImage for that size and trainer id, and passes on
 * whatever image and URL come back.
 */
package com.ixtedor.drabelor.basecamp

import android.media.Image
import com.ixtedor.drabelor.firebase.motiFitLib

class MarianaTekTrainer : BasecampTrainer {
    override var trainerId: String
    override var trainerName: String?
    override var trainerBio: String?
    override var trainerProfileThumbnailUrl: String?
    override var trainerProfileFullSizeUrl: String?

    override var imageLoader: TrainerProfileImageLoader? = null

    constructor(trainerId :String,
                trainerName :String?,
                trainerBio :String?,
                trainerProfileThumbnailUrl :String?,
                trainerProfileFullSizeUrl :String?
    ) {
        this.trainerId = trainerId
        this.trainerName = trainerName
        this.trainerBio = trainerBio
        this.trainerProfileThumbnailUrl = trainerProfileThumbnailUrl
        this.trainerProfileFullSizeUrl = trainerProfileFullSizeUrl
        // Without a thumbnail URL no loader is created, so getTrainerProfileImage then completes
        // with no image and no URL.
        trainerProfileThumbnailUrl?.let {
            imageLoader = TrainerProfileImageLoader(this,it)
        }

    }

    /**
     * The completion runs at once when a cached image exists or there is no loader. In every other
     * case it runs inside the loader's callback, so when it runs depends on the loader.
     */
    override fun getTrainerProfileImage(
        fullSize: Boolean,
        completion: (image: Image?, url: String?) -> Unit
        )
    {
        // fullSize decides which cached image is checked. A cached thumbnail is never used for a
        // full-size request, and a full-size image is never used for a thumbnail request; either
        // miss goes on to the loader.
        if (fullSize)
        {
            imageLoader?.fullSizeImage?.let {
                motiFitLib.debugLog( "LoadProfileImage getTrainerProfileImage() image exists $it")
                completion(it,null)
                return
            }
        }
        else
        {
            imageLoader?.thumbnailImage?.let {
                motiFitLib.debugLog( "LoadProfileImage getTrainerProfileImage() image exists $it")
                completion(it,null)
                return
            }
        }

        if (imageLoader == null) {
            completion(null, null)
            return
        }

        motiFitLib.debugLog( "LoadProfileImage getTrainerProfileImage() imageLoader?.getProfileImage({})")
        // The trainer id is passed together with the size, so the loader is told which trainer the
        // image is for; the wrapping callback only logs and then forwards both values.
        imageLoader?.getProfileImage(fullSize,trainerId, completion = { image: Image?, url: String? ->
            motiFitLib.debugLog( "LoadProfileImage getTrainerProfileImage() imageLoader?.getProfileImage({}) RETURNED")
            completion(image,url)

        })

    }
}
