/*
 * One switch setting item: a fixed key, a changeable title and its on or off state.
 */
package com.ixtedor.drabelor.adapters

data class LabeledSettingSwitch(
    val key: String,
    var title: String,
    var switchState: Boolean
)
