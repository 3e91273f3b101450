/*
 * Requests the user's memberships and passes on only the active ones, along with the fetch's error
 * message.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import net.openid.appauth.AuthorizationException

//Get user memberships while checking if they are valid. Return valid user memberships via completion.
class ValidMembershipsFetch(
    private val context: Context,
    private val completion: (List<MarianaTekMembership>, String?) -> Unit
) {
    operator fun invoke(accessToken: String?, idToken: String?, error: AuthorizationException?) {
        MarianaTekAPIHelper.getUserMemberships(context) {
                membershipList, errorMsg ->

            val validMemberships = ArrayList<MarianaTekMembership>()
            // A null list from a failed fetch leaves the result empty, so the completion always
            // receives a non-null list.
            membershipList?.forEach {
                if(it.isActive){
                    validMemberships.add(it)
                }
            }
            completion(validMemberships, errorMsg)
        }
    }
}
