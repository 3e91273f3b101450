/*
 * Holds the views of one reservation row, looked up by id once when the holder is built.
 * BasecampReservationsAdapter fills in the title, duration, date, time, instructor, room and
 * status, or blanks them all when the reservation has no class.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R

class BasecampReservationsView (v: View) : RecyclerView.ViewHolder(v) {
    val parentLayout: ConstraintLayout = v.findViewById(R.id.parentLayout)
    val txtClassTitle: TextView = v.findViewById(R.id.txtClassTitle)
    val txtDuration : TextView = v.findViewById(R.id.txtClassDuration)
    val txtClassDate : TextView = v.findViewById(R.id.txtClassDate)
    val txtClassTime : TextView = v.findViewById(R.id.txtClassTime)
    /**
     * Looks up the same id as txtDuration, so both fields point to the same view.
     */
    val txtClassDuration : TextView = v.findViewById(R.id.txtClassDuration)
    val txtClassInstructor : TextView = v.findViewById(R.id.txtClassInstructor)
    val txtClassLocation : TextView = v.findViewById(R.id.txtClassLocation)
    val txtClassStatus : TextView = v.findViewById(R.id.txtStatusValues)
}
