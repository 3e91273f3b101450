/*
 * Holds the views of one request row for a RecyclerView, with accept and deny buttons, name,
 * handle, profile picture, badges and a progress background; each view is looked up once when the
 * holder is built, so an adapter can bind straight to these fields.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each default looks its view up inside v, the same row view handed to RecyclerView.ViewHolder;
 * callers may pass their own views instead.
 */
class RequestsView(
    v: View,
    val imgProfilePic: CircleImageView = v.findViewById(R.id.imgUserProfilePic),
    val lblName: TextView = v.findViewById(R.id.lblUserName),
    val lblHandle: TextView = v.findViewById(R.id.lblUserHandle),
    val btnAccept: Button = v.findViewById(R.id.btnAccept),
    val btnDeny: Button = v.findViewById(R.id.btnDeny),
    val imgVerified: ImageView = v.findViewById(R.id.imgVerified),
    val imgCareerBadge: ImageView = v.findViewById(R.id.imgCareerBadge),
    val progressBackground: ConstraintLayout = v.findViewById(R.id.progressBackground)
) : RecyclerView.ViewHolder(v)
