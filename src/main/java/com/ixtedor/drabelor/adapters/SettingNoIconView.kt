/*
 * Holds the title, detail and header layout of a settings row with no icon.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingNoIconView(v: View) : RecyclerView.ViewHolder(v) {
    val userSettingTitle: TextView = v.findViewById(R.id.txtUserSettingsTitleNo)
    val userSettingDetail: TextView = v.findViewById(R.id.txtUserSettingsDetailNo)
    /**
     * Lookups run once here, so binding only has to set text on the stored views.
     */
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
