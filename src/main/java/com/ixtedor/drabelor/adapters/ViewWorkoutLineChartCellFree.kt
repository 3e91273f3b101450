/*
 * A view holder that keeps only its row view and finds no children.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewWorkoutLineChartCellFree(val v: View) : RecyclerView.ViewHolder(v)
