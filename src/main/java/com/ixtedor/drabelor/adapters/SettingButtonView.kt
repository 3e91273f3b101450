package com.ixtedor.drabelor.adapters

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SettingButtonView(v: View) : RecyclerView.ViewHolder(v) {
    // Looked up once; a missing view only fails when the button is accessed
    private val btnButton: AppCompatTextView? = v.findViewById(R.id.btnButton)
    /**
     * Throws NullPointerException on access if the layout has no btnButton view.
     */
    val button: AppCompatTextView
        get() = btnButton!!
}
