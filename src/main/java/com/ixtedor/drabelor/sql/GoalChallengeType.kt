/*
 * Lists the three goal challenge kinds: goalChallenge, ixtedor and verified.
 */
package com.ixtedor.drabelor.sql

enum class GoalChallengeType
{
    goalChallenge,
    ixtedor,
    verified
}
