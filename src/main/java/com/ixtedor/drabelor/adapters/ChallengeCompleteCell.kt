/*
 * Holds one mutable title; two instances are equal when their titles match.
 */
package com.ixtedor.drabelor.adapters

data class ChallengeCompleteCell(
    var title: String
)
