/*
 * Holds the views of one dashboard time-in-zone card for a RecyclerView, looked up once when the
 * holder is created so that binding can write to them directly each time the row is recycled. The
 * card has five zone rows (red line, hardcore, endurance, fitness and warmup), each with the same
 * six views: a container, a background bar, a progress bar, and percent, name and value text. A
 * title and a lock layout with an unlock message complete the card.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

/**
 * Each default argument is evaluated left to right and calls findViewById on the item view v, so v
 * must be inflated from a layout that has every one of these ids. A missing id or a view of
 * another class makes construction throw, because each property has a non-null declared type,
 * instead of failing later during binding. A caller may pass any view explicitly to replace a
 * lookup. Since all five zones share one shape, adding a view to one zone usually means adding it
 * to all five.
 */
class DashboardTimeInZoneView(
    v: View,
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout),
    val redLineZoneLayout: ConstraintLayout = v.findViewById(R.id.redLineZoneLayout),
    val redLineZoneBG: ConstraintLayout = v.findViewById(R.id.redLineZoneBG),
    val redLineZoneProgress: ConstraintLayout = v.findViewById(R.id.redLineZoneProgress),
    val txtRedLineZonePercent: TextView = v.findViewById(R.id.txtRedLineZonePercent),
    val txtRedLineZoneName: TextView = v.findViewById(R.id.txtRedLineZoneName),
    val txtRedLineZoneValue: AppCompatTextView = v.findViewById(R.id.txtRedLineZoneValue),

    val hardcoreZoneLayout: ConstraintLayout = v.findViewById(R.id.hardcoreZoneLayout),
    val hardcoreZoneBG: ConstraintLayout = v.findViewById(R.id.hardcoreZoneBG),
    val hardcoreZoneProgress: ConstraintLayout = v.findViewById(R.id.hardcoreZoneProgress),
    val txtHardcoreZonePercent: TextView = v.findViewById(R.id.txtHardcoreZonePercent),
    val txtHardcoreZoneName: TextView = v.findViewById(R.id.txtHardcoreZoneName),
    val txtHardcoreZoneValue: AppCompatTextView = v.findViewById(R.id.txtHardcoreZoneValue),

    val enduranceZoneLayout: ConstraintLayout = v.findViewById(R.id.enduranceZoneLayout),
    val enduranceZoneBG: ConstraintLayout = v.findViewById(R.id.enduranceZoneBG),
    val enduranceZoneProgress: ConstraintLayout = v.findViewById(R.id.enduranceZoneProgress),
    val txtEnduranceZonePercent: TextView = v.findViewById(R.id.txtEnduranceZonePercent),
    val txtEnduranceZoneName: TextView = v.findViewById(R.id.txtEnduranceZoneName),
    val txtEnduranceZoneValue: AppCompatTextView = v.findViewById(R.id.txtEnduranceZoneValue),

    val fitnessZoneLayout: ConstraintLayout = v.findViewById(R.id.fitnessZoneLayout),
    val fitnessZoneBG: ConstraintLayout = v.findViewById(R.id.fitnessZoneBG),
    val fitnessZoneProgress: ConstraintLayout = v.findViewById(R.id.fitnessZoneProgress),
    val txtFitnessZonePercent: TextView = v.findViewById(R.id.txtFitnessZonePercent),
    val txtFitnessZoneName: TextView = v.findViewById(R.id.txtFitnessZoneName),
    val txtFitnessZoneValue: AppCompatTextView = v.findViewById(R.id.txtFitnessZoneValue),

    val warmupZoneLayout: ConstraintLayout = v.findViewById(R.id.warmupZoneLayout),
    val warmupZoneBG: ConstraintLayout = v.findViewById(R.id.warmupZoneBG),
    val warmupZoneProgress: ConstraintLayout = v.findViewById(R.id.warmupZoneProgress),
    val txtWarmupZonePercent: TextView = v.findViewById(R.id.txtWarmupZonePercent),
    val txtWarmupZoneName: TextView = v.findViewById(R.id.txtWarmupZoneName),
    val txtWarmupZoneValue: AppCompatTextView = v.findViewById(R.id.txtWarmupZoneValue),

    val txtTitle: TextView = v.findViewById(R.id.txtTitle),

    val lockLayout: ConstraintLayout = v.findViewById(R.id.lockLayout),
    val txtUnlockMessage : TextView = v.findViewById(R.id.txtUnlockMessage)

) : RecyclerView.ViewHolder(v)
