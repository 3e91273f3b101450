/*
 * Model for a slider row; volumePercentage is a plain Int with no bounds check in this class.
 */
package com.ixtedor.drabelor.adapters

data class SettingSeekBar(val key: String, var title: String, var volumePercentage: Int)
