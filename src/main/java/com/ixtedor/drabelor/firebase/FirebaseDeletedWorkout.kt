/*
 * Wraps a database record holding one workout's parseObjId, read from a snapshot or built from an
 * id, and writes it back or removes it through its ref. The id-only constructor leaves ref null,
 * so save() then only logs and calls completion, and delete() does nothing.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference

class FirebaseDeletedWorkout {
    private val tag = "FirebaseDeletedWorkout"
    var ref: DatabaseReference? = null    //Firebase ref
    var parseObjId: String? = ""          //Id of Workout

    constructor(snapshot: DataSnapshot){
        this.ref = snapshot.ref
        // A value that is not a map, or a parseObjId that is not a String, leaves parseObjId at
        // its empty default.
        val dict = snapshot.value as? MutableMap<String,Any?>
       if (dict != null) {
           (dict["parseObjId"] as? String)?.let {
               this.parseObjId = it
           }
       }
    }

    constructor(parseObjId: String) {
        this.parseObjId = parseObjId
    }

    private fun toAnyObject(): Any {
        val firebaseMap = mutableMapOf<String,Any>()
        this.parseObjId?.let { firebaseMap["parseObjId"] = it }
        return firebaseMap
    }

    fun save(completion: () -> Unit) {
        // When ref is set, the call yields Unit, so the elvis branch runs only for a null ref;
        // completion runs once on either path.
        this.ref?.setValue(this.toAnyObject() as? Map<*, *>) { error, _ ->
            if (error != null) {
                motiFitLib.debugLog("$tag: Firebase error -> uploadToServer(): ${error.message}")
            } else {
                motiFitLib.debugLog("$tag: Firebase Success -> uploadToServer()")
            }
            completion()
        }?: kotlin.run{
            motiFitLib.debugLog("$tag: FirebaseCustomWorkout toMap: Return null")
            completion()
        }
    }

    fun delete(){
        this.ref?.removeValue()
    }

}
