/*
 * Data class wrapping one SqlGoalChallengeStruct, with generated equality and copy.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct

data class PastGoalChallenge(
    var challenge: SqlGoalChallengeStruct
)
