/*
 * Relays the featured challenge list and its error to the wrapped completion without caching or
 * filtering.
 */
package com.ixtedor.drabelor.sql

class GetFeaturedChallengesCallback(
    private val completion: (List<SqlChallengeStruct>?, Error?) -> Unit
) : (List<SqlChallengeStruct>?, Error?) -> Unit {
    override fun invoke(featured: List<SqlChallengeStruct>?, error: Error?) {
        completion(featured, error)
    }
}
