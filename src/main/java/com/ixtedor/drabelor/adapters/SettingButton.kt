/*
 * Button row model with a fixed key and a changeable title.
 */
package com.ixtedor.drabelor.adapters

data class SettingButton(val key: String, var title: String)
