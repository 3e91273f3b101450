/*
 * Pairs a blocked user with a date-time held as dateFollowed.
 */
package com.ixtedor.drabelor.sql

import org.joda.time.LocalDateTime

data class SqlBlockedUserStruct(
        var user:SqlUser,
        var dateFollowed:LocalDateTime
)
