/*
 * Holds one mutable title string; copy and equals work on that field.
 */
package com.ixtedor.drabelor.adapters

data class LeaderboardMessage(
    var title: String
)
