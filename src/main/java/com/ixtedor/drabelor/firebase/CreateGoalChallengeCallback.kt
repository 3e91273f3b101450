/*
 * Extracts a goal challenge id and a code from the nested "data" map of a map result and wraps
 * them in FirebaseFunctions.GoalChallengeResult for completion.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class CreateGoalChallengeCallback(val completion: (FirebaseFunctions.GoalChallengeResult?, Error?)->Unit) : Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        if(result.data is MutableMap<*, *>)
        {
            val data: MutableMap<*, *> = result.data as MutableMap<*, *>
            if(data["data"] is MutableMap<*, *>)
            {
                val newData = data["data"] as MutableMap<*, *>
                // Both values must be strings. If either is missing or of another type, or if any
                // outer level is not a map, completion gets (null, null).
                if(newData["goalChallengeId"] is String && newData["code"] is String)
                {
                    val challengeId = newData["goalChallengeId"] as String;
                    val code = newData["code"] as String;
                    completion(FirebaseFunctions.GoalChallengeResult(challengeId, code), null)
                    return
                }
            }
        }
        completion(null, null)
    }
}
