/*
 * Passes a goal challenge found by code, and any error, straight through to the completion.
 */
package com.ixtedor.drabelor.sql

class GoalChallengeByCodeCallback(private val completion: (SqlGoalChallengeStruct?, Error?) -> Unit) : (SqlGoalChallengeStruct?, Error?) -> Unit {
    override fun invoke(struct: SqlGoalChallengeStruct?, e: Error?) {
        completion(struct, e)
    }
}
