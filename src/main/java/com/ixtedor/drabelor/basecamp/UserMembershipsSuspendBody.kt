/*
 * Wraps the callback-based memberships fetch for coroutine use: start() forwards the merged list
 * or error to completion, then resumes the suspended caller.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UserMembershipsSuspendBody(private val context: Context, private val completion: (List<MarianaTekMembership>?, String?) -> Unit,private val awaited: Continuation<Unit>){

      fun start() {
        MarianaTekAPIHelper.getUserMemberships(context) { membershipList, errorMsg ->
            completion(membershipList, errorMsg)
            awaited.resume(Unit)
        }
      }
}
