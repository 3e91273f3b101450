/*
 * Holds references to the child views of one list row showing a current and next career status, a
 * points progress bar with its minimum, maximum and progress labels, the days remaining, and a
 * three-month history. Each view is found once, when the holder is built, through default
 * constructor arguments that call findViewById on the row view passed in. That same row view is
 * handed to RecyclerView.ViewHolder as its item view. The holder only stores these references and
 * sets no text, images or visibility itself.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.HorizontalProgressBar
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground

/**
 * Each lookup sits in a default argument, so Kotlin runs it against v at construction time, in the
 * order the parameters are declared. A caller may instead pass any of these views explicitly, and
 * the lookup for that parameter is then skipped.
 */
class SocialProfileCareerGoatView(
    v: View,

    val headerLayout: ConstraintLayout = v.findViewById(R.id.headerLayout),
    val txtCurrentMonth: TextView = v.findViewById(R.id.txtCurrentMonth),
    val imgMonth3Status: ImageView = v.findViewById(R.id.imgMonth3Status),

    val imgCurrentCareerStatus: ImageView = v.findViewById(R.id.imgCurrentCareerStatus),
    val imgNextCareerStatus: ImageView = v.findViewById(R.id.imgNextCareerStatus),

    val txtCurrentTitle: TextView = v.findViewById(R.id.txtCurrentTitle),
    val txtNextTitle: TextView = v.findViewById(R.id.txtNextTitle),

    val txtCurrentTopPercent: TextView = v.findViewById(R.id.txtCurrentTopPercent),
    val txtNextTopPercent: TextView = v.findViewById(R.id.txtNextTopPercent),

    val PointsTotal: ConstraintLayout = v.findViewById(R.id.PointsTotal),

    val pointsProgressBarBG: HorizontalProgressBarBackground = v.findViewById(R.id.pointsProgressBarBG),
    val pointsProgressBar: HorizontalProgressBar = v.findViewById(R.id.pointsProgressBar),
    val txtCurrentPercentage: TextView = v.findViewById(R.id.txtCurrentPercentage),

    val txtMinValue: TextView = v.findViewById(R.id.txtMinValue),
    val txtProgress: TextView = v.findViewById(R.id.txtProgress),
    val txtMaxValue: TextView = v.findViewById(R.id.txtMaxValue),

    val txtDaysRemaining: TextView = v.findViewById(R.id.txtDaysRemaining),

    val txtPastMonths: TextView = v.findViewById(R.id.txtPastMonths),

    val imgMonth1Status: ImageView = v.findViewById(R.id.imgMonth1Status),
    val imgMonth2Status: ImageView = v.findViewById(R.id.imgMonth2Status),

    val txtMonth1Status: TextView = v.findViewById(R.id.txtMonth1Status),
    val txtMonth2Status: TextView = v.findViewById(R.id.txtMonth2Status),
    val txtMonth3Status: TextView = v.findViewById(R.id.txtMonth3Status),

    val txtMonth1: TextView = v.findViewById(R.id.txtMonth1),
    val txtMonth2: TextView = v.findViewById(R.id.txtMonth2),
    val txtMonth3: TextView = v.findViewById(R.id.txtMonth3),

    val month1Layout: ConstraintLayout = v.findViewById(R.id.month1Layout),
    val month2Layout: ConstraintLayout = v.findViewById(R.id.month2Layout),
    val month3Layout: ConstraintLayout = v.findViewById(R.id.month3Layout),

    val divider7: View = v.findViewById(R.id.divider7)
) : RecyclerView.ViewHolder(v)
