/*
 * Caches a gym filter row's views as constructor properties whose defaults find each one in the
 * row, so callers need to pass only the row view.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class GymFiltersView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val filterIconLayout: ConstraintLayout = v.findViewById(R.id.filterIconLayout),
    val filterIcon: ImageView = v.findViewById(R.id.filterIcon),
    val txtFilterTitle: TextView = v.findViewById(R.id.txtFilterTitle),
    val filterDivider: View = v.findViewById(R.id.filterDivider),
    val closeableFilter: View = v.findViewById(R.id.closeableFilter),
    val filterTitle: TextView = closeableFilter.findViewById(R.id.txtTitle)
) : RecyclerView.ViewHolder(v)
