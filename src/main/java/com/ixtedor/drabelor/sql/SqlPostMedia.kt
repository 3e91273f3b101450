package com.ixtedor.drabelor.sql

import android.net.Uri

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.firebase.storage.StorageReference

class SqlPostMedia {
    var postMediaId     : String    = "0"
    var data            : Uri?      = null
    var type            : MediaType = MediaType.image
    var isCameraImage   : Boolean   = false
    // sql data constructor
    constructor(postMediaId: String, data: Uri?, type: MediaType) {
        this.postMediaId    = postMediaId
        this.data           = data
        this.type           = type
    }

    // constructor for images taken from camera before they are saved and loaded from the db
    constructor(data: Uri?, isCameraImage: Boolean) {
        this.postMediaId    = "0"
        this.data           = data
        this.type           = MediaType.image
        this.isCameraImage  = isCameraImage
    }

    // go get data
    fun getData(post: SqlPost, completion: (data: Uri?, error: Error?)  -> Unit) {
        // try getting from decoded data
        try {
            // A Uri that is already held is returned with no storage call.
            val vData = data
            if (vData != null) {
                completion(vData, null)
                return
            }
            // try getting from server or cache
            val storageRef: StorageReference = IXTEDORPulse.mStorage.getReference().child("${post.user.firebaseId}/media/$postMediaId.jpg")
            val downloadUrl = storageRef.downloadUrl
            downloadUrl.addOnSuccessListener { uri ->
                completion(uri, null)
            }.addOnFailureListener { exception ->
                motiFitLib.debugLog("SqlPost: Error trying to retrieve downloadUrl for Image: " + exception.message)
                // Failures are logged and reported through the error parameter.
                completion(null, Error(exception.message, exception))
            }
        }
        catch (e: Exception) {
            // This only catches errors thrown while building the request. Errors during the
            // download arrive through the failure listener.
            motiFitLib.debugLog("SqlPost: Error trying to retrieve downloadUrl for Image: " + e.message)
            completion(null, null)
        }
    }
}
