/*
 * Wraps a single SqlGoalChallengeStruct in a mutable data-class field.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct

data class FeaturedGoalChallenge(
    var challenge: SqlGoalChallengeStruct
);
