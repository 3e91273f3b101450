/*
 * Holds one filter row's icon, title text and header layout, found once when the holder is
 * created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class FilterView(v: View) : RecyclerView.ViewHolder(v) {
    val imgFilterIcon: ImageView = v.findViewById(R.id.imgFilterIcon)
    /**
     * This getter keeps the JVM name gettxtLeaderboardTypeName, so Java callers must use that
     * name.
     */
    @get:JvmName("gettxtLeaderboardTypeName")
    val txtLeaderboardTypeName: TextView = v.findViewById(R.id.txtTitle)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)

}
