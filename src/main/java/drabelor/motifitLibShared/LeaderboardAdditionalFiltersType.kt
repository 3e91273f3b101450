/*
 * Lists the extra filter categories that can narrow a leaderboard.
 */
package drabelor.motifitLibShared

enum class LeaderboardAdditionalFiltersType {
    Audience,
    Age,
    Gender
}
