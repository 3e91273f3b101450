// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), not the real library: only the two option enums the app passes to CropImage.activity(); no crop view is shown.
package com.theartofdev.edmodo.cropper

class CropImageView private constructor() {
    /** Whether crop guidelines are drawn; the stand-in crops without a view, so it has no effect. */
    enum class Guidelines { OFF, ON }

    /** Shape of the crop window; the cropped image itself is always a rectangle (an oval only masks the view). */
    enum class CropShape { RECTANGLE, OVAL }
}
