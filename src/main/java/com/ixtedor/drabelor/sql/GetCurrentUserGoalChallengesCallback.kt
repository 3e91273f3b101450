package com.ixtedor.drabelor.sql

class GetCurrentUserGoalChallengesCallback(
    private val completion: (List<SqlGoalChallengeStruct>?, Error?) -> Unit,
    private val server: SqlServer
) : (List<SqlGoalChallengeStruct>?, Error?) -> Unit {
    override fun invoke(challengeStructs: List<SqlGoalChallengeStruct>?, error: Error?) {
        // Only a non-empty list replaces the cache. Null or empty keeps the previous cached value.
        if (challengeStructs?.isNotEmpty() == true) {
            server.currentUserGoalChallenges = challengeStructs
            completion(challengeStructs, error)
            return
        }
        completion(challengeStructs, error)
    }
}
