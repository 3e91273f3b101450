/*
 * Caches the label, text box and error views of one workout builder input row, so binding reuses
 * them instead of searching the view tree.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Defaults read the earlier parameter v, so passing only the row view suffices.
 */
class WorkoutBuilderTextView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val txtLabel: TextView = v.findViewById(R.id.txtLabel),
    val txtTextbox: EditText = v.findViewById(R.id.txtTextbox),
    val errorLayout: ConstraintLayout = v.findViewById(R.id.errorLayout),
    val imgError: ImageView = v.findViewById(R.id.imgError)
) : RecyclerView.ViewHolder(v)
