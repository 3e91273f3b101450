/*
 * Builds one leaderboard entry from a loosely typed map, keeping the defaults of null and 0 when a
 * key is missing or holds another type.
 */
package com.ixtedor.drabelor.activities.social

class ChallengeLeaderboardValue(map: Map<String, Any>) {
    var marianaTekUserId: String? = null
    var numberOfClasses: Int = 0

    init {
        // User Id
        (map["marianaTekUserId"] as? String)?.let {
            marianaTekUserId = it
        }
        // Number of Classes
        (map["numberOfClasses"] as? Long)?.let {
            numberOfClasses = it.toInt()
        }
    }

}
