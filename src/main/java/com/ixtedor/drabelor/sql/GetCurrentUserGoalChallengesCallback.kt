package com.ixtedor.drabelor.sql

class GetCurrentUserGoalChallengesCallback(
    private val completion: (List<SqlGoalChallengeStruct>?, Error?) -> Unit,
    private val server: SqlServer
) : (List<SqlGoalChallengeStruct>?, Error?) -> Unit {
    override fun invoke(challengeStructs: List<SqlGoalChallengeStruct>?, error: Error?) {
        // Any non-null list, even an empty one, replaces the cache. Null keeps the previous cached value.
        if (challengeStructs != null) {
            server.currentUserGoalChallenges = challengeStructs
            completion(challengeStructs, error)
            return
        }
        completion(challengeStructs, error)
    }
}
