/*
 * Groups one required user badge and up to two optional ones for a row, with a see-all flag that
 * defaults to true.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlUserBadgeStruct

data class SocialBadgeCell(var badgeOne: SqlUserBadgeStruct,
                           var badgeTwo: SqlUserBadgeStruct? = null,
                           var badgeThree: SqlUserBadgeStruct? = null,
                           var seeAll: Boolean = true)
