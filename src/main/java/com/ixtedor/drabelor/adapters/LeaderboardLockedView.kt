/*
 * Holds the message text and lock icon of a locked leaderboard row, both looked up by ID when
 * built.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

class LeaderboardLockedView(v: View) : RecyclerView.ViewHolder(v) {

    val textMessage: TextView = v.findViewById(R.id.txtGroupIsPrivate)

    val imgLock: ImageView = v.findViewById(R.id.imgLock)
}
