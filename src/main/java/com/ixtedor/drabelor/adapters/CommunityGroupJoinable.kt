/*
 * Wraps one group record like CommunityGroup, but as a separate type, so the two never compare
 * equal even with an equal record.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGroupStruct

data class CommunityGroupJoinable(var sqlGroupStruct: SqlGroupStruct)
