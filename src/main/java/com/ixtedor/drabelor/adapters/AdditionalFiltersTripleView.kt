/*
 * Holds a filter row with a title, an All button, a separator and two option buttons. Each view is
 * found by id in the constructor defaults when the holder is created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class AdditionalFiltersTripleView(
    v: View,
    val txtFilterTitle : TextView = v.findViewById(R.id.txtFilterTitle),
    val btnAll: Button = v.findViewById(R.id.btnAll),
    val separator: View = v.findViewById(R.id.separator),
    val btnOption1: Button = v.findViewById(R.id.btnOption1),
    val btnOption2: Button = v.findViewById(R.id.btnOption2)
): RecyclerView.ViewHolder(v)
