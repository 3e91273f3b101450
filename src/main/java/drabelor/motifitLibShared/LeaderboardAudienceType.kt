/*
 * Gives each leaderboard audience a fixed integer code from 0 to 8, and fromInt maps a stored code
 * back to its constant through a prebuilt map.
 */
package drabelor.motifitLibShared

enum class LeaderboardAudienceType(var value: Int) {
    IxtedorUsers(0),
    Following(1),
    Followers(2),
    Group(3),
    GoalChallenge(4),

    GroupFollowing(5),
    GroupFollowers(6),

    GoalChallengeFollowing(7),
    GoalChallengeFollowers(8);

    companion object {
        private val map = LeaderboardAudienceType.values().associateBy(
            LeaderboardAudienceType::value
        )

        /**
         * Returns null for undeclared codes, e.g. fromInt(9).
         */
        fun fromInt(type: Int) = map[type]
    }
}
