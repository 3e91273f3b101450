/*
 * Adapts a credits result callback for a coroutine: forwards the result to the completion first,
 * then resumes the awaiting continuation so the suspended caller continues afterwards.
 */
package com.ixtedor.drabelor.basecamp

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UserCreditsSuspendCallback(val completion: (List<MarianaTekCredit>?, String?) -> Unit, val awaited: Continuation<Unit>) : Function2<List<MarianaTekCredit>?, String?, Unit> {
    override fun invoke(marianaTekCredits: List<MarianaTekCredit>?, error: String?) {
        completion(marianaTekCredits, error)
        awaited.resume(Unit)
    }
}
