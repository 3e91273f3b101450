/*
 * Forwards the challenge list, null or not, and its error unchanged to the wrapped completion.
 */
package com.ixtedor.drabelor.sql

class GetChallengesCallback(
    private val completion: (List<SqlChallengeStruct>?, Error?) -> Unit
) : (List<SqlChallengeStruct>?, Error?) -> Unit {
    override fun invoke(challengeStructs: List<SqlChallengeStruct>?, error: Error?) {
        completion(challengeStructs, error)
    }
}
