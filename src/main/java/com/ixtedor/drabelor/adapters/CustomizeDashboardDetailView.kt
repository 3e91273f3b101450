/*
 * Holder for a dashboard customization row with name text, an icon, and add and menu images, each
 * found by id once at creation so binding reuses them.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class CustomizeDashboardDetailView(v: View) : RecyclerView.ViewHolder(v) {
    val txtName: TextView = v.findViewById(R.id.txtName)
    val imgIcon: ImageView = v.findViewById(R.id.imgIcon)
    val imgAdd: ImageView = v.findViewById(R.id.imgAdd)
    val imgMenu: ImageView = v.findViewById(R.id.imgMenu)
}
