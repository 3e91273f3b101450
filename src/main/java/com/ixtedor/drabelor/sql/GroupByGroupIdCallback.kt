/*
 * Forwards a group fetched by group id, and any error, directly to the completion.
 */
package com.ixtedor.drabelor.sql

class GroupByGroupIdCallback(private val completion: (SqlGroupStruct?, Error?) -> Unit) : (SqlGroupStruct?, Error?) -> Unit {
        override fun invoke(struct: SqlGroupStruct?, e: Error?) {
        completion(struct, e)
    }
}
