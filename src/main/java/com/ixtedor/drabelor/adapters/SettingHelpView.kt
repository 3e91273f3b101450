/*
 * Caches a row's title, help button and header layout for binding; each lookup runs once per
 * holder, and a missing id throws at construction.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingHelpView (v: View) : RecyclerView.ViewHolder(v) {
    val userSettingTitle: TextView = v.findViewById(R.id.txtUserSettingTitle)
    val userSettingHelpIcon: ImageButton = v.findViewById(R.id.btnUserSettingHelp)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
