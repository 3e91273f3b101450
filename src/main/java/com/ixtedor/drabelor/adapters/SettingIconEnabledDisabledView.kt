/*
 * Holds the icon, title, description and header layout of one settings row so a RecyclerView
 * adapter can bind them without looking the views up again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Each view defaults to a lookup in v, so callers can pass only the row view; the properties are
 * var, so they can be reassigned after construction.
 */
class SettingIconEnabledDisabledView(
    v: View,
    var icon: ImageView = v.findViewById(R.id.imgFilterIcon),
    var title: TextView = v.findViewById(R.id.txtUserSettingTitle),
    var description: TextView = v.findViewById(R.id.txtDescription),
    var parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
) : RecyclerView.ViewHolder(v)
