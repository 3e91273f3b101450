// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), not the real library: an activity without UI that crops the given image to the centred largest area of the asked aspect ratio, writes it as a JPEG to the cache directory and returns that file's Uri.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

class CropImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val source: Uri? = intent.getParcelableExtra(CropImage.EXTRA_SOURCE)
        val result = try {
            source?.let { crop(it, intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0)) }
        } catch (e: Exception) {
            Log.e("CropImageActivity", "Failed to crop $source", e)
            null
        }
        if (result != null) {
            setResult(RESULT_OK, Intent().putExtra(CropImage.EXTRA_RESULT, result))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    /** Returns the Uri of the cropped copy, or null when the image cannot be decoded. */
    private fun crop(source: Uri, aspectX: Int, aspectY: Int): Uri? {
        // Decoded at most about 2048 px on its longer side, so camera photos fit in memory.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIZE) sampleSize *= 2
        val decoded = contentResolver.openInputStream(source)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: return null

        // Turned upright as the photo's EXIF orientation says.
        val rotation = contentResolver.openInputStream(source)?.use {
            try { ExifInterface(it).rotationDegrees } catch (e: Exception) { 0 }
        } ?: 0
        val upright = if (rotation != 0) {
            Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
        } else decoded

        // The centred largest rectangle of width : height = aspectX : aspectY (the whole image without a ratio).
        var width = upright.width
        var height = upright.height
        if (aspectX > 0 && aspectY > 0) {
            if (width.toLong() * aspectY > height.toLong() * aspectX) width = (height.toLong() * aspectX / aspectY).toInt()
            else height = (width.toLong() * aspectY / aspectX).toInt()
        }
        val cropped = Bitmap.createBitmap(upright, (upright.width - width) / 2, (upright.height - height) / 2, maxOf(width, 1), maxOf(height, 1))

        val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private companion object {
        const val MAX_SIZE = 2048
    }
}
