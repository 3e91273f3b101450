/*
 * Bundles a user, their current career record and a mutable list of past career records.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.SqlUserCareer
import com.ixtedor.drabelor.sql.SqlUser

data class SocialProfileCareerNoWorkoutsCell(
    val user: SqlUser,
    val currentCareer: SqlUserCareer,
    val pastCareers: MutableList<SqlUserCareer>
)
