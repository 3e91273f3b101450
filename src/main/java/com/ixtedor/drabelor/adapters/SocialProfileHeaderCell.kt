/*
 * Wraps one SqlUser as a data-class model with value equality.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlUser

data class SocialProfileHeaderCell(
        val user: SqlUser)
