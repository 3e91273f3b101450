/*
 * Model for one switch row: a fixed key, plus a title and on/off state that can be changed after
 * creation.
 */
package com.ixtedor.drabelor.adapters

data class SettingIconSwitch(val key: String, var title: String, var switchState: Boolean)
