/*
 * Reduces a callable function result to a Boolean and passes it to completion.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class AcceptFollowRequestCallback(val completion: (Boolean?, Error?)->Unit) : Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        var ret = false
        val resultMap = result.data
        if(resultMap is MutableMap<*, *>)
        {
            val data = resultMap["data"]
            if(data is Boolean)
            {
                ret = data
            }
        }

        // The error argument is null on every path, so false covers both a false "data" value and
        // a result that is not a map holding a Boolean.
        completion(ret, null)
    }
}
