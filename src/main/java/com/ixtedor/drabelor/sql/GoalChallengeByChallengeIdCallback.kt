/*
 * Forwards a goal challenge looked up by id, with any error, unchanged to the given completion.
 */
package com.ixtedor.drabelor.sql

class GoalChallengeByChallengeIdCallback(private val completion: (SqlGoalChallengeStruct?, Error?) -> Unit) : (SqlGoalChallengeStruct?, Error?) -> Unit {
    override fun invoke(struct: SqlGoalChallengeStruct?, e: Error?) {
        completion(struct, e)
    }
}
