/*
 * Holds a list row's logo ImageView, found by id at construction unless passed in.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * A layout without imgLogo throws at construction when no view is passed.
 */
class ThirdPartySettingsImageView(v: View, var imgLogo: ImageView=v.findViewById(R.id.imgLogo)): RecyclerView.ViewHolder(v)
