/*
 * Receives the followers and following lists refetched after a follow request is accepted, and
 * ignores them and any error.
 */
package com.ixtedor.drabelor.sql

internal object AcceptFollowRequestFollowersCallback : (List<SqlFollowerStruct>?, List<SqlFollowerStruct>?, Error?) -> Unit {
    override fun invoke(followers: List<SqlFollowerStruct>?, following: List<SqlFollowerStruct>?, error: Error?) {
    }
}
