/*
 * Caches a row's title view, found once when the holder is created, for reuse.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class EditTypeOpenActivityView(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.txtTitle)
}
