/*
 * Holds one mutable challenge identifier as a data class value.
 */
package com.ixtedor.drabelor.adapters

data class GoalChallengeOverview (
    var challengeId:String
)
