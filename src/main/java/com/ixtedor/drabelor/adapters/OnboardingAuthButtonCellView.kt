/*
 * Holds the views of one button row in a RecyclerView list, looked up once when the holder is
 * built, so binding code can set the button, the logo and both layouts without searching the view
 * tree again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class OnboardingAuthButtonCellView(v :View) : RecyclerView.ViewHolder(v) {
    val parentLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.parentLayout)
    val cardLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.cardLayout)
    val btnLoginService: Button = v.findViewById<Button>(R.id.btnLoginService)
    val imgLogo: ImageView = v.findViewById<ImageView>(R.id.imgLogo)
}
