/*
 * Groups one SqlUser, its current SqlUserCareer and a mutable list of past ones.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.SqlUserCareer
import com.ixtedor.drabelor.sql.SqlUser

data class SocialProfileGoatCareerCell(val user: SqlUser, val currentCareer: SqlUserCareer,
                                       val pastCareers: MutableList<SqlUserCareer>)
