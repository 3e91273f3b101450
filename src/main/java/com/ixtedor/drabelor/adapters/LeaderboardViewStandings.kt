/*
 * Holds a single mutable title; equality and hash code depend on it alone.
 */
package com.ixtedor.drabelor.adapters

data class LeaderboardViewStandings(
    var title: String
)
