/*
 * No-op target for the follower refresh made after a follow request is deleted.
 */
package com.ixtedor.drabelor.sql

object DeleteFollowRequestFollowersCallback : (List<SqlFollowerStruct>?, List<SqlFollowerStruct>?, Error?) -> Unit {
    override fun invoke(followers: List<SqlFollowerStruct>?, following: List<SqlFollowerStruct>?, error: Error?) {

    }
}
