/*
 * Holds the views of a calories-burned list row: a total and an active HorizontalProgressBar, each
 * with its own background view, plus three text fields. Each view is looked up by id in the row
 * view when the holder is built, unless the caller passes one in. A layout missing any of these
 * ids throws at construction.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.HorizontalProgressBar
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground

/**
 * activeValue reads txtClassDuration and activePercent reads txtHardcoreZonePercent, so the row
 * layout needs those ids, not ones named after the fields.
 */
class ViewWorkoutCaloriesBurnedCell(v: View,
                                    var totalCaloriesProgress: HorizontalProgressBar = v.findViewById(R.id.totalCaloriesProgress),
                                    var totalCaloriesProgressBG: HorizontalProgressBarBackground = v.findViewById(R.id.totalCaloriesProgressBG),
                                    var activeCaloriesProgress: HorizontalProgressBar = v.findViewById(R.id.activeCaloriesProgress),
                                    var activeCaloriesProgressBG: HorizontalProgressBarBackground = v.findViewById(R.id.activeCaloriesProgressBG),
                                    var totalValue: TextView = v.findViewById(R.id.txtTotalValue),
                                    var activeValue: TextView = v.findViewById(R.id.txtClassDuration),
                                    var activePercent: TextView = v.findViewById(R.id.txtHardcoreZonePercent)) : RecyclerView.ViewHolder(v)
