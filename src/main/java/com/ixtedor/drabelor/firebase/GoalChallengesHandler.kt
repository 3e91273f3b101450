/*
 * Turns a callable function's list payload into goal challenges. Each map element goes through
 * owner.getGoalChallenge, and only non-null results are kept. The completion gets the list, and
 * its error argument is always null.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.google.firebase.functions.HttpsCallableResult

internal class GoalChallengesHandler constructor(
    private val completion: (List<SqlGoalChallengeStruct>?, Error?) -> Unit,
    private val owner: FirebaseFunctions,
) :
    ((HttpsCallableResult) -> Unit) {
    override fun invoke(result: HttpsCallableResult) {
        if(result.data is ArrayList<*>) {
            val groupList: MutableList<SqlGoalChallengeStruct> = mutableListOf()
            (result.data as ArrayList<*>)?.forEach {
                if(it is MutableMap<*,*>){
                    owner.getGoalChallenge(it as MutableMap<String,Any?> )?.let{
                        groupList.add(it)
                    }
                }
            }
            // Both branches pass the list, so an empty result arrives as an empty list rather than
            // null, and a payload that is not a list also gets an empty list.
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
