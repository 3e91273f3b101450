/*
 * Wraps one group record as a data class, so equality and hashing come from that record.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGroupStruct

data class CommunityGroup(var sqlGroupStruct: SqlGroupStruct)
