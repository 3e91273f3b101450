package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGroupStruct

/**
 * Header item for a group
 */
data class GroupHeader(
    var sqlGroupStruct: SqlGroupStruct
)
