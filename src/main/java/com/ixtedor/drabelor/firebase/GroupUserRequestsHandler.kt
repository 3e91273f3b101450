/*
 * Builds a user list from a callable result whose payload is a list of maps. Each map goes through
 * owner.getUser, and elements that are not maps or that yield no user are dropped.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlUser
import com.google.firebase.functions.HttpsCallableResult

internal class GroupUserRequestsHandler constructor(
    private val completion: (List<SqlUser>?, Error?) -> Unit,
    private val owner: FirebaseFunctions,
) :
    ((HttpsCallableResult) -> Unit) {
    override fun invoke(result: HttpsCallableResult) {

        if(result.data is ArrayList<*>) {
            val groupList: MutableList<SqlUser> = mutableListOf()
            (result.data as ArrayList<Any?>)?.forEach { data ->
                if(data is MutableMap<*,*>){
                    owner.getUser(data as MutableMap<String,Any?> )?.let{ user ->
                        groupList.add(user)
                    }
                }
            }

            // An empty list and a payload that is not a list both arrive as null with no error, so
            // callers cannot tell them apart.
            if(groupList.size > 0) {
                completion(groupList, null)
            } else {
                completion(null, null)
            }
        } else {
            completion(null, null)
        }
    }

}
