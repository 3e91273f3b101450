/*
 * Caches the title, subtitle and button views that display a SocialLargeActionPost. Each is found
 * by id once per holder unless passed in.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class SocialLargeActionPostView(
    v: View,
    val txtTitle: TextView = v.findViewById(R.id.txtTitle),
    val txtSubtitle: TextView = v.findViewById(R.id.txtSubtitle),
    val btnAction: Button = v.findViewById(R.id.btnAction)
): RecyclerView.ViewHolder(v)
