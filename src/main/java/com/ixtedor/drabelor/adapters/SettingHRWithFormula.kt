/*
 * Setting row data: key is fixed, detail may be null.
 */
package com.ixtedor.drabelor.adapters

data class SettingHRWithFormula(
    val key: String,
    var title: String,
    var detail: String?,
    var formula: String
)
