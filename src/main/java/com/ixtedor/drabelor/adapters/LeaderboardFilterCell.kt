/*
 * Holds a nullable title string; equality and copies go by that title alone.
 */
package com.ixtedor.drabelor.adapters

data class LeaderboardFilterCell (
    var title: String?
)
