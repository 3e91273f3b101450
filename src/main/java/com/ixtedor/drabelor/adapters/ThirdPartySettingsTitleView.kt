/*
 * Holds a list row's title TextView, found by id at construction unless passed in.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * A layout without txtTitle throws at construction when no view is passed.
 */
class ThirdPartySettingsTitleView (v: View, var txtTitle: TextView= v.findViewById(R.id.txtTitle)) : RecyclerView.ViewHolder(v){
}
