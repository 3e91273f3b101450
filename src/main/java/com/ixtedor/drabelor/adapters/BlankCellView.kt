/*
 * RecyclerView view holder that wraps its item view without looking up any child views.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BlankCellView(v: View) : RecyclerView.ViewHolder(v) {
}
