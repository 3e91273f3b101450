package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * Holder for a plain detail cell with an image, a value and a detail label.
 */
class DashboardDetailView(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * The layout must contain all three ids, or construction fails.
     */
    val imgDetail: ImageView = v.findViewById(R.id.imgDetail)
    val value: TextView = v.findViewById(R.id.txtValue)
    val detail: TextView = v.findViewById(R.id.txtDetail)

    /**
     * Rows of the workouts cell. The detail layouts hold no list of their own, so a vertical
     * LinearLayout is appended to the cell the first time it is used.
     */
    val workoutList: android.widget.LinearLayout by lazy {
        android.widget.LinearLayout(v.context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            (v as? android.view.ViewGroup)?.addView(this)
        }
    }
}
