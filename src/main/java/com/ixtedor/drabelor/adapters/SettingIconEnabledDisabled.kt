/*
 * Setting row data whose description is a Boolean, not text.
 */
package com.ixtedor.drabelor.adapters

data class SettingIconEnabledDisabled(
    val key: String,
    var title: String,
    var description: Boolean
)
