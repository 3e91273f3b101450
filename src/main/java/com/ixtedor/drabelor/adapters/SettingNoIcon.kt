/*
 * Model for a text-only row; the key is fixed, detail may be null, and customTitle is null unless
 * supplied.
 */
package com.ixtedor.drabelor.adapters

data class SettingNoIcon(val key: String, var title: String, var detail: String?, var customTitle: String? = null)
