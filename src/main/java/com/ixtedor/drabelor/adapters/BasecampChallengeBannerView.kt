/*
 * Caches the card, text, button and image views of a challenge banner row, each found once by ID
 * when the holder is created.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class BasecampChallengeBannerView(v: View): RecyclerView.ViewHolder(v) {
    /**
     * Each lookup is stored as non-null, so a row layout lacking any of these IDs throws while the
     * holder is built.
     */
    val parentLayout : ConstraintLayout = v.findViewById(R.id.parentLayout)
    val cardFooter : ConstraintLayout = v.findViewById(R.id.cardFooter)
    val card : CardView = v.findViewById(R.id.card)
    val txtTitle : TextView = v.findViewById(R.id.txtTitle)
    val eyeBrow :TextView = v.findViewById(R.id.eyeBrow  )

    //txtSubtitle is the description
    val txtSubtitle : TextView = v.findViewById(R.id.txtDescription)
    /**
     * Crossed with txtSubtitle above, this field holds the view whose ID is txtSubtitle.
     */
    val txtDescription : TextView = v.findViewById(R.id.txtSubtitle)
    val bannerButton :Button = v.findViewById(R.id.bannerButton)
    //This will display the banner image
    val bannerImage : View = v.findViewById(R.id.bannerImage)
    val blackGradient : View = v.findViewById(R.id.blackGradient)
    val txtDescription2 : TextView = v.findViewById(R.id.txtDescription2)
    val nextImage : ImageView = v.findViewById(R.id.nextImage)

}
