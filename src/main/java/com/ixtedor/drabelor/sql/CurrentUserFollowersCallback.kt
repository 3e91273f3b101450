/*
 * Follower-list callback whose invoke ignores both lists and the error entirely.
 */
package com.ixtedor.drabelor.sql

object CurrentUserFollowersCallback : (List<SqlFollowerStruct>?, List<SqlFollowerStruct>?, Error?) -> Unit {
    override fun invoke(interestingPeople: List<SqlFollowerStruct>?, followers: List<SqlFollowerStruct>?, error: Error?) { }
}
