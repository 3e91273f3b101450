/*
 * Parses a callable result that lists users. Each map element of a list payload goes through
 * owner.getUser, and the non-null users are collected for the completion.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlUser
import com.google.firebase.functions.HttpsCallableResult

internal class GroupMemberListHandler constructor(
    private val completion: (List<SqlUser>?, Error?) -> Unit,
    private val owner: FirebaseFunctions,
) :
    ((HttpsCallableResult) -> Unit) {
    override fun invoke(result: HttpsCallableResult) {
        if(result.data is ArrayList<*>) {
            val groupList: MutableList<SqlUser> = mutableListOf()
            (result.data as ArrayList<*>)?.forEach {
                if(it is MutableMap<*,*>){
                    owner.getUser(it as MutableMap<String,Any?>)?.let{
                        groupList.add(it)
                    }
                }
            }
            // Unlike the group list handlers, an empty collection is reported as null rather than
            // an empty list, and the error argument is always null.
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
