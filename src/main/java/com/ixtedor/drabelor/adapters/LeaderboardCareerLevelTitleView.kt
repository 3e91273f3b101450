/*
 * Holds a row's layout, badge image, title and detail text. Each defaults to a findViewById lookup
 * on the passed view, but a caller may pass its own views instead.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class LeaderboardCareerLevelTitleView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val imgBadge: ImageView = v.findViewById(R.id.imgBadge),
    val txtTitle: TextView = v.findViewById(R.id.txtTitle),
    val txtDetail: TextView = v.findViewById(R.id.txtDetail)
) : RecyclerView.ViewHolder(v)
