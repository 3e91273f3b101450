/*
 * View holder for a profile section heading row. It looks up the title text view and the header
 * layout around it once, when the holder is built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class SocialProfileSectionView(
    v: View,
    // Displays the title of the cell
    val txtSectionTitle : TextView = v.findViewById(R.id.txtSettingSectionTitle),
    val parentLayout : ConstraintLayout = v.findViewById(R.id.headerLayout)
) : RecyclerView.ViewHolder(v)
