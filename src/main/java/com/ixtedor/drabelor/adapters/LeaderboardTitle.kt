/*
 * Carries one mutable title; instances compare equal when their titles are equal.
 */
package com.ixtedor.drabelor.adapters

data class LeaderboardTitle(
    var title: String
)
