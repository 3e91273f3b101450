/*
 * Passes completion the Boolean "data" entry of a map result as the success flag.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class FollowUserCallback(val completion : (Boolean?, Error?)->Unit): Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        var success = false
        val resultMap = result.data
        if(resultMap is MutableMap<*, *>)
        {
            val data = resultMap["data"]
            if(data is Boolean)
            {
                success = data
            }
        }

        // Success stays false unless "data" is a Boolean, and the error argument is null in every
        // case.
        completion(success, null)
    }
}
