/*
 * Ignores the reloaded request list and its error, and reports the success flag given at
 * construction with a null error.
 */
package com.ixtedor.drabelor.sql

class DeleteFollowRequestListCallback(
    private val completion: (Boolean, Error?) -> Unit,
    private val success: Boolean
) : (List<SqlFollowerStruct>?, Error?) -> Unit {
    override fun invoke(list: List<SqlFollowerStruct>?, error: Error?) {
        completion(success, null)
    }
}
