/*
 * Caches the icon, title, description, header layout and help button of one row, found once when
 * the holder is built so binding reuses them.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingIconDescriptionView(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * Any id absent from the row view makes construction throw, since these fields are non-null.
     */
    val icon: ImageView = v.findViewById(R.id.imgFilterIcon)
    val userSettingTitle: TextView = v.findViewById(R.id.txtUserSettingTitle)
    val userSettingDescription: TextView = v.findViewById(R.id.txtDescription)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
    val helpIcon: ImageButton = v.findViewById(R.id.btnUserSettingIconHelp)
}
