package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * The views are resolved once when the holder is built. The layout must supply txtTitle,
 * txtSubtitle and btnAction.
 */
class SocialSmallActionPostView(
    v: View,
    // Displays the title of the cell
    val txtTitle : TextView = v.findViewById(R.id.txtTitle),
    val txtSubtitle : TextView = v.findViewById(R.id.txtSubtitle),
    // Displays the button of the cell
    val btnAction : Button = v.findViewById(R.id.btnAction)
) : RecyclerView.ViewHolder(v)
