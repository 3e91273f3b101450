package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct

//
//    SuggestedGoalChallenge: wraps a suggested goal challenge
//
data class SuggestedGoalChallenge(var challenge: SqlGoalChallengeStruct)
