/*
 * Pairs a challenge identifier with a days-left count defaulting to zero.
 */
package com.ixtedor.drabelor.adapters

data class GoalChallengeProgressCell (
    var challengeId:String,
    var daysLeft :Int = 0
)
