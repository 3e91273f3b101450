/*
 * Success listener for the tb upload. It shares count and both flags with
 * FirebaseServerUploadProfilePicture2, sets tbStatus, and decrements count.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.storage.UploadTask

import kotlin.jvm.internal.Ref

class FirebaseServerUploadProfilePicture4 (private val count: Ref.IntRef, private val tbStatus: Ref.BooleanRef, private val completion: (Boolean) -> Unit, private val profileStatus: Ref.BooleanRef) : (UploadTask.TaskSnapshot)->Unit {
    override fun invoke(p1: UploadTask.TaskSnapshot) {

        count.element--

        tbStatus.element = true
        // Only the last success reports. With count at 2, the first success only sets its flag,
        // and the second calls completion.
        if (count.element == 0) {
            val response = (profileStatus.element && tbStatus.element)
            completion(response)
        }

    }

}
