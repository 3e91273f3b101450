/*
 * Holds the slider, title, detail text and header layout of a volume-style settings row.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingSeekBarView(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * Each property is looked up once here, and the lookup fails at construction if the row layout
     * lacks the ID.
     */
    val seekBarLevel: SeekBar = v.findViewById(R.id.seekBarVolume)
    val userSettingTitle: TextView = v.findViewById(R.id.txtVolumeTitle)
    val userSettingDetail: TextView = v.findViewById(R.id.txtVolumeDetail)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
