/*
 * Setting row data: fixed key, editable title and non-null description.
 */
package com.ixtedor.drabelor.adapters

data class SettingIconDescription(
    val key: String,
    var title: String,
    var description: String,
)
