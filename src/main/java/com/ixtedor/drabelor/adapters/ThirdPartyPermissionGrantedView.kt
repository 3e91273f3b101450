/*
 * Holds the views of the permission-count cell, each found once by ID in the inflated layout: the
 * whole row, which takes taps, a status icon and the count text.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class ThirdPartyPermissionGrantedView(v: View,
        var parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
        var imgIcon: ImageView = v.findViewById(R.id.imgIcon),
        var txtEditPermission: TextView = v.findViewById(R.id.txtEditPermissions),
        var txtPermissionCount: TextView = v.findViewById(R.id.txtPermissionCount)):
        RecyclerView.ViewHolder(v)
