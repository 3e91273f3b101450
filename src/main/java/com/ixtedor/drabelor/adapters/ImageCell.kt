/*
 * Wraps a single image Uri as one item of an image list.
 */
package com.ixtedor.drabelor.adapters

import android.net.Uri

data class ImageCell(
    var imgUri: Uri
)
