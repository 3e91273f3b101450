/*
 * Passes a group fetched by code, plus any error, unchanged to the completion.
 */
package com.ixtedor.drabelor.sql

class GroupByCodeCallback(private val completion: (SqlGroupStruct?, Error?) -> Unit) : (SqlGroupStruct?, Error?) -> Unit {
    override fun invoke(struct: SqlGroupStruct?, e: Error?) {
        completion(struct, e)
    }
}
