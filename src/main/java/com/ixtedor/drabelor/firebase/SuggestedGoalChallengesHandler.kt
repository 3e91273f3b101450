/*
 * Collects the goal challenges that functions.getGoalChallenge can parse from a list result and
 * passes them to the completion callback.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.google.firebase.functions.HttpsCallableResult

class SuggestedGoalChallengesHandler(
    private val completion: (List<SqlGoalChallengeStruct>?, Error?) -> Unit,
    private val functions: FirebaseFunctions
) : Function1<HttpsCallableResult, Unit> {
    override fun invoke(result: HttpsCallableResult) {

        val suggestions = mutableListOf<SqlGoalChallengeStruct>()

        (result.data as? ArrayList<*>)?.forEach {
            // Each element is cast to a map without a check, so a non-map element throws instead
            // of being skipped.
            functions.getGoalChallenge(it as MutableMap<String, Any>)?.let {
                suggestions.add(it)
            }
        }

        if (suggestions.count() > 0) completion(suggestions, null) else completion(null, null)
    }
}
