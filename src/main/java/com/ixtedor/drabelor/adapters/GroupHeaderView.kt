/*
 * Caches the image, name and members text views of a group header row so a RecyclerView adapter
 * can fill them without repeated lookups.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class GroupHeaderView(v: View) : RecyclerView.ViewHolder(v) {
    val groupImage: ImageView = v.findViewById(R.id.imgGroupImage)
    val groupName: TextView = v.findViewById(R.id.txtGroupName)
    val groupMembers: TextView = v.findViewById(R.id.txtGroupMembers)
}
