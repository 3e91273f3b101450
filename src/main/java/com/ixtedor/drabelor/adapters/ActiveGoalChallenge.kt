/*
 * Mutable holder for a single goal challenge record, compared by value.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct

data class ActiveGoalChallenge(
    var challenge: SqlGoalChallengeStruct
)
