/*
 * Feeds a RecyclerView from a mixed list in which each entry is either a CustomizeWorkoutListCell
 * or a SettingSectionTitle, and the entry's class picks the view type. Workout rows show a name,
 * an icon and a GPS label. Their add or remove button broadcasts the change through
 * IXTEDORPulse.broadcastCenter and does not edit workoutList itself. The Context captured when
 * holders are created is reused by every bind and by setupLongPress.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.CustomizeWorkoutListActivity
import com.ixtedor.drabelor.firebase.motiFitLib

import org.jetbrains.anko.backgroundColor

class CustomizeWorkoutListAdapter(private var workoutList: MutableList<Any>):
    RecyclerView.Adapter<RecyclerView.ViewHolder> () {
    private val tag = "CustomizeWorkoutListAdapter"
    /**
     * View-type ids are TYPE (0) for workout rows and SECTION (3) for titles.
     */
    private var TYPE = 0
    private val SECTION = 3

    /**
     * Set in onCreateViewHolder from the parent's context, and RecyclerView creates a holder
     * before it binds one, so binds can read it.
     */
    private lateinit var actContext: Context

    override fun getItemCount(): Int {
        return workoutList.size
    }

    /**
     * A CustomizeWorkoutListCell gives TYPE and a SettingSectionTitle gives SECTION.
     */
    override fun getItemViewType(position: Int): Int {
        if (workoutList[position] is CustomizeWorkoutListCell) {
            return TYPE
        }
        if (workoutList[position] is SettingSectionTitle) {
            return SECTION
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        lateinit var viewHolder: RecyclerView.ViewHolder
        actContext = parent.context
        // Only TYPE inflates the workout row layout, and every other view type gets the
        // section-title layout.
        when (viewType) {
            TYPE -> {
                viewHolder = CustomizeWorkoutListView(inflater.inflate(R.layout.cell_workout_type_customize, parent, false))
            }
            else -> {
                viewHolder = SettingSectionTitleView(inflater.inflate(R.layout.cell_section_title, parent, false))
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts follow the same split as onCreateViewHolder, so each holder's class matches
        // the class of the entry at its position.
        when (holder.itemViewType) {
            TYPE -> {
                val vh = holder as CustomizeWorkoutListView
                configureWorkoutList(vh, position)
            }
            else -> {
                val vh = holder as SettingSectionTitleView
                configureSettingSectionTitle(vh, position)
            }
        }
    }

    /**
     * Builds a listener that paints the row's card white on a long press and returns true, so the
     * press counts as handled.
     */
    fun setupLongPress(vh: CustomizeWorkoutListView) = View.OnLongClickListener {
        vh.crdCell.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorWhite)
        true
    }

    private fun configureWorkoutList(vh: CustomizeWorkoutListView, position: Int) {
        val cell = workoutList[position] as CustomizeWorkoutListCell
        vh.name.text = cell.type.name
        vh.addRemove.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.ic_add))
        vh.icon.setImageDrawable(ContextCompat.getDrawable(actContext,
            motiFitLib.getIconImage(
                cell.type.iconType)))
        // Touching the drag handle starts reordering the row right away
        vh.dragImage.setOnTouchListener { v, event ->
            (motiFitLib.getActivity(actContext) as? CustomizeWorkoutListActivity)?.itemTouchHelper?.startDrag(vh)
            // Returning true consumes every touch on the handle, and startDrag runs only when the
            // context resolves to a CustomizeWorkoutListActivity whose itemTouchHelper is set.
            true
        }
        // Stored on the holder, so the holder carries the workout type its row shows.
        vh.type = cell.type
        // Both branches set visibility because holders are recycled, and INVISIBLE keeps the
        // label's space in the layout.
        if (!cell.type.gpsEnabled) {
            vh.GPSText.visibility = View.INVISIBLE
        } else {
            vh.GPSText.visibility = View.VISIBLE
        }
        // In-list rows get a red remove button and a visible drag handle, while other rows get a
        // green plus and a GONE handle, so only listed types can be dragged. Each branch resets
        // the image, colour filter, tint and click listener, so a recycled holder keeps no state
        // from its previous row.
        if (cell.inList) {
            vh.addRemove.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.ic_remove_circle_white))
            vh.addRemove.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorRed), PorterDuff.Mode.SRC_ATOP)
            vh.addRemove.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(actContext, R.color.kGuiColorRed))
            vh.addRemove.setOnClickListener {
                // Nothing is sent when broadcastCenter is null, and in both branches the adapter
                // leaves workoutList and inList unchanged.
                IXTEDORPulse.broadcastCenter?.broadCastTypeChanged("WORKOUT_TYPE_REMOVED", cell.type)
            }
            vh.dragImage.visibility = View.VISIBLE
        } else {
            vh.addRemove.setImageDrawable(ContextCompat.getDrawable(actContext, R.drawable.plus))
            vh.dragImage.visibility = View.GONE

            vh.addRemove.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorGreen), PorterDuff.Mode.SRC_ATOP)
            vh.addRemove.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(actContext, R.color.kGuiColorGreen))
            vh.addRemove.setOnClickListener {
                IXTEDORPulse.broadcastCenter?.broadCastTypeChanged("WORKOUT_TYPE_ADDED", cell.type)
            }
        }
    }

    /**
     * Section rows bind only their title text.
     */
    private fun configureSettingSectionTitle(vh: SettingSectionTitleView, position: Int) {
        val title = workoutList[position] as SettingSectionTitle
        vh.sectionTitle.text = title.title
    }
}
