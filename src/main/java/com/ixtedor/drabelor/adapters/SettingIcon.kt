/*
 * Setting row data: fixed key, editable title, detail may be null.
 */
package com.ixtedor.drabelor.adapters

data class SettingIcon(
    val key: String,
    var title: String,
    var detail: String?
)
