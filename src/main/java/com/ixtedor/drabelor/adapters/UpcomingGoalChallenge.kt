/*
 * Wraps one SqlGoalChallengeStruct; equality and hashing follow the struct's own equals.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct

data class UpcomingGoalChallenge(var challenge: SqlGoalChallengeStruct)
