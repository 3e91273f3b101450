/*
 * Represents a media file record under firebaseServer.filesRef, keyed by its name or URL with dots
 * turned into underscores, holding url, status and size. Records come from a snapshot, from size,
 * status and url values, or from a bare filename marked Created. save() writes url, status code
 * and size to ref and only logs the outcome.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

class FirebaseFile {
    private val tag = "FirebaseFile"
    var ref: DatabaseReference? = null    //Firebase ref
    var url: String? = ""                 //Media URL
    var status: FirebaseFileStatus? = FirebaseFileStatus.Invalid
    var fileName: String? = null          //Name of File
    var size: Int? = 0                    //Size of File
    var timestamp: Long? = null           //Timestamp of File
    var fileExtention: String? = null     //Extension of File
    var owner: String? = null             //User ID of Owner

    constructor(size: Int, status: Int, url: String) {
        // Dots are replaced and the last character dropped, e.g. url "clip.mp4/" gives key
        // "clip_mp4" and stored url "clip.mp4"; a status code with no matching enum value leaves
        // status null.
        ref = firebaseServer.filesRef?.child(url.replace(".","_").dropLast(1))
        this.url = url.dropLast(1)
        this.status = FirebaseFileStatus.fromInt(status)
        this.size = size
    }

    constructor(snapshot: DataSnapshot) {
        this.ref = snapshot.ref
        val dict = snapshot.value as? MutableMap<String,Any?>
        if (dict != null) {
            (dict["url"] as? String)?.let {
                this.url = it
            }
            (dict["status"] as? Long)?.let {
                this.status = FirebaseFileStatus.fromInt(it.toInt())
            }
            (dict["size"] as? Long)?.let {
                this.size = it.toInt()
            }
        }
    }

    constructor(filename: String){
        // Dots are replaced because Realtime Database keys may not contain them; size keeps its
        // default of 0.
        this.ref = firebaseServer.filesRef?.child(filename.replace(".","_"))
        this.url = filename
        status = FirebaseFileStatus.Created
    }

    private fun toMap(size: Int, status: Int, url: String):Map<String,Any> = mapOf(
        "size" to size,
        "status" to status,
        "url" to url
    )

    private fun toAnyObject(): Any {
        val firebaseMap = mutableMapOf<String,Any>()
        this.url?.let { firebaseMap["url"] = it }
        this.status?.let { firebaseMap["status"] = it.value }
        this.size?.let { firebaseMap["size"] = it }
        return firebaseMap
    }

    fun save(){
        if (ref != null && url != null) {
            ref!!.setValue(toAnyObject())
                {
                    error, _ ->
                    if (error != null) motiFitLib.debugLog("$tag: Firebase error -> uploadToServer(): ${error.message}")
                    else motiFitLib.debugLog("$tag: Firebase Success -> uploadToServer()")
                }
        } else motiFitLib.debugLog("$tag: Invalid Firebase File Ref")
    }
}
