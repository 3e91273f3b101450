/*
 * Holds the views of a search-bar row, each looked up once: a notification image, a circular
 * profile image and the search field, which is looked up as an EditText but exposed as a TextView.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

import de.hdodenhof.circleimageview.CircleImageView

class SearchBarView(v: View) : RecyclerView.ViewHolder(v) {
    val imgNotification: ImageView = v.findViewById(R.id.imgNotification)
    val imgProfile: CircleImageView = v.findViewById(R.id.imgProfile)
    val txtSearch: TextView = v.findViewById<EditText>(R.id.txtSearch)
}
