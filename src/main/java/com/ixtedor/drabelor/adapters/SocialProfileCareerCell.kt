/*
 * Bundles one user with their current career and past careers as profile-cell data.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.SqlUserCareer
import com.ixtedor.drabelor.sql.SqlUser

data class SocialProfileCareerCell (val user: SqlUser, val currentCareer: SqlUserCareer,val pastCareers: List<SqlUserCareer>) {
}
