/*
 * Wraps one SqlChallengeStruct as a typed item for a challenge list.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlChallengeStruct

data class JoinableChallenge(
    var sqlChallengeStruct: SqlChallengeStruct
)
