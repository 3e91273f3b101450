/*
 * Holds the child views of one RecyclerView row that shows career standing: current and next
 * career images, titles and top percentages, a HorizontalProgressBar with min, max and
 * remaining-points labels, a days-remaining label, and three matching month slots, each with a
 * name, status text, status image and layout. Each reference is looked up once by findViewById
 * when the holder is built, so binding code can reuse it without searching again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.HorizontalProgressBar

/**
 * Each view is a constructor parameter whose default looks it up in v, so a caller may pass its
 * own view instead. When the defaults are used, the layout must contain every id with a widget of
 * the declared type.
 */
class SocialProfileCareerView(
    v: View,
    val currentCareer: ImageView = v.findViewById(R.id.imgCurrentCareerStatus),
    val nextCareer: ImageView = v.findViewById(R.id.imgNextCareerStatus),
    val txtCurrentTopPerc: TextView = v.findViewById(R.id.txtCurrentTopPercent),
    val txtNextTopPerc: TextView = v.findViewById(R.id.txtNextTopPercent),
    val txtCurrentTitle: TextView = v.findViewById(R.id.txtCurrentTitle),
    val txtNextTitle: TextView = v.findViewById(R.id.txtNextTitle),
    val txtMinValue: TextView = v.findViewById(R.id.txtMinValue),
    val txtMaxValue: TextView = v.findViewById(R.id.txtMaxValue),
    val txtPointsRemaining: TextView = v.findViewById(R.id.txtProgress),
    val txtDaysRemaining: TextView = v.findViewById(R.id.txtDaysRemaining),
    val pointsProgressBar: HorizontalProgressBar = v.findViewById(R.id.pointsProgressBar),
    val txtCurrentPerc: TextView = v.findViewById(R.id.txtCurrentPercentage),

    val txtMonth1: TextView = v.findViewById(R.id.txtMonth1),
    val txtMonth2: TextView = v.findViewById(R.id.txtMonth2),
    val txtMonth3: TextView = v.findViewById(R.id.txtMonth3),

    val txtMonth1Status: TextView = v.findViewById(R.id.txtMonth1Status),
    val txtMonth2Status: TextView = v.findViewById(R.id.txtMonth2Status),
    val txtMonth3Status: TextView = v.findViewById(R.id.txtMonth3Status),

    val imgMonth1Status: ImageView = v.findViewById(R.id.imgMonth1Status),
    val imgMonth2Status: ImageView = v.findViewById(R.id.imgMonth2Status),
    val imgMonth3Status: ImageView = v.findViewById(R.id.imgMonth3Status),

    val txtCurrentMonth: TextView = v.findViewById(R.id.txtCurrentMonth),

    val month1Layout: ConstraintLayout = v.findViewById(R.id.month1Layout),
    val month2Layout: ConstraintLayout = v.findViewById(R.id.month2Layout),
    val month3Layout: ConstraintLayout = v.findViewById(R.id.month3Layout)
) : RecyclerView.ViewHolder(v)
