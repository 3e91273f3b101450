/*
 * Accepts following and follower lists plus an optional error, and does nothing with any of them.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.sql.SqlFollowerStruct

object FollowUserUsersCallback: (List<SqlFollowerStruct>?, List<SqlFollowerStruct>?, Error?) -> Unit {
    override fun invoke(following: List<SqlFollowerStruct>?, followers: List<SqlFollowerStruct>?, error: Error?) {

    }
}
