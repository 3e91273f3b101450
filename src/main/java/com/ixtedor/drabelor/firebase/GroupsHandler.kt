/*
 * Converts a callable function's list payload into groups. Each map element goes through
 * owner.getGroup, and only non-null results are kept before the completion is invoked.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.google.firebase.functions.HttpsCallableResult

internal class GroupsHandler constructor(
    private val completion: (List<SqlGroupStruct>?, Error?) -> Unit,
    private val owner: FirebaseFunctions,
) :
    ((HttpsCallableResult) -> Unit) {
    override fun invoke(result: HttpsCallableResult) {
        if(result.data is ArrayList<*>) {
            val groupList: MutableList<SqlGroupStruct> = mutableListOf()
            (result.data as ArrayList<*>)?.forEach {
                if(it is MutableMap<*,*>){
                    owner.getGroup(it as MutableMap<String,Any?> )?.let{
                        groupList.add(it)
                    }
                }
            }
            // The list is passed in either branch, and a payload that is not a list gets a fresh
            // empty list, so the completion never sees a null list or an error.
            if(groupList.size > 0) {
                completion(groupList, null)
            } else {
                completion(groupList, null)
            }
        } else {
            completion(mutableListOf(), null)
        }
    }

}
