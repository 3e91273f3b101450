/*
 * Relays a goal-challenge list and its error to the completion without filtering or logging.
 */
package com.ixtedor.drabelor.sql

class GoalChallengesCallback(private val completion: (List<SqlGoalChallengeStruct>?, Error?) -> Unit) : (List<SqlGoalChallengeStruct>?, Error?) -> Unit {
    override fun invoke(list: List<SqlGoalChallengeStruct>?, e: Error?) {
        completion(list, e)
    }
}
