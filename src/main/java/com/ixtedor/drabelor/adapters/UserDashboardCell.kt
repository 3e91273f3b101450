/*
 * Wraps one SqlUser; equality and hashing follow the wrapped user's equals.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlUser

data class UserDashboardCell(var sqlUser: SqlUser)  {
}
