/*
 * Pairs a badge with an optional user-badge record and an optional date.
 */
package com.ixtedor.drabelor.sql

import java.util.Date

data class SqlUserBadgeStruct(
    var badge: SqlBadge,
    var userBadge: SqlUserBadge?,
    var date: Date?
    )
