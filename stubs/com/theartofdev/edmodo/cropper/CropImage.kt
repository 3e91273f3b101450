// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), not the real library: starts CropImageActivity for an image and reads the cropped image's Uri from its result.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

object CropImage {
    const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203

    internal const val EXTRA_SOURCE = "com.theartofdev.edmodo.cropper.SOURCE"
    internal const val EXTRA_ASPECT_X = "com.theartofdev.edmodo.cropper.ASPECT_X"
    internal const val EXTRA_ASPECT_Y = "com.theartofdev.edmodo.cropper.ASPECT_Y"
    internal const val EXTRA_RESULT = "com.theartofdev.edmodo.cropper.RESULT"

    @JvmStatic
    fun activity(uri: Uri): ActivityBuilder = ActivityBuilder(uri)

    /** The crop result carried by the activity's result data; its uri is null when there is none. */
    @JvmStatic
    fun getActivityResult(data: Intent?): ActivityResult =
        @Suppress("DEPRECATION")
        ActivityResult(data?.getParcelableExtra(EXTRA_RESULT))

    class ActivityResult internal constructor(val uri: Uri?)

    /** The crop options; start() opens CropImageActivity, whose result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
    class ActivityBuilder internal constructor(private val source: Uri) {
        private var aspectRatioX = 0
        private var aspectRatioY = 0

        /** Only how the crop view looks; the stand-in shows none, so the result is the same. */
        fun setGuidelines(guidelines: CropImageView.Guidelines): ActivityBuilder = this

        /** Only masks the crop view; the cropped image is a rectangle either way. */
        fun setCropShape(cropShape: CropImageView.CropShape): ActivityBuilder = this

        /** Width : height of the crop; both must be positive. Without it the whole image is kept. */
        fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int): ActivityBuilder = apply {
            require(aspectRatioX > 0 && aspectRatioY > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
            this.aspectRatioX = aspectRatioX
            this.aspectRatioY = aspectRatioY
        }

        private fun getIntent(context: Context): Intent = Intent(context, CropImageActivity::class.java)
            .putExtra(EXTRA_SOURCE, source)
            .putExtra(EXTRA_ASPECT_X, aspectRatioX)
            .putExtra(EXTRA_ASPECT_Y, aspectRatioY)

        fun start(activity: Activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }

        @Suppress("DEPRECATION")
        fun start(context: Context, fragment: Fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        }
    }
}
