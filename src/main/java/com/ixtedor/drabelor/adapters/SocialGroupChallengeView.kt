/*
 * Caches the views of one group challenge row, so an adapter can fill the text and set the icons
 * without repeated lookups. Every view is found by id once, in the constructor.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SocialGroupChallengeView(v: View): RecyclerView.ViewHolder(v) {
    /**
     * The row's root layout is found by the headerLayout id, not taken from v itself.
     */
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)

    val title: TextView = v.findViewById(R.id.txtTitle)
    val description: TextView = v.findViewById(R.id.txtDescription)
    val details: TextView = v.findViewById(R.id.txtDetails)
    val imgIcon: ImageView = v.findViewById(R.id.imgIcon)
    val imgLock: ImageView = v.findViewById(R.id.imgLock)
    val imgVerified: ImageView = v.findViewById(R.id.imgVerified)
}
