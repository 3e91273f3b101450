/*
 * Holds one row's follow request count text and header layout. By default both are found in the
 * given view, but callers may pass their own.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class FollowRequestNumberView(
    v: View,
    val txtFollowRequestsCount: TextView = v.findViewById(R.id.txtFollowRequestsCount),
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
) :
    RecyclerView.ViewHolder(v)
