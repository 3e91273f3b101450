/*
 * Holds one settings toggle: a fixed key plus an editable title and on/off state.
 */
package com.ixtedor.drabelor.adapters

data class SettingSwitch(val key:String, var title:String, var switchState:Boolean) {}
