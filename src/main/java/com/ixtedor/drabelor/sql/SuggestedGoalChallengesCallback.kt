/*
 * Filters suggested goal challenges against the server's current-user goal challenges, stores the
 * filtered list on the server and passes it to the completion.
 */
package com.ixtedor.drabelor.sql

class SuggestedGoalChallengesCallback(private val completion: (List<SqlGoalChallengeStruct>?, Error?) -> Unit, private val server : SqlServer) : (List<SqlGoalChallengeStruct>?, Error?) -> Unit {
    override fun invoke(list: List<SqlGoalChallengeStruct>?, e: Error?) {
        // A null or empty list is reported to the completion as null and leaves the server's
        // stored suggestions as they were.
        if (list != null && list.isNotEmpty()) {
            // Keep only challenges the current user is not already part of
            val cleaned_list : MutableList<SqlGoalChallengeStruct> = mutableListOf()
            for (struct in list) {
                var should_add = true
                // Matching is by goalChallengeId; if the server holds no current list, every
                // suggestion is kept. For example, suggestions with ids 1, 2 and 3 checked against
                // an owned id of 2 leave 1 and 3.
                val current_user_goal_challenges = server.currentUserGoalChallenges
                if (current_user_goal_challenges != null)
                    for (current_user_struct in current_user_goal_challenges)
                        if (struct.goalChallenge.goalChallengeId == current_user_struct.goalChallenge.goalChallengeId)
                            should_add = false
                if (should_add)
                    cleaned_list.add(struct)
            }
            if (list.isNotEmpty())
                server.suggestedGoalChallenges = cleaned_list
            completion(cleaned_list, e)
        } else {
            completion(null, e)
        }
    }
}
