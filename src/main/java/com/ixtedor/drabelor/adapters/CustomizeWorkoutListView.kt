/*
 * Holds a workout row's child views, each looked up once by id when the holder is built, so later
 * binds reuse them without searching again.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.workout.FirestoreWorkoutType

import drabelor.motifitLibShared.DefaultWorkoutType

class CustomizeWorkoutListView(v: View) : RecyclerView.ViewHolder(v) {
    val addRemove: ImageView = v.findViewById(R.id.imgAdd)
    val icon: ImageView = v.findViewById(R.id.imgIcon)
    val name: TextView = v.findViewById(R.id.txtName)
    val dragImage: ImageView = v.findViewById(R.id.imgMenu)
    val crdCell: CardView = v.findViewById(R.id.crdCustomizeCell)
    val GPSText: TextView = v.findViewById(R.id.txtGPS)
    /**
     * Defaults to a cardio workout type until configureWorkoutList overwrites it on each bind.
     */
    var type: FirestoreWorkoutType = FirestoreWorkoutType(DefaultWorkoutType.cardio)
}
