/*
 * Shows a mixed list of workout-builder option objects as RecyclerView rows, one layout per option
 * class: title, name text box, toggle switches, icon picker, activity-type picker and speed-unit
 * picker. getItemViewType maps each item's runtime class to an integer code, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder back and hands it to a
 * configure method. Every editable row writes straight into the shared workoutType object rather
 * than into the list items. The highlightName and highlightType flags turn labels red. Rows that
 * open a dialog change workoutType and then call notifyItemChanged on their own position, so the
 * row is rebound from the new values.
 */
package com.ixtedor.drabelor.adapters

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.activities.CustomWorkoutContentType
import com.ixtedor.drabelor.workout.FirestoreWorkoutType

import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.WorkoutBuilderDialogArrowType
import drabelor.motifitLibShared.WorkoutBuilderDialogType
import drabelor.motifitLibShared.WorkoutBuilderSwitchType

import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.textColor

/**
 * Every entry in workoutBuilderOptions is expected to be one of the six row classes handled below.
 * In view mode (contentType == view), editing controls are disabled or their click handlers are
 * never attached, so workoutType is only read.
 */
class WorkoutBuilderAdapter(private var workoutBuilderOptions: List<Any>, val workoutType: FirestoreWorkoutType, var highlightName: Boolean, var highlightType: Boolean ,val contentType: CustomWorkoutContentType): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "WorkoutBuilderAdapter"

    /**
     * These view-type codes are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so the six values must stay distinct; -1 marks an unrecognised item.
     */
    private var TITLE: Int = 0
    private val TEXT: Int = 1
    private val SWITCH: Int = 2
    private val ICON_PICKER: Int = 3
    private val DIALOG_PICKER: Int = 4
    private val DIALOG_ARROW: Int = 5

    /**
     * Assigned on every onCreateViewHolder call and read by every configure method and dialog. As
     * a lateinit, it throws UninitializedPropertyAccessException if read before any holder has
     * been created.
     */
    private lateinit var actContext: Context
    /**
     * Set to the list index tapped in the icon dialog; it is public so callers outside the adapter
     * can read it.
     */
    var iconPosition: Int = 0
    /**
     * Scroll state of the icon dialog's list, saved when an icon is picked and restored the next
     * time the dialog opens.
     */
    private var recyclerViewState: Parcelable? = null

    override fun getItemCount(): Int {
        return workoutBuilderOptions.size
    }

    /**
     * The row type comes only from the item's class, so two items of the same class always share a
     * layout and a holder type.
     */
    override fun getItemViewType(position: Int): Int {

        return when(workoutBuilderOptions[position]) {
            is WorkoutBuilderTitle -> TITLE
            is WorkoutBuilderText -> TEXT
            is WorkoutBuilderSwitch -> SWITCH
            is WorkoutBuilderIconPicker -> ICON_PICKER
            is WorkoutBuilderDialogPicker -> DIALOG_PICKER
            is WorkoutBuilderDialogArrowPicker -> DIALOG_ARROW
            else -> -1
        }

    }

    /**
     * The holder class created here must match the class that onBindViewHolder casts to for the
     * same viewType; unknown codes fall back to the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        actContext = parent.context

        var holder : RecyclerView.ViewHolder

        holder = if (viewType == TITLE) {
            val view = inflater.inflate(R.layout.cell_workout_builder_title, parent, false)
            WorkoutBuilderTitleView(view)
        } else if (viewType == TEXT) {
            val view = inflater.inflate(R.layout.cell_workout_builder_edittext, parent, false)
            WorkoutBuilderTextView(view)
        } else if (viewType == SWITCH) {
            val view = inflater.inflate(R.layout.cell_workout_builder_switch, parent, false)
            WorkoutBuilderSwitchView(view)
        } else if (viewType == ICON_PICKER) {
            val view = inflater.inflate(R.layout.cell_workout_builder_icon_picker, parent, false)
            WorkoutBuilderIconPickerView(view)
        } else if (viewType == DIALOG_PICKER) {
            val view = inflater.inflate(R.layout.cell_workout_builder_dialog_picker, parent, false)
            WorkoutBuilderDialogPickerView(view)
        } else if (viewType == DIALOG_ARROW) {
            val view = inflater.inflate(R.layout.cell_workout_builder_dialog_arrow, parent, false)
            WorkoutBuilderDialogArrowPickerView(view)
        } else {
            val view = inflater.inflate(R.layout.cell_workout_builder_title, parent, false)
            WorkoutBuilderTitleView(view)
        }

        return holder

    }

    /**
     * Dispatch uses holder.itemViewType, the code the holder was created with, so each cast below
     * matches the holder's actual class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == TITLE) {
            configureWorkoutBuilderTitle(holder as WorkoutBuilderTitleView, position)
        } else if (viewType == TEXT) {
            configureWorkoutBuilderText(holder as WorkoutBuilderTextView, position)
        } else if (viewType == SWITCH) {
            configureWorkoutBuilderSwitch(holder as WorkoutBuilderSwitchView, position)
        } else if (viewType == ICON_PICKER) {
            configureWorkoutBuilderIconPicker(holder as WorkoutBuilderIconPickerView, position)
        } else if (viewType == DIALOG_PICKER) {
            configureWorkoutBuilderDialogPicker(holder as WorkoutBuilderDialogPickerView, position)
        } else if (viewType == DIALOG_ARROW) {
            configureWorkoutBuilderDialogPickerArrow(holder as WorkoutBuilderDialogArrowPickerView, position)
        } else {
            configureWorkoutBuilderTitle(holder as WorkoutBuilderTitleView, position)
        }

    }

    /**
     * Binds a header row: the label is always set, and the detail line appears only when the item
     * has one.
     */
    private fun configureWorkoutBuilderTitle(vhTitle: WorkoutBuilderTitleView, position: Int) {

        val title = workoutBuilderOptions[position] as WorkoutBuilderTitle

        vhTitle.txtLabel.text = title.title

        val detail = title.detail
        if (detail != null) {
            vhTitle.txtDetail.visibility = View.VISIBLE
            vhTitle.txtDetail.text = detail
        } else {
            // GONE rather than INVISIBLE, so a title without detail takes no vertical space.
            vhTitle.txtDetail.visibility = View.GONE
        }

        // Registering a listener makes the layout clickable, but a tap does nothing.
        vhTitle.parentLayout.setOnClickListener {  }

    }

    /**
     * Binds the workout-name row. The text box shows workoutType.name rather than anything from
     * the list item, and the label is red while highlightName is set.
     */
    private fun configureWorkoutBuilderText(vhText: WorkoutBuilderTextView, position: Int) {

        val text = workoutBuilderOptions[position] as WorkoutBuilderText

        vhText.txtLabel.text = text.title

        if (highlightName) {
            vhText.txtLabel.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorRed)
        } else {
            vhText.txtLabel.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)
        }

        (vhText.txtTextbox.tag as? TextWatcher)?.let { vhText.txtTextbox.removeTextChangedListener(it) }
        // The watcher from a previous bind was removed just above. Because of that, this setText
        // does not echo back into workoutType.name, and watchers do not pile up on a recycled
        // holder.
        vhText.txtTextbox.setText(workoutType.name, TextView.BufferType.EDITABLE)

        // In view mode the box is greyed and disabled and no watcher is attached, so the name
        // cannot change.
        if (contentType == CustomWorkoutContentType.view) {
            vhText.txtTextbox.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorTextLight)
            vhText.txtTextbox.isEnabled = false
        } else {
            // Focus is requested on every bind of this row in edit mode.
            vhText.txtTextbox.requestFocus()
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Runs on every keystroke and copies the full text into workoutType.name. Clearing
                // the box, for example deleting the last character of "Run", sets the name to ""
                // and highlightName to true and turns the label red; typing again clears both.
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

                    workoutType.name = sequence.toString()

                    if (sequence.isNullOrEmpty()) {
                        highlightName = true
                        vhText.txtLabel.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorRed)
                    } else {
                        highlightName = false
                        vhText.txtLabel.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)
                    }

                }
            }
            vhText.txtTextbox.addTextChangedListener(watcher)
            // The watcher is stored in the view's tag so the next bind of this holder can find and
            // remove it.
            vhText.txtTextbox.tag = watcher
        }

    }

    /**
     * Binds a toggle row. The row's switchType picks both the label and which boolean field of
     * workoutType the switch mirrors and writes.
     */
    private fun configureWorkoutBuilderSwitch(vhSwitch: WorkoutBuilderSwitchView, position: Int) {

        val builderSwitch = workoutBuilderOptions[position] as WorkoutBuilderSwitch

        // Only the Gps and AutoWaterLock rows show an explanatory alert; the help button does
        // nothing for other switch types.
        vhSwitch.btnHelp.setOnClickListener {
            when(builderSwitch.switchType) {
                WorkoutBuilderSwitchType.Gps -> motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName),actContext.getString(R.string.WorkoutGPSAvailableRouteMessage), actContext)
                WorkoutBuilderSwitchType.AutoWaterLock -> motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName),actContext.getString(R.string.WorkoutWaterLockFeatureMessage), actContext)
                else -> {}
            }
        }

        // The old listener is cleared before isChecked is set. Otherwise, setting the state from
        // the model would fire the listener from a previous bind and write the value into
        // whichever field that earlier row controlled.
        vhSwitch.workoutBuilderSwitch.setOnCheckedChangeListener(null)
        when(builderSwitch.switchType) {
            WorkoutBuilderSwitchType.Gps -> {
                vhSwitch.txtTitle.text = actContext.getString(R.string.MainGpsRouteLabel)
                vhSwitch.workoutBuilderSwitch.isChecked = workoutType.gpsEnabled
            }
            WorkoutBuilderSwitchType.EstimatedDistance -> {
                vhSwitch.txtTitle.text = actContext.getString(R.string.MainEstimateDistanceLabel)
                vhSwitch.workoutBuilderSwitch.isChecked = workoutType.distanceEnabled
            }
            WorkoutBuilderSwitchType.AutoWaterLock -> {
                vhSwitch.txtTitle.text = actContext.getString(R.string.MainAutoWaterLabel)
                vhSwitch.workoutBuilderSwitch.isChecked = workoutType.autoWaterLock
            }
            WorkoutBuilderSwitchType.AutoPause -> {
                vhSwitch.txtTitle.text = actContext.getString(R.string.SegmentAutoPause)
                vhSwitch.workoutBuilderSwitch.isChecked = workoutType.autoPause
            }
            else -> {}
        }

        // In view mode the switch is disabled, but its state still reflects workoutType.
        if (contentType == CustomWorkoutContentType.view) {
            vhSwitch.workoutBuilderSwitch.isEnabled = false
        }

        // A user toggle writes isChecked into the field matching this row's switchType; unlisted
        // switch types change nothing.
        vhSwitch.workoutBuilderSwitch.setOnCheckedChangeListener { _, isChecked ->
            when(builderSwitch.switchType) {
                WorkoutBuilderSwitchType.Gps -> {
                    workoutType.gpsEnabled = isChecked
                }
                WorkoutBuilderSwitchType.EstimatedDistance -> {
                    workoutType.distanceEnabled = isChecked
                }
                WorkoutBuilderSwitchType.AutoWaterLock -> {
                    workoutType.autoWaterLock = isChecked
                }
                WorkoutBuilderSwitchType.AutoPause -> {
                    workoutType.autoPause = isChecked
                }
                else -> {}
            }
        }

    }

    /**
     * Binds the icon row. It ignores the list item and reads only workoutType.iconType, so
     * rebinding after a pick shows the new icon.
     */
    private fun configureWorkoutBuilderIconPicker(vhIcon: WorkoutBuilderIconPickerView, position: Int) {

        vhIcon.txtLabel.text = actContext.getString(R.string.ImageDescriptionIcon)

        val color = ContextCompat.getColor(actContext, R.color.kGuiColorControls)
        // SRC_ATOP tints the icon's visible pixels with the controls colour and leaves transparent
        // areas untouched.
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        vhIcon.imgIcon.colorFilter = filter

        val iconImage = motiFitLib.getIconImage(workoutType.iconType)
        vhIcon.imgIcon.setImageResource(iconImage)

        // The tap handler captures this row's position so the dialog can refresh exactly this row
        // after a pick.
        if (contentType != CustomWorkoutContentType.view) {
            vhIcon.parentLayout.setOnClickListener {
                showDialog(position)
            }
        }

    }

    /**
     * Opens a full-width dialog listing the available icons. Picking one updates iconPosition and
     * workoutType.iconType, rebinds the icon row at position, saves the list's scroll state and
     * closes the dialog.
     */
    private fun showDialog(position: Int) {

        val iconsWithName = motiFitLib.avaiableIconsWithNames()

        val dialog = Dialog(actContext)
        dialog.setContentView(R.layout.dialog_custom_recycler_view)

        val wmlp = WindowManager.LayoutParams()
        // The window's current attributes are copied and only width and height are overridden.
        // They are applied after show() at the end of this method.
        wmlp.copyFrom(dialog.window?.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT

        // The layout's btnOK view serves here as the cancel button and is relabelled accordingly.
        val btnCancel = dialog.findViewById(R.id.btnOK) as Button
        btnCancel.text = actContext.getString(R.string.GeneralCancel)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The shared dialog layout's second button has no role in icon picking, so it is hidden.
        val btnFollow = dialog.findViewById(R.id.btnFollow) as Button
        btnFollow.visibility = View.GONE

        val recyclerView = dialog.findViewById(R.id.dialogRecycler) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(actContext)

        // Restore the icon list scroll position from the last time the dialog was used
        if (recyclerViewState != null) {
            // On the first opening recyclerViewState is null, and the list starts at the top.
            recyclerView.layoutManager?.onRestoreInstanceState(recyclerViewState)
        }

        // The callback receives the tapped list index and its icon type. pos goes into
        // iconPosition, while iconType is what the icon row actually displays.
        recyclerView.adapter = WorkoutBuilderIconsAdapter(iconsWithName) { pos, iconType ->

            iconPosition = pos
            workoutType.iconType = iconType

            // Rebinding this row makes configureWorkoutBuilderIconPicker load the image for the
            // new iconType.
            notifyItemChanged(position)

            // The state is captured before dismissal, while the list still has its scroll
            // position.
            recyclerViewState = recyclerView.layoutManager?.onSaveInstanceState()

            dialog.dismiss()

        }

        val title = dialog.findViewById(R.id.txtTitle) as TextView
        title.text = actContext.getString(R.string.WorkoutSelectIcon)

        // If the window token is no longer valid, show() throws BadTokenException. The exception
        // is swallowed and the dialog simply does not appear.
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }

        dialog.window?.attributes = wmlp

    }

    /**
     * Binds a row that opens a picker dialog; only the ActivityType kind is handled, other kinds
     * leave the row unchanged and inert.
     */
    private fun configureWorkoutBuilderDialogPicker(vhDialog: WorkoutBuilderDialogPickerView, position: Int) {

        val dialogPicker = workoutBuilderOptions[position] as WorkoutBuilderDialogPicker

        when(dialogPicker.type) {
            WorkoutBuilderDialogType.ActivityType -> {
                vhDialog.txtLabel.text = actContext.getString(R.string.MainActivityTypeLabel)
                // highlightType is cleared only by a successful save in the picker below.
                if (highlightType) {
                    vhDialog.txtLabel.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorRed)
                } else {
                    vhDialog.txtLabel.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)
                }
                // Until a type has been chosen, "---" is shown in place of the default ixtedorType.
                if (workoutType.ixtedorTypeSet) {
                    val ixtedorType = workoutType.ixtedorType
                    vhDialog.txtValue.text = motiFitLibCommon.getIxtedorActivityTypeName(ixtedorType, actContext)
                } else {
                    vhDialog.txtValue.text = "---"
                }
            }
            else -> {}
        }

        // The picker dialog is attached only outside view mode; it is built fresh on every tap.
        if (contentType != CustomWorkoutContentType.view) {
            vhDialog.parentLayout.setOnClickListener {

                when(dialogPicker.type) {
                    WorkoutBuilderDialogType.ActivityType -> {

                        val dialog = Dialog(actContext)
                        dialog.setContentView(R.layout.dialog_custom_single_picker)

                        val wmlp = WindowManager.LayoutParams()
                        wmlp.copyFrom(dialog.window?.attributes)
                        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
                        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT

                        // The picker spans indices 0 to 79 and starts at the numeric value of the
                        // current ixtedorType.
                        val pickerOne = dialog.findViewById(R.id.firstPicker) as NumberPicker
                        pickerOne.minValue = 0
                        pickerOne.maxValue = 79
                        pickerOne.value = workoutType.ixtedorType.value

                        // Names are collected in ascending order for every integer from 0 to 79
                        // that IxtedorActivityType.fromInt accepts, and they become the picker's
                        // displayed labels.
                        val ixtedorWorkoutList = mutableListOf<String>()
                        for (i in 0 until 80) {
                            if (IxtedorActivityType.fromInt(i) != null) {
                                ixtedorWorkoutList.add(motiFitLibCommon.getIxtedorActivityTypeName(IxtedorActivityType.fromInt(i)!!, actContext))
                            }
                        }

                        val ixtedorWorkOutList = ixtedorWorkoutList.toTypedArray()
                        pickerOne.displayedValues = ixtedorWorkOutList

                        val title = dialog.findViewById(R.id.txtTitle) as TextView
                        title.text = actContext.getText(R.string.WorkoutSelectActivityType)

                        val saveBtn = dialog.findViewById(R.id.btnOK) as Button
                        val cancelBtn = dialog.findViewById(R.id.btnCancel) as Button

                        // The picker's current index is converted back with fromInt. If it yields
                        // a type, workoutType takes it, is marked as set and the label highlight
                        // is cleared; if it yields null, nothing changes. The dialog closes in
                        // both cases.
                        saveBtn.setOnClickListener {
                            val ixtedorTypeValue = pickerOne.value
                            val ixtedorType = IxtedorActivityType.fromInt(ixtedorTypeValue)
                            if (ixtedorType != null) {
                                workoutType.ixtedorType = ixtedorType
                                workoutType.ixtedorTypeSet = true
                                highlightType = false

                                actContext.runOnUiThread {
                                    // Rebinding the row replaces "---" or the old name with the
                                    // new type's name and restores the normal label colour.
                                    notifyItemChanged(position)
                                }

                            }
                            dialog.dismiss()
                        }

                        cancelBtn.setOnClickListener {
                            dialog.dismiss()
                        }

                        try {
                            dialog.show()
                        } catch (e: WindowManager.BadTokenException) {
                        }

                        dialog.window?.attributes = wmlp

                    }
                    else -> {}
                }

            }
        }

    }

    /**
     * Binds a row whose tap opens a choice dialog; only the Speed kind is handled.
     */
    private fun configureWorkoutBuilderDialogPickerArrow(vhArrow: WorkoutBuilderDialogArrowPickerView, position: Int) {

        val arrowPicker = workoutBuilderOptions[position] as WorkoutBuilderDialogArrowPicker

        when(arrowPicker.type) {
            WorkoutBuilderDialogArrowType.Speed -> {
                vhArrow.txtLabel.text = actContext.getString(R.string.GeneralSpeed)
                // The value label depends on two flags. With metric units and showSpeed true it
                // shows the kph label; with metric units and showSpeed false it shows the min/km
                // label; imperial units use the mph or min/mile labels in the same way.
                if (userSettings.isMetricDistance) {
                    if (workoutType.showSpeed) {
                        vhArrow.txtValue.text = actContext.getString(R.string.MainKphSwitchLabel)
                    } else {
                        vhArrow.txtValue.text = actContext.getString(R.string.MainMinKmSwitchLabel)
                    }
                } else {
                    if (workoutType.showSpeed) {
                        vhArrow.txtValue.text = actContext.getString(R.string.MainMphLabel)
                    } else {
                        vhArrow.txtValue.text = actContext.getString(R.string.MainMinMileSwitchLabel)
                    }
                }

                vhArrow.btnHelp.setOnClickListener {
                    motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), actContext.getString(R.string.WorkoutPrimarilyDisplay), actContext)
                }

                if (contentType != CustomWorkoutContentType.view) {
                    vhArrow.parentLayout.setOnClickListener {

                        // pos is the preselected index: 0 for the pace entry and 1 for the speed
                        // entry, matching the order of items below.
                        var pos: Int

                        if (workoutType.showSpeed) {
                            pos = 1
                        } else {
                            pos = 0
                        }

                        // The imperial pace and speed labels are the default, replaced by the
                        // metric pair when the user's settings are metric; the order of pace
                        // first, then speed, is the same in both.
                        var items = mutableListOf(actContext.getString(R.string.MainMinMileSwitchLabel), actContext.getString(R.string.MainMphLabel))

                        if (userSettings.isMetricDistance) {
                            items = mutableListOf(actContext.getString(R.string.MainMinKmSwitchLabel), actContext.getString(R.string.MainKphSwitchLabel))
                        }

                        val builder = AlertDialog.Builder(actContext)
                        builder.setTitle(actContext.getString(R.string.WorkoutSelectSpeedUnit))
                        // Tapping an entry only updates the local pos; workoutType is untouched
                        // until OK is pressed.
                        builder.setSingleChoiceItems(items.toTypedArray(), pos) { _, which ->
                            pos = which
                        }
                        // On OK, index 0 sets showSpeed false and any other index sets it true;
                        // the row is then rebound to show the new unit label.
                        builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->

                            if (pos == 0) {
                                workoutType.showSpeed = false
                            } else {
                                workoutType.showSpeed = true
                            }

                            actContext.runOnUiThread {
                                notifyItemChanged(position)
                            }

                        }
                        // Cancel leaves workoutType unchanged, so the tentative choice in pos is
                        // discarded.
                        builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ ->
                            return@setNegativeButton
                        }

                        // As with the other dialogs, BadTokenException is swallowed and no dialog
                        // appears.
                        try {
                            builder.show()
                        } catch (e: WindowManager.BadTokenException) {
                        }

                    }
                }

            }
            else -> {}
        }

    }

}
