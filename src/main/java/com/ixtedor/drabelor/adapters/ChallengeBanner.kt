/*
 * Data class holding one mutable flag for whether a challenge was joined.
 */
package com.ixtedor.drabelor.adapters

data class ChallengeBanner(
    var hasJoinedChallenge: Boolean
)
