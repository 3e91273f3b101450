/*
 * Holds a detail row's image, its value and detail texts, and two containers, all found by id once
 * at creation.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class MessageDetailView(v: View) : RecyclerView.ViewHolder(v){
    /**
     * These fields are declared var, so binding code may reassign them after the holder is built.
     */
    var imgDetail: ImageView = v.findViewById(R.id.imgDetail)
    var value: TextView = v.findViewById(R.id.txtValue)
    var detail: TextView = v.findViewById(R.id.txtDetail)
    var detailLayout: ConstraintLayout = v.findViewById(R.id.detailLayout)
    var header: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
