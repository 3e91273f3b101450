/*
 * Caches the views of the workout's pie chart row so that binding code can set them without
 * searching the layout again. The views fall into groups: five colored image views plus
 * imageview_full, five zone texts, five circle images and five time texts. The names pair up
 * across groups (redline, hardcore, endurance, fitness, warmup), so changing one entry usually
 * means changing its partner in the same way.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R

/**
 * Every property is a var whose default value is found with findViewById in the passed row view,
 * so all twenty-one lookups run once when RecyclerView creates the holder and none run when it
 * rebinds. Because the properties are var, binding code or tests can replace a view after
 * construction. Adding a view here also needs a matching id in the row's layout, or construction
 * fails.
 */
class ViewWorkoutPieChartsCell(v: View,
                               var imageview_blue: ImageView = v.findViewById(R.id.imageview_blue),
                               var imageview_green: ImageView = v.findViewById(R.id.imageview_green),
                               var imageview_yellow: ImageView = v.findViewById(R.id.imageview_yellow),
                               var imageview_orange: ImageView = v.findViewById(R.id.imageview_orange),
                               var imageview_red: ImageView = v.findViewById(R.id.imageview_red),
                               var imageview_full: ImageView = v.findViewById(R.id.imageview_full),
                               var zone1Text: TextView = v.findViewById(R.id.zone1Text),
                               var zone2Text: TextView = v.findViewById(R.id.zone2Text),
                               var zone3Text: TextView = v.findViewById(R.id.zone3Text),
                               var zone4Text: TextView = v.findViewById(R.id.zone4Text),
                               var zone5Text: TextView = v.findViewById(R.id.zone5Text),
                               var redlineCircle: ImageView = v.findViewById(R.id.redlineCircle),
                               var hardcoreCircle: ImageView = v.findViewById(R.id.hardcoreCircle),
                               var enduranceCircle: ImageView = v.findViewById(R.id.enduranceCircle),
                               var fitnessCircle: ImageView = v.findViewById(R.id.fitnessCircle),
                               var warmupCircle: ImageView = v.findViewById(R.id.warmupCircle),
                               var txtRedlineTime: TextView = v.findViewById(R.id.txtRedlineTime),
                               var txtHardcoreTime: TextView = v.findViewById(R.id.txtHardcoreTime),
                               var txtEnduranceTime: TextView = v.findViewById(R.id.txtEnduranceTime),
                               var txtFitnessTime: TextView = v.findViewById(R.id.txtFitnessTime),
                               var txtWarmupTime: TextView = v.findViewById(R.id.txtWarmupTime)) : RecyclerView.ViewHolder(v){
}
