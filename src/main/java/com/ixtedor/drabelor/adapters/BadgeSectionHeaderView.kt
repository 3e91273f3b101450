/*
 * Holds a section header row's title and see-all text views, found in the row view unless a caller
 * passes others.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class BadgeSectionHeaderView(
    v : View,
    val txtTitle : TextView = v.findViewById(R.id.txtTitle),
    var txtSeeAll : TextView = v.findViewById(R.id.txtSeeAll)
): RecyclerView.ViewHolder(v)
