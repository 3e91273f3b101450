/*
 * Row holder for a cancel text view, found once by id when the holder is created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class CustomDetailCancelView(v: View, val txt_cancel:TextView = v.findViewById(R.id.txt_cancel)): RecyclerView.ViewHolder(v)
