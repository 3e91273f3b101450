/*
 * Orders goal challenges by goalChallenge.suggestedIndex in ascending order, so sorting places the
 * lowest index first.
 */
package com.ixtedor.drabelor.fragments

import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct

class ChallengeSuggestedIndexComparator: Comparator<SqlGoalChallengeStruct> {
    override fun compare(a: SqlGoalChallengeStruct, b: SqlGoalChallengeStruct): Int =
        compareValues(a.goalChallenge.suggestedIndex, b.goalChallenge.suggestedIndex)
}
