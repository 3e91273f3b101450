/*
 * Relays a list of groups and any error unchanged to the wrapped completion.
 */
package com.ixtedor.drabelor.sql

class GroupsCallback(private val completion: (List<SqlGroupStruct>?, Error?) -> Unit) : (List<SqlGroupStruct>?, Error?) -> Unit {
        override fun invoke(list: List<SqlGroupStruct>?, e: Error?) {
        completion(list, e)
    }
}
