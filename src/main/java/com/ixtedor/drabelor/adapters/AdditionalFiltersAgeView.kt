/*
 * Holds the views of one age filter row in a RecyclerView: a title, an All button, a separator, a
 * button for each age bracket from 13 to 19 up to 80 plus, and a title, button and change label
 * for a custom range. Each view is looked up by id once, through constructor defaults, when the
 * holder is built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class AdditionalFiltersAgeView(
    v: View,
    val txtFilterTitle: TextView = v.findViewById(R.id.txtFilterTitle),
    val btnAll: Button = v.findViewById(R.id.btnAll),
    val separator: View = v.findViewById(R.id.separator),
    val btn13to19: Button = v.findViewById(R.id.btn13to19),
    val btn20to29: Button = v.findViewById(R.id.btn20to29),
    val btn30to39: Button = v.findViewById(R.id.btn30to39),
    val btn40to49: Button = v.findViewById(R.id.btn40to49),
    val btn50to59: Button = v.findViewById(R.id.btn50to59),
    val btn60to69: Button = v.findViewById(R.id.btn60to69),
    val btn70to79: Button = v.findViewById(R.id.btn70to79),
    val btn80plus: Button = v.findViewById(R.id.btn80plus),
    val txtCustomRangeTitle: TextView = v.findViewById(R.id.txtCustomRangeTitle),
    val btnCustomRange: Button = v.findViewById(R.id.btnCustomRange),
    val txtChange: TextView = v.findViewById(R.id.txtChange)
): RecyclerView.ViewHolder(v)
