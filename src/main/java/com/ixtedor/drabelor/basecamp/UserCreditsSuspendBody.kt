/*
 * Adapts the callback-based credits fetch to a coroutine: start() passes the credit list or error
 * to completion, then resumes the waiting continuation.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UserCreditsSuspendBody(private val context: Context, private val completion: (List<MarianaTekCredit>?, String?) -> Unit, private val awaited: Continuation<Unit>) {
    fun start() {
        MarianaTekAPIHelper.getUserCredits(context = context) { creditList, errorMsg ->
            completion(creditList, errorMsg)
            awaited.resume(Unit)
        }
    }
}
