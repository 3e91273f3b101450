/*
 * Forwards its Boolean argument unchanged to the wrapped completion callback.
 */
package com.ixtedor.drabelor.firebase

class FirebaseServerUploadUserProfilePicture1_1(private val completion: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

        completion(p1)

    }

}
