/*
 * Holds the views of one onboarding device row: a background, an image, a type label and a details
 * text. Each is found by id once, when the holder is built, so binding code never searches the
 * layout again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class OnboardingDeviceConnectionView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val backgroundLayout: ConstraintLayout = v.findViewById(R.id.backgroundLayout),
    val imgDevice: ImageView = v.findViewById(R.id.imgDevice),
    val txtDeviceType: TextView = v.findViewById(R.id.txtDeviceType),
    val txtDetails: TextView = v.findViewById(R.id.txtDetails)
) : RecyclerView.ViewHolder(v)
