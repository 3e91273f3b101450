/*
 * Leaderboard date ranges: fixed Week, Month and Year, plus a Custom range.
 */
package drabelor.motifitLibShared

enum class LeaderboardDateType {
    Week,
    Month,
    Year,
    Custom
}
