/*
 * Row holder for one metric entry, carrying the MetricType it shows, which callers must always
 * pass, plus icon and name views found by id.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import drabelor.motifitLibShared.MetricType

class CustomDetailView(
    v: View,
    val metricType: MetricType,
    val img_icon:ImageView = v.findViewById(R.id.img_icon),
    val txt_name:TextView = v.findViewById(R.id.txt_name)
): RecyclerView.ViewHolder(v)
