/*
 * Holds the notes row's views for a RecyclerView list: an image, a label, an add-note button and
 * the notes text, each looked up once when the holder is built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Each view comes from a default argument, so callers may pass their own views, and an id missing
 * from the layout fails at construction rather than at bind time.
 */
class ViewWorkoutNotesCell(v: View,
                           val imgNotes: ImageView = v.findViewById(R.id.imgNotes),
                           val lblNotes: TextView = v.findViewById(R.id.lblNotes),
                           val btnAddNote: ImageView = v.findViewById(R.id.btnAddNote),
                           val txtNotes: TextView = v.findViewById(R.id.txtNotes)) : RecyclerView.ViewHolder(v) {
}
