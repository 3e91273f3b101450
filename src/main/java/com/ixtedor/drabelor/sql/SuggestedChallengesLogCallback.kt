/*
 * Logs a suggested-challenges result: the error message if given and the number of challenges if a
 * list arrived; the two checks run independently.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.firebase.motiFitLib

val SuggestedChallengesLogCallback : (List<SqlChallengeStruct>?, Error?) -> Unit = { suggested_challenges, error ->
    if (error != null) motiFitLib.debugLog("SqlServer getSuggestedChallenges: " + error.message)
    if (suggested_challenges != null) motiFitLib.debugLog("SqlServer getSuggestedChallenges: " + suggested_challenges.size + " Challenges For Current User")
}
