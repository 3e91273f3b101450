/*
 * Sends an authenticated multipart POST of the supplied requestBody to the endpoint and logs
 * whether it succeeded. It also encodes the bitmap into a Media list. Every outcome, success or
 * failure, is only logged and nothing is returned.
 */
package com.ixtedor.drabelor.basecamp

import android.graphics.Bitmap
import com.ixtedor.drabelor.firebase.motiFitLib
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.LinkedList
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request

fun uploadProfileImage(imageBitmap: Bitmap,accessToken:String,endpoint:String,requestBody:MultipartBody){
    //region MatiTekUpload
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the encoder ignores the quality value 100.
    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
    val byteArray = stream.toByteArray()
    val mediaData = Media("profile_image_file", byteArray)
    val mediaDataList = LinkedList<Media>()
    mediaDataList.add(mediaData)

    // Create the request
    val request = Request.Builder()
        .header(
            "Content-Type",
            "multipart/form-data"
        ) // adding Header
        .addHeader("Accept", "application/json")
        .addHeader("Authorization", "Bearer $accessToken")
        .url(endpoint)
        .post(requestBody)
        .build()
    val client = OkHttpClient()
    //region sendRequest
    try {
        motiFitLib.debugLog("uploadProfileImage() Sending Send Profile to marianatek")

        // execute() is synchronous and blocks the calling thread until a response arrives or an
        // IOException is thrown, so callers must run this off Android's main thread.
        val response = client.newCall(request).execute()

        // isSuccessful covers only codes 200–299, so redirects that were not followed and error
        // statuses both take this branch.
        if (!response.isSuccessful) {
            motiFitLib.debugLog("uploadProfileImage() Send Profile Failed:"+response.message+" "+response.code)
        } else {
            motiFitLib.debugLog("uploadProfileImage() Sent Profile Successfuly: "+response.body+" "+response.code)
        }
        // Closing the body releases the connection; an exception thrown before this line skips the
        // close.
        response.body?.close()


    } catch (e: IOException) {
        // Timeouts and connection failures end here, and the caller gets no sign of failure;
        // exceptions that are not IOException propagate.
        motiFitLib.debugLog("uploadProfileImage() Sending Send Profile to marianatek Error:"+e.message)
    }
}
