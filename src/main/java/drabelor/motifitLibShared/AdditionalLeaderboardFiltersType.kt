/*
 * Lists the categories of extra leaderboard filters that a filter entry can name.
 */
package drabelor.motifitLibShared

enum class AdditionalLeaderboardFiltersType {
    FilterIcon,
    AudienceType,
    AgeRange,
    Gender
}
