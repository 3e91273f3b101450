/*
 * Holds the views of one settings row that has an icon, a title, a configure label and a switch,
 * all looked up once when the holder is built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingIconSwitchView(v: View) : RecyclerView.ViewHolder(v) {
    val icon: ImageView = v.findViewById(R.id.imgFilterIcon)
    val userSettingTitle: TextView = v.findViewById(R.id.txtUserSettingTitle)
    val txtConfigure: TextView = v.findViewById(R.id.txtConfigure)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout)
    /**
     * These are declared non-null, so a row layout that lacks any of these IDs makes construction
     * fail instead of failing later when the row is bound.
     */
    val settingSwitch: SwitchCompat = v.findViewById(R.id.userSettingSwitch)
}
