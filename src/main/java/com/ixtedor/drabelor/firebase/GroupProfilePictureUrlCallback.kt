/*
 * Function object forwarding every received string unchanged to the wrapped completion.
 */
package com.ixtedor.drabelor.firebase

class GroupProfilePictureUrlCallback(private val completion: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        completion(value)
    }
}
