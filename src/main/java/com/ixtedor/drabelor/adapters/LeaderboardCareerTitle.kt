/*
 * Holds one UserCareerType in a mutable data class, compared by that value.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.UserCareerType

data class LeaderboardCareerTitle(
    var careerType: UserCareerType
)
