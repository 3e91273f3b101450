/*
 * Caches four views of one zone row when the holder is built, so binding reuses them; a missing id
 * makes construction throw, since every field is non-null.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingHRZoneView(v: View): RecyclerView.ViewHolder(v) {
    val hrZoneName: TextView = v.findViewById(R.id.txtHRZoneName)
    val hrZoneValue: TextView = v.findViewById(R.id.txtHRZoneValue)
    val hrZoneCard: CardView = v.findViewById(R.id.HRZoneCard)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
