/*
 * Parses the list returned by a callable function into users through getUser and reports them once
 * through the completion, sending null when the result is not a list or no element produces a
 * user; the error is never non-null.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlUser
import com.google.firebase.functions.HttpsCallableResult

class GetGoalChallengeUserRequestsCallback(private val completion : (members : List<SqlUser>?, error : Error?) -> Unit, private val functions : FirebaseFunctions) : (HttpsCallableResult) -> Unit
{
    override fun invoke(result: HttpsCallableResult)
    {
        val data = result.data as? ArrayList<*>
        if (data != null)
        {
            val userList = ArrayList<SqlUser>()

            //add users to array
            for (element in data)
            {
                // Non-map elements are ignored instead of throwing, and a null from getUser drops
                // that element.
                val elementMap = element as? MutableMap<*, *>
                if (elementMap != null)
                {
                    val user = functions.getUser(elementMap)
                    if (user != null)
                    {
                        userList.add(user)
                    }
                }
            }

            //return result as long as array is not empty
            if (userList.size > 0)
            {
                completion (userList, null)
            }
            else
            {
                completion (null, null)
            }
        }
        else
        {
            // The result data was null or not an ArrayList, so there was nothing to parse.
            completion (null, null)
        }
    }
}
