/*
 * Caches the title, help button, switch and container views of one settings row so an adapter can
 * bind them without repeated lookups.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Each view is looked up by id as a default constructor argument, so the lookup runs once when the
 * holder is built unless a caller passes that view in.
 */
class SettingSwitchView(
    v : View,
    val switchTitle: TextView = v.findViewById(R.id.txtUserSettingTitle),
    val helpButton: ImageButton = v.findViewById(R.id.btnUserSettingHelp),
    val settingSwitch: SwitchCompat = v.findViewById(R.id.userSettingSwitch),
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
) : RecyclerView.ViewHolder(v)
