/*
 * Writes the current user's goal-challenges result to the debug log; the error and the list count
 * are checked separately, so neither hides the other.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.motiFitLib

val CurrentUserGoalChallengesLogCallback : (List<SqlGoalChallengeStruct>?, Error?) -> Unit = { challenges, error ->
    if (error != null) motiFitLib.debugLog("SqlServer getCurrentUserGoalChallenges: " + error.message)
    if (challenges != null) motiFitLib.debugLog("SqlServer getCurrentUserGoalChallenges: " + challenges.size + " Challenges For Current User")
}
