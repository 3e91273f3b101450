/*
 * Pairs a leaderboard filter category with an optional integer selection.
 */
package drabelor.motifitLibShared

data class AdditionalLeaderboardFilters(val filterType: AdditionalLeaderboardFiltersType, val enumValue: Int?)
