/*
 * Caches one button from a RecyclerView row so binding code avoids repeated view lookups.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingHRTribeView(v: View): RecyclerView.ViewHolder(v) {
    val btnHRTribe: Button = v.findViewById(R.id.btnHRTribe)
}
