/*
 * Collects the challenges that functions.getChallenge can parse from a list result and passes them
 * to the completion callback.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.google.firebase.functions.HttpsCallableResult

class SuggestedChallengesHandler(
    private val completion: (List<SqlChallengeStruct>?, Error?) -> Unit,
    private val functions: FirebaseFunctions
) : Function1<HttpsCallableResult, Unit> {
    override fun invoke(result: HttpsCallableResult) {

        val suggestions = mutableListOf<SqlChallengeStruct>()

        (result.data as? ArrayList<*>)?.forEach {
            functions.getChallenge(it as MutableMap<String, Any>)?.let {
                suggestions.add(it)
            }
        }

        // When nothing parses, or the result is not a list, both arguments are null rather than an
        // error.
        if (suggestions.count() > 0) completion(suggestions, null) else completion(null, null)
    }
}
