/*
 * Wraps one SqlChallengeStruct; reassigning it changes the item's equality and hash.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlChallengeStruct

data class UserChallenge(var sqlChallengeStruct: SqlChallengeStruct)  {
}
