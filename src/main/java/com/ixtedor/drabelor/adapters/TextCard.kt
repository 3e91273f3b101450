/*
 * Pairs key, title and direction strings with one SqlGroupStruct.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.sql.SqlGroupStruct

data class TextCard(var key: String, var title: String, var direction: String,
                    var sqlGroupStruct: SqlGroupStruct)
