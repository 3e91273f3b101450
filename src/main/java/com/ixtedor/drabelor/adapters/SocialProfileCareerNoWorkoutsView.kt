/*
 * Holds references to the views of one list row that shows three month slots, each with a label, a
 * status text, a status image and a container layout, plus a label for the current month. Whoever
 * binds this holder fills these views in; the holder keeps no other state.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * Each view is looked up in a default argument, so the lookups run once, when the holder is
 * created. The layout passed as v must contain every one of these ids, because a null result
 * cannot be stored in these non-null properties and creation fails.
 */
class SocialProfileCareerNoWorkoutsView(
    v: View,
    val txtMonth1: TextView = v.findViewById(R.id.txtMonth1),
    val txtMonth2: TextView = v.findViewById(R.id.txtMonth2),
    val txtMonth3: TextView = v.findViewById(R.id.txtMonth3),
    val txtMonth1Status: TextView = v.findViewById(R.id.txtMonth1Status),
    val txtMonth2Status: TextView = v.findViewById(R.id.txtMonth2Status),
    val txtMonth3Status: TextView = v.findViewById(R.id.txtMonth3Status),
    val imgMonth1Status: ImageView = v.findViewById(R.id.imgMonth1Status),
    val imgMonth2Status: ImageView = v.findViewById(R.id.imgMonth2Status),
    val imgMonth3Status: ImageView = v.findViewById(R.id.imgMonth3Status),
    val month1Layout: ConstraintLayout = v.findViewById(R.id.month1Layout),
    val month2Layout: ConstraintLayout = v.findViewById(R.id.month2Layout),
    val month3Layout: ConstraintLayout = v.findViewById(R.id.month3Layout),
    val txtCurrentMonth: TextView = v.findViewById(R.id.txtCurrentMonth)
) : RecyclerView.ViewHolder(v)
