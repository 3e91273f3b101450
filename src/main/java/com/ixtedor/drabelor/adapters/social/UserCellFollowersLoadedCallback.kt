/*
 * Ends the follower and following reload: it ignores both lists, only logs an error, and
 * broadcasts FOLLOW_REQUEST_SENT even if the reload failed.
 */
package com.ixtedor.drabelor.adapters.social

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.sql.SqlFollowerStruct

object UserCellFollowersLoadedCallback :
    ((List<SqlFollowerStruct>?, List<SqlFollowerStruct>?, Error?) -> Unit) {
    override operator fun invoke(
        followerList: List<SqlFollowerStruct>?,
        followingList: List<SqlFollowerStruct>?,
        e: Error?
    ) {
        if (e != null) {
            motiFitLib.debugLog("getFollowersAndFollowing(): " + e.message)
        }

        IXTEDORPulse.broadcastCenter?.broadcastUpdate("FOLLOW_REQUEST_SENT")
    }
}
