/*
 * Caches the views of one challenge-details list row: a dates section, an activity type section
 * with primary, secondary and tertiary entries that each pair an icon with a label, and a
 * description section, separated by two divider views. Every field is resolved from the row view
 * passed in as v, which also becomes the holder's item view, so binding code can read the fields
 * directly.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Each default runs findViewById once, at construction, so rebinding a recycled row reuses these
 * references instead of searching the view tree again; a caller may also pass any view explicitly,
 * which skips that lookup.
 */
class GoalChallengeOverviewDetailsView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val backgroundLayout: ConstraintLayout = v.findViewById(R.id.backgroundLayout),
    val dateLayout: ConstraintLayout = v.findViewById(R.id.dateLayout),
    val txtDatesTitle: TextView = v.findViewById(R.id.txtDatesTitle),
    val txtDates: TextView = v.findViewById(R.id.txtDates),
    val datesActivityTypeDivider: View = v.findViewById(R.id.datesActivityTypeDivider),
    val activityTypeLayout: ConstraintLayout = v.findViewById(R.id.activityTypeLayout),
    val txtActivityTypeTitle: TextView = v.findViewById(R.id.txtActivityTypeTitle),
    val activityTypePrimaryLayout: ConstraintLayout = v.findViewById(R.id.activityTypeLayout),
    val imgPrimaryActivityType: ImageView = v.findViewById(R.id.imgPrimaryActivityType),
    val txtPrimaryActivityType: TextView = v.findViewById(R.id.txtPrimaryActivityType),
    val activityTypeSecondaryLayout: ConstraintLayout = v.findViewById(R.id.activityTypeSecondaryLayout),
    val imgSecondaryActivityType: ImageView = v.findViewById(R.id.imgSecondaryActivityType),
    val txtSecondaryActivityType: TextView = v.findViewById(R.id.txtSecondaryActivityType),
    val activityTypeTertiaryLayout: ConstraintLayout = v.findViewById(R.id.activityTypeTertiaryLayout),
    val imgTertiaryActivityType: ImageView = v.findViewById(R.id.imgTertiaryActivityType),
    val txtTertiaryActivityType: TextView = v.findViewById(R.id.txtTertiaryActivityType),
    val activityTypeDescriptionDivider: View = v.findViewById(R.id.activityTypeDescriptionDivider),
    val descriptionLayout: ConstraintLayout = v.findViewById(R.id.descriptionLayout),
    val txtDescriptionTitle: TextView = v.findViewById(R.id.txtDescriptionTitle),
    val txtDescription: TextView = v.findViewById(R.id.txtDescription)
) : RecyclerView.ViewHolder(v)
