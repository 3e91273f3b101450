/*
 * Enumerates challenge kinds, each carrying an integer code.
 */
package com.ixtedor.drabelor.basecamp

enum class BasecampChallengeType(val value: Int) {
    TEAMS_AND_LEADERBOARD(0),
    PROGRESS_AND_CLASSES_LEADERBOARD(1),
    TAG_TEAM_CHALLENGE(2),
    UNSUPPORTED(-2);

    companion object {
        /**
         * Searches the constants linearly by code. An unlisted code such as 5 returns null rather
         * than UNSUPPORTED.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value }
    }
}
