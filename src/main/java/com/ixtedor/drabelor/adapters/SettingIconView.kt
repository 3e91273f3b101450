/*
 * Holds the views of an expandable settings row: an icon, a title, a detail line, the header
 * layout and a down-arrow image.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingIconView(v: View) : RecyclerView.ViewHolder(v) {
    val icon: ImageView = v.findViewById(R.id.imgFilterIcon)
    /**
     * The arrow is private, so code outside this holder can reach it only through getdownArrow,
     * while the other views are public.
     */
    private val downArrow: ImageView = v.findViewById(R.id.btnDownArrow)
    val userSettingTitle: TextView = v.findViewById(R.id.txtTitle)
    val userSettingDetail: TextView = v.findViewById(R.id.txtUserSettingDetail)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)

    /**
     * Returns the same ImageView that was looked up at construction.
     */
    fun getdownArrow(): ImageView {
        return downArrow
    }
}
