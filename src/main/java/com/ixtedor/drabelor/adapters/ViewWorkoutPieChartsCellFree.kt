/*
 * Wraps a row view without looking up any of its children.
 */
package com.ixtedor.drabelor.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewWorkoutPieChartsCellFree(val v: View) : RecyclerView.ViewHolder(v){
}
