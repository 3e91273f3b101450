/*
 * Holds the views of one RecyclerView item that shows five zone rows. Each view is looked up by id
 * once, when the holder is built, so binding code can reach it as a plain property. All five zone
 * groups have the same shape: a container, a BG layout, a progress layout, and text views for
 * percent, name and value. The warm-up group also has a lock layout, and one unlock message view
 * belongs to no group. All lookups run in property initializers, so they happen in declaration
 * order during construction, before any binding code can touch the holder.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * The view passed in must be the inflated item layout that holds every id below. If an id is
 * missing, findViewById returns null and the cast to a non-null type throws, so construction fails
 * instead of leaving a null field.
 */
class ZonesBarChartView (view: View):
    RecyclerView.ViewHolder(view) {


    /**
     * Each lookup casts to a concrete type, so a view with the right id but a different class
     * throws ClassCastException here. Changing a widget's type in the layout means changing the
     * matching field too.
     */
    val cardView: CardView = view.findViewById<View>(R.id.cardView) as CardView
    val parentLayout: ConstraintLayout =
        view.findViewById<View>(R.id.parentLayout) as ConstraintLayout

    //Red Line Layout
    val redLineZoneLayout: ConstraintLayout =
        view.findViewById<View>(R.id.redLineZoneLayout) as ConstraintLayout
    val redLineZoneBG: ConstraintLayout =
        view.findViewById<View>(R.id.redLineZoneBG) as ConstraintLayout
    val redLineZoneProgress: ConstraintLayout =
        view.findViewById<View>(R.id.redLineZoneProgress) as ConstraintLayout
    val txtRedLineZonePercent: TextView =
        view.findViewById<View>(R.id.txtRedLineZonePercent) as TextView
    val txtRedLineZoneName: TextView =
        view.findViewById<View>(R.id.txtRedLineZoneName) as TextView
    /**
     * The value fields are typed AppCompatTextView, which is narrower than the other text fields,
     * so the view under this id must be that class or a subclass.
     */
    val txtRedLineZoneValue: AppCompatTextView =
        view.findViewById<View>(R.id.txtRedLineZoneValue) as AppCompatTextView

    //Hardcore Layout
    val hardcoreZoneLayout: ConstraintLayout =
        view.findViewById<View>(R.id.hardcoreZoneLayout) as ConstraintLayout
    val hardcoreZoneBG: ConstraintLayout =
        view.findViewById<View>(R.id.hardcoreZoneBG) as ConstraintLayout
    val hardcoreZoneProgress: ConstraintLayout =
        view.findViewById<View>(R.id.hardcoreZoneProgress) as ConstraintLayout
    val txtHardcoreZonePercent: TextView =
        view.findViewById<View>(R.id.txtHardcoreZonePercent) as TextView
    val txtHardcoreZoneName: TextView =
        view.findViewById<View>(R.id.txtHardcoreZoneName) as TextView
    val txtHardcoreZoneValue: AppCompatTextView =
        view.findViewById<View>(R.id.txtHardcoreZoneValue) as AppCompatTextView

    //Endurance Layout
    val enduranceZoneLayout: ConstraintLayout =
        view.findViewById<View>(R.id.enduranceZoneLayout) as ConstraintLayout
    val enduranceZoneBG: ConstraintLayout =
        view.findViewById<View>(R.id.enduranceZoneBG) as ConstraintLayout
    val enduranceZoneProgress: ConstraintLayout =
        view.findViewById<View>(R.id.enduranceZoneProgress) as ConstraintLayout
    val txtEnduranceZonePercent: TextView =
        view.findViewById<View>(R.id.txtEnduranceZonePercent) as TextView
    val txtEnduranceZoneName: TextView =
        view.findViewById<View>(R.id.txtEnduranceZoneName) as TextView
    val txtEnduranceZoneValue: AppCompatTextView =
        view.findViewById<View>(R.id.txtEnduranceZoneValue) as AppCompatTextView

    //Fitness Layout
    val fitnessZoneLayout: ConstraintLayout =
        view.findViewById<View>(R.id.fitnessZoneLayout) as ConstraintLayout
    val fitnessZoneBG: ConstraintLayout =
        view.findViewById<View>(R.id.fitnessZoneBG) as ConstraintLayout
    val fitnessZoneProgress: ConstraintLayout =
        view.findViewById<View>(R.id.fitnessZoneProgress) as ConstraintLayout
    val txtFitnessZonePercent: TextView =
        view.findViewById<View>(R.id.txtFitnessZonePercent) as TextView
    val txtFitnessZoneName: TextView =
        view.findViewById<View>(R.id.txtFitnessZoneName) as TextView
    val txtFitnessZoneValue: AppCompatTextView =
        view.findViewById<View>(R.id.txtFitnessZoneValue) as AppCompatTextView

    //Warm Up Layout
    val warmupZoneLayout: ConstraintLayout =
        view.findViewById<View>(R.id.warmupZoneLayout) as ConstraintLayout
    val warmupZoneBG: ConstraintLayout =
        view.findViewById<View>(R.id.warmupZoneBG) as ConstraintLayout
    val warmupZoneProgress: ConstraintLayout =
        view.findViewById<View>(R.id.warmupZoneProgress) as ConstraintLayout
    val txtWarmupZonePercent: TextView =
        view.findViewById<View>(R.id.txtWarmupZonePercent) as TextView
    val txtWarmupZoneName: TextView =
        view.findViewById<View>(R.id.txtWarmupZoneName) as TextView
    /**
     * Only the warm-up group has a lock layout. It sits between the warm-up name and value fields
     * but has no zone prefix.
     */
    val lockLayout: ConstraintLayout =
        view.findViewById<View>(R.id.lockLayout) as ConstraintLayout
    val txtWarmupZoneValue: AppCompatTextView =
        view.findViewById<View>(R.id.txtWarmupZoneValue) as AppCompatTextView

    /**
     * Belongs to no zone group and is looked up from the same item view as the rest.
     */
    val txtUnlockMessage: TextView =
        view.findViewById<View>(R.id.txtUnlockMessage) as TextView

}
