/*
 * Collects blocked users from a list result by passing each map element to
 * functions.getBlockedUser and keeping the non-null results. A non-list result and non-map
 * elements are skipped.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlBlockedUserStruct
import com.google.firebase.functions.HttpsCallableResult

internal class BlockedUsersCallback(val completion : (List<SqlBlockedUserStruct>?, Error?)->Unit, val functions: FirebaseFunctions) : Function1<HttpsCallableResult, Unit>
{
    override fun invoke(result: HttpsCallableResult)
    {
        var outArray = ArrayList<SqlBlockedUserStruct>()
        (result.data as? ArrayList<*>)?.let{ outResult ->
            for(item in outResult)
            {
                if(item is MutableMap<*, *>)
                {
                    functions.getBlockedUser(item)?.let { blockedUser ->
                        outArray.add(blockedUser)
                    }
                }
            }
        }
        // When nothing was collected, for whatever reason, completion gets (null, null) rather
        // than an empty list.
        if(outArray.isEmpty())
        {
            completion(null, null)
        }else
        {
            completion(outArray, null)
        }
    }


}
