/*
 * Holds a row's parent layout, icon and title views. Each view defaults to a lookup by id in the
 * given view, but a caller may pass other views instead.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class EditWorkoutChangeTypeView(v: View,
                                val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
                                val imgIcon: ImageView = v.findViewById(R.id.imgIcon),
                                val txtTitle: AppCompatTextView = v.findViewById(R.id.txtTitle))
    : RecyclerView.ViewHolder(v)
