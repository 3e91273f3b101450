/*
 * Holds one LeaderboardAdditionalFiltersType in a mutable data class for a list cell.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.LeaderboardAdditionalFiltersType

data class LeaderboardAdditionalFiltersCell(
    var type: LeaderboardAdditionalFiltersType
)
