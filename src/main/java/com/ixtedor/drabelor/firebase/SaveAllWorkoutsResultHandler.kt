/*
 * Reports whether a saveAllWorkouts callable returned a map, logging its "result" string when one
 * is present.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class SaveAllWorkoutsResultHandler(private val completion: (Boolean, Error?) -> Unit) : (HttpsCallableResult) -> Unit {
    override fun invoke(result: HttpsCallableResult) {
        (result.data as? MutableMap<*, *>)?.let { data ->
            (data["result"] as? String)?.let {
                motiFitLib.debugLog("Firebase Function: saveAllWorkouts $it")
            }
            // Any map succeeds, with or without a "result" string; anything else fails with an
            // Error.
            completion(true, null)
        } ?: completion(false, Error("Unexpected saveAllWorkouts result"))
    }
}
