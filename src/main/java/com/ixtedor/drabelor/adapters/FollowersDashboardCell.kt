/*
 * Wraps one SqlUser as a value with data-class equality and copy.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlUser

data class FollowersDashboardCell(var sqlUser: SqlUser)
