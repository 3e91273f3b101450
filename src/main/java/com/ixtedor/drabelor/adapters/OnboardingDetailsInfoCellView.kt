/*
 * Caches every view of a details card row when the holder is created: the card with its title and
 * details text, and a nested section with gender, dob, weight and height inputs. The lookups run
 * in nested steps. Each section is found inside moreDetailsLayout, and each input is found inside
 * its own section.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class OnboardingDetailsInfoCellView (v: View) : RecyclerView.ViewHolder(v) {
    val parentLayout: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.parentLayout)
    val cardView: CardView = v.findViewById<CardView>(R.id.cardView)
    val txtTitle: TextView =  v.findViewById<TextView>(R.id.txtTitle)
    val txtDetails: TextView = v.findViewById<TextView>(R.id.txtDetails)
    /**
     * This must stay declared above the four section fields. Kotlin runs property initializers in
     * declaration order, and those fields read this property. If it were moved below them, they
     * would read it before it is set.
     */
    val moreDetailsLayout: View = v.findViewById<View>(R.id.moreDetailsLayout)

    /**
     * The search starts from moreDetailsLayout rather than the whole row, so an id that is reused
     * elsewhere in the row is not picked up here.
     */
    val genderLayout: View = moreDetailsLayout.findViewById<View>(R.id.genderLayout)
    val dobLayout: View = moreDetailsLayout.findViewById<View>(R.id.dobLayout)
    val weightLayout: View = moreDetailsLayout.findViewById<View>(R.id.weightLayout)
    val heightLayout: View = moreDetailsLayout.findViewById<View>(R.id.heightLayout)

    /**
     * Each input is searched only within its own section, so sections may share child ids without
     * clashing.
     */
    val txtDob: EditText = dobLayout.findViewById<EditText>(R.id.txtDOB)

    val rdoGroup: RadioGroup = genderLayout.findViewById<RadioGroup>(R.id.rdoGroup)
    val rdoMale: RadioButton = genderLayout.findViewById<RadioButton>(R.id.rdoMale)
    val rdoFemale: RadioButton = genderLayout.findViewById<RadioButton>(R.id.rdoFemale)
    val rdoOther: RadioButton = genderLayout.findViewById<RadioButton>(R.id.rdoOther)

    /**
     * The weight entry pairs a text field with a radio group of two buttons. Reading it needs both
     * the text and whichever button is checked.
     */
    val txtWeight: EditText = weightLayout.findViewById<EditText>(R.id.txtWeight)
    val rdoGroupWeight: RadioGroup = weightLayout.findViewById<RadioGroup>(R.id.rdoGroupWeight)
    val rdoLBS: RadioButton  = weightLayout.findViewById<RadioButton>(R.id.rdoLBS)
    val rdoKGS: RadioButton  = weightLayout.findViewById<RadioButton>(R.id.rdoKGS)

    /**
     * The height entry follows the same pattern as weight: a text field plus a group of two
     * buttons.
     */
    val txtHeight: EditText = heightLayout.findViewById<EditText>(R.id.txtHeight)
    val rdoGroupHeight: RadioGroup = heightLayout.findViewById<RadioGroup>(R.id.rdoGroupHeight)
    val rdoFT: RadioButton   = heightLayout.findViewById<RadioButton>(R.id.rdoFT)
    val rdoCM: RadioButton   = heightLayout.findViewById<RadioButton>(R.id.rdoCM)

}
