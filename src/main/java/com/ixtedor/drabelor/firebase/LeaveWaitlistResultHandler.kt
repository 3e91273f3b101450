/*
 * Handles a Firebase callable result for leaving a waitlist; an instance is itself the result
 * callback.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.basecamp.MarianaTekClassStatus
import com.google.firebase.functions.HttpsCallableResult

internal class LeaveWaitlistResultHandler(private val completion: (MarianaTekClassStatus, String?) -> Unit) : (HttpsCallableResult) -> Unit {
    override fun invoke(result: HttpsCallableResult) {
        (result.data as? MutableMap<*, *>)?.let { data ->
            if (data["data"] is MutableMap<*, *>) {
                motiFitLib.debugLog("BCF > leaveWaitlist() > success")
                // A map whose "data" entry is a map reports the class open, with no message.
                completion(MarianaTekClassStatus.open, null)
            }
        }
    }
}
