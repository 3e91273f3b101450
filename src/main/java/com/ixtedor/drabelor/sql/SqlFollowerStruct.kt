/*
 * Pairs a user with the date of a follow and whether it was accepted.
 */
package com.ixtedor.drabelor.sql

import org.joda.time.LocalDateTime

data class SqlFollowerStruct(
    var user: SqlUser,
    var dateFollowed: LocalDateTime,
    var accepted: Boolean
)
