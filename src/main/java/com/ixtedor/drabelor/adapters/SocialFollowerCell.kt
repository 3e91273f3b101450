/*
 * Wraps one follower record so it can serve as a list item.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlFollowerStruct

data class SocialFollowerCell(val follower: SqlFollowerStruct)
