/*
 * Shows workout types as a clickable list and hands the tapped type back to the caller through
 * onClickListener. RecyclerView calls onCreateViewHolder to inflate each row and keep the parent's
 * context. It then calls onBindViewHolder to fill in the row's name, icon, circle style and GPS
 * label from the type at that position. A type with at least one segment counts as an interval
 * type and gets a tinted interval circle, while every other type gets the plain circle.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.workout.FirestoreWorkoutType

class EditWorkoutChangeTypeAdapter(
        private var types: List<FirestoreWorkoutType>,
        private val onClickListener: ((FirestoreWorkoutType) -> Unit)
) : RecyclerView.Adapter<EditWorkoutChangeTypeAdapter.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so binding reads it only after at least one row
     * has been created.
     */
    private lateinit var actContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_workout_type, parent, false)
        actContext = parent.context
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wkTypeName = types[position].name
        holder.txtWkName.text = wkTypeName
        holder.icon.setImageResource(motiFitLib.getIconImage(types[position].iconType))

        val isInterval = isIntervalType(types[position])

        // Both branches set the background because a recycled holder may still carry the other
        // style from an earlier binding.
        if (!isInterval) {
            holder.workoutCircle.background =
                    ContextCompat.getDrawable(actContext, R.drawable.workout_list_circle)
            // Clears any tint left behind when this holder last showed an interval type.
            holder.workoutCircle.backgroundTintList = null
        } else {
            holder.workoutCircle.background = ContextCompat.getDrawable(actContext, R.drawable.interval_circle)
            // The interval circle gets the same colour twice, once as a colour filter and once as
            // a tint list.
            holder.workoutCircle.background.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorWorkoutCircle), PorterDuff.Mode.SRC_ATOP)
            holder.workoutCircle.background.setTintList(ColorStateList.valueOf(ContextCompat.getColor(actContext, R.color.kGuiColorWorkoutCircle)))
        }
        // GONE rather than INVISIBLE, so the label takes up no space on rows for non-GPS types.
        if (types[position].gpsEnabled) {
            holder.txtGps.visibility = View.VISIBLE
        } else {
            holder.txtGps.visibility = View.GONE
        }

        // The listener is replaced on every bind, so the click reports the type at the position
        // passed to this call.
        holder.parentLayout.setOnClickListener {
            val type = types[position]
            onClickListener.invoke(type)
        }
    }

    override fun getItemCount(): Int {
        return types.size
    }

    /**
     * Example: a type with 3 segments returns true, and a type with no segments returns false.
     */
    private fun isIntervalType(type: FirestoreWorkoutType): Boolean {
        val isInterval: Boolean
        val segments = type.segments
        isInterval = segments.count() > 0
        return isInterval
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var icon: ImageView = itemView.findViewById(R.id.workoutIcon)
        internal var txtWkName: TextView = itemView.findViewById(R.id.txtWorkoutName)
        internal var txtGps: TextView = itemView.findViewById(R.id.txtGps)
        internal var parentLayout: ConstraintLayout = itemView.findViewById(R.id.headerLayout)
        internal var workoutCircle: RelativeLayout = itemView.findViewById(R.id.lay_rel_img)
    }

}
