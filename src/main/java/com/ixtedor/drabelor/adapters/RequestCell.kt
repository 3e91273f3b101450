/*
 * Pairs a user's id, name and handle with an optional SqlGroup.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGroup

data class RequestCell(
    var userId: String,
    var name: String,
    var handle: String,
    var group: SqlGroup?
)
