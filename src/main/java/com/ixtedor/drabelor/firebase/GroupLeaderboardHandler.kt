/*
 * Turns a callable result holding a single map into a group paired with its numeric score.
 * owner.getGroup parses the group, and the score comes from the map's Value key.
 */
package com.ixtedor.drabelor.firebase

import com.google.firebase.functions.HttpsCallableResult

internal class GroupLeaderboardHandler constructor(
    private val completion: (FirebaseFunctions.GroupLeaderboardValue?, Error?) -> Unit,
    private val owner: FirebaseFunctions,
) :
    ((HttpsCallableResult) -> Unit) {
    override fun invoke(result: HttpsCallableResult) {
            if(result.data is MutableMap<*,*> ) {
                val groupStruct = owner.getGroup(result.data as MutableMap<String,Any?> )
                var value: Double? = null
                // Value is read through toString, so a number or a numeric string both parse: 42
                // or "42" become 42.0, while "n/a" gives null.
                if(groupStruct != null && (result.data as MutableMap<String,Any?>)["Value"] != null){
                    value = (result.data as MutableMap<String,Any?>)["Value"].toString().toDoubleOrNull()
                }
                // A missing group and an unparseable or absent value both report the same Group
                // Not Found error with a null result.
                if(groupStruct != null && value != null) {
                    completion(FirebaseFunctions.GroupLeaderboardValue(group = groupStruct, value = value), null)
                } else {
                    completion(null, Error("Group Not Found"))
                }
            } else {
                completion(null, Error("Group Not Found"))
            }
        }
}
