/*
 * Holds the title, detail and formula texts and the enclosing header layout of an HR setting row,
 * each looked up once when the holder is created and read by whichever adapter binds it.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingHRFormulaView(v: View) : RecyclerView.ViewHolder(v) {

    val hrSettingTitle: TextView = v.findViewById(R.id.txtHRSettingTitle)
    val hrSettingDetail: TextView = v.findViewById(R.id.txtHRSettingDetail)
    val hrSettingFormula: TextView = v.findViewById(R.id.txtHRSettingFormula)
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
