/*
 * Holds a description cell's text view, found once by ID when the holder is created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class ThirdPartySettingsDescriptionView(v: View,
        var txtDescription: TextView = v.findViewById(R.id.txtDescription)): RecyclerView.ViewHolder(v)
