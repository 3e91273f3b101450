package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

// Builds the view holder for each cell
class CreateAccountView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val txtTitle: AppCompatTextView = v.findViewById(R.id.txtTitle),
    val txtSubtitle: AppCompatTextView = v.findViewById(R.id.txtSubtitle),
    val btnCreate: Button = v.findViewById(R.id.btnCreate)
): RecyclerView.ViewHolder(v)
