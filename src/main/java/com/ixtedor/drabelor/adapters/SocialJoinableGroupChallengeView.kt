/*
 * Caches the views of a group challenge row that also has a join button. Each view is looked up by
 * id once in the constructor, so an adapter can bind the row cheaply.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SocialJoinableGroupChallengeView(v: View): RecyclerView.ViewHolder(v) {
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)

    /**
     * This is the only view this holder has beyond what SocialGroupChallengeView keeps.
     */
    val joinButton: Button = v.findViewById(R.id.btnJoin)
    val title: TextView = v.findViewById(R.id.txtTitle)
    val description: TextView = v.findViewById(R.id.txtDescription)
    val details: TextView = v.findViewById(R.id.txtDetails)
    val imgIcon: ImageView = v.findViewById(R.id.imgIcon)
    val imgVerified: ImageView = v.findViewById(R.id.imgVerified)
    val imgLock: ImageView = v.findViewById(R.id.imgLock)
}
