/*
 * Forwards the challenge found by code, and its error, unchanged to the wrapped completion.
 */
package com.ixtedor.drabelor.sql

class GetChallengeByCodeCallback(
    private val completion: ((SqlChallengeStruct?, Error?) -> Unit)
) : (SqlChallengeStruct?, Error?) -> Unit {
    override fun invoke(challengeStruct: SqlChallengeStruct?, error: Error?) {
        completion(challengeStruct, error)
    }
}
