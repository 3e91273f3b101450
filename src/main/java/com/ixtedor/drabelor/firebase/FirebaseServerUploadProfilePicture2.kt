/*
 * Success listener for the profile upload. It shares count and both flags with
 * FirebaseServerUploadProfilePicture4, sets profileStatus, and decrements count.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.storage.UploadTask

import kotlin.jvm.internal.Ref

class FirebaseServerUploadProfilePicture2 (private val count: Ref.IntRef, private val profileStatus: Ref.BooleanRef, private val completion: (Boolean) -> Unit, private val tbStatus: Ref.BooleanRef) : (UploadTask.TaskSnapshot)->Unit {
    override fun invoke(p1: UploadTask.TaskSnapshot) {

        count.element--
        profileStatus.element = true
        // Only the listener that brings count to zero reports. Starting from 2, the second success
        // calls completion.
        if (count.element == 0) {

            val response = (profileStatus.element && tbStatus.element)
            completion(response)

        }

    }
}
