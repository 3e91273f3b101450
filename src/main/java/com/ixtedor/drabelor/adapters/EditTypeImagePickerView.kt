/*
 * Caches the title label and image view of one row, both found by id once when the holder is
 * built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class EditTypeImagePickerView(view: View): RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.txtTitle)
    val img: ImageView = view.findViewById(R.id.imgData)
}
