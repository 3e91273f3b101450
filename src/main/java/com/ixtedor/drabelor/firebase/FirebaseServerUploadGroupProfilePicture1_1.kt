/*
 * Ignores the String argument and hands the success flag captured at construction to completion.
 */
package com.ixtedor.drabelor.firebase

class FirebaseServerUploadGroupProfilePicture1_1(private val completion: (Boolean) -> Unit, private val success: Boolean) : (String) -> Unit {
    override fun invoke(p1: String) {

        completion(success)

    }

}
