/*
 * Setting row data holding only a fixed key and editable title.
 */
package com.ixtedor.drabelor.adapters

data class SettingHelp(
    val key: String,
    var title: String
)
