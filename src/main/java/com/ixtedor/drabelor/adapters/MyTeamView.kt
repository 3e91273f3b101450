/*
 * Caches the views of one team row, found once by id when the holder is built so that binding
 * reuses them instead of searching again. The row has two matching sets of photo, verified badge,
 * name and classes views, one for each team member, followed by team-level classes text and the
 * join and leave controls.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

import de.hdodenhof.circleimageview.CircleImageView

// Represents the viewholder of a team cell.
class MyTeamView (v: View) : RecyclerView.ViewHolder(v) {

    // Team cell elements.
    val parentLayout: LinearLayout = v.findViewById<LinearLayout>(R.id.parentLayout)
    val myPartLayout = v.findViewById<ConstraintLayout>(R.id.myPartLayout)
    /**
     * Each as cast throws while the holder is being built if its id is missing from the inflated
     * layout or names a view of another type.
     */
    val imgUserPhoto = v.findViewById(R.id.imgUserPhoto) as CircleImageView
    val imgVerified = v.findViewById(R.id.imgVerified) as ImageView
    val txtMyUserName = v.findViewById(R.id.txtMyUserName) as TextView
    val txtClasses = v.findViewById(R.id.txtClasses) as TextView

    val myTeammatePartLayout = v.findViewById<ConstraintLayout>(R.id.myTeammatePartLayout)
    val imgUserPhotoMyTeammate = v.findViewById(R.id.imgUserPhotoMyTeammate) as CircleImageView
    val imgVerifiedMyTeammate = v.findViewById(R.id.imgVerifiedMyTeammate) as ImageView
    val txtMyTeammateUserName = v.findViewById(R.id.txtMyTeammateUserName) as TextView
    val txtMyTeammateClasses = v.findViewById(R.id.txtMyTeammateClasses) as TextView

    val txtTeamClassesTitle = v.findViewById(R.id.txtTeamClassesTitle) as TextView
    val txtTeamClassesValue = v.findViewById(R.id.txtTeamClassesValue) as TextView

    /**
     * The join control is looked up as a ConstraintLayout rather than a button widget, so the
     * layout must use that type for this id.
     */
    val btnJoinTeam = v.findViewById(R.id.btnJoinTeam) as ConstraintLayout
    val txtLeaveTeamButton  = v.findViewById(R.id.txtLeaveTeamButton) as TextView
}
