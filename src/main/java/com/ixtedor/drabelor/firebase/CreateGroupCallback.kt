/*
 * Reads groupId and code from the nested "data" map of a callable result and passes them to
 * completion as FirebaseFunctions.GroupReturn.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class CreateGroupCallback(val completion: (FirebaseFunctions.GroupReturn?, Error?)->Unit) : Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        if(result.data is MutableMap<*, *>)
        {
            val data: MutableMap<*, *> = result.data as MutableMap<*, *>
            if(data["data"] is MutableMap<*, *>)
            {
                val newData = data["data"] as MutableMap<*, *>
                // Any shape mismatch falls through to (null, null), so a null group is the only
                // sign of failure.
                if(newData["groupId"] is String && newData["code"] is String)
                {
                    val groupId = newData["groupId"] as String;
                    val code = newData["code"] as String;
                    completion(FirebaseFunctions.GroupReturn(groupId, code), null)
                    return
                }
            }
        }
        completion(null, null)
    }
}
