/*
 * Converts a list result into challenge events through functions.getChallengeEvent and drops the
 * elements it returns null for.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlChallengeEvent
import com.google.firebase.functions.HttpsCallableResult

internal class ChallengeEventsCallback(val completion: (List<SqlChallengeEvent>?, Error?)->Unit, val functions: FirebaseFunctions) : Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        var results = mutableListOf<SqlChallengeEvent>()
        (result.data as? ArrayList<*>)?.let{ eventArray ->
            eventArray.forEach {
                (it as MutableMap<*, *>).let { it ->
                    functions.getChallengeEvent(it)?.let{
                        results.add(it)
                    }
                }
            }
        }
        // An empty result gives (null, null), and the error argument is null on every path.
        if(results.isEmpty())
        {
            completion(null, null)
        }else
        {
            completion(results, null)
        }
    }
}
