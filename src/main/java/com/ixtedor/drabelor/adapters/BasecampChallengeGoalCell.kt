/*
 * Holds a challenge goal cell's badge and prize image URLs, title and badge ID, each of which may
 * be null.
 */
package com.ixtedor.drabelor.adapters

data class BasecampChallengeGoalCell(
    var badgeURL: String?,
    var prizeImageUrl: String?,
    var cellTitle: String?,
    var badgeID: String?
)
