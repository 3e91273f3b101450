/*
 * Drives a RecyclerView of workout settings built from one list of Any, mixing toggle rows and
 * section heading rows. getItemViewType maps each SettingSwitch to SWITCH and every other item to
 * -1. onCreateViewHolder inflates the matching cell from that code, and onBindViewHolder casts the
 * holder and fills it in. Each toggle writes its new value straight to the shared userSettings
 * object. The clock time and music controls toggles also push the value to activeWorkoutViewModel,
 * so the running workout screen reflects the change at once.
 */
package com.ixtedor.drabelor.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity.Companion.activeWorkoutViewModel
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings

/**
 * Every item that is not a SettingSwitch is cast to SettingSectionTitle without a check, so the
 * list should hold only those two types.
 */
class WorkoutSettingsAdapter (var userSettingOptions: MutableList<Any>, val popWindow: PopupWindow?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "WorkoutSettingsAdapter"

    /**
     * View type code for switch rows; section titles use -1, so the two codes must stay different.
     */
    private var SWITCH = 0

    /**
     * This function sets the ViewHolder to the correct layout, based on the Cell Type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        // Any other code, in practice -1, gets the section title layout.
        if (viewType == SWITCH){
            val itemView = inflater.inflate(R.layout.cell_user_setting_switch, parent, false)
            holder = SettingSwitchView(itemView)
        } else {
            val itemView = inflater.inflate(R.layout.cell_section_title, parent, false)
            holder = SettingSectionTitleView(itemView)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return userSettingOptions.count()
    }

    /**
     * This function sets the Cell Type of the current object.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // For example, a list of [SettingSectionTitle, SettingSwitch] yields the codes -1 and
            // 0.
            userSettingOptions[position] is SettingSwitch -> SWITCH
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // itemViewType is the code returned by getItemViewType for this row, so each cast
            // matches the holder inflated in onCreateViewHolder.
            holder.itemViewType == SWITCH -> configureSettingSwitch(holder as SettingSwitchView, position)
            else -> configureSettingSectionTitle(holder as SettingSectionTitleView, position)
        }
    }

    /**
     * This function configures a SettingSwitch cell.
     */
    private fun configureSettingSwitch(vh: SettingSwitchView, position: Int) {
        // The position must point at a SettingSwitch, which holds because this method only runs
        // for SWITCH holders.
        val switch = userSettingOptions[position] as SettingSwitch

        // The help button is hidden on every switch row.
        vh.helpButton.visibility = View.GONE

        vh.switchTitle.text = switch.title
        // Clearing the listener before setting isChecked stops a recycled row's old listener from
        // firing on this programmatic change and writing the previous row's setting.
        vh.settingSwitch.setOnCheckedChangeListener(null)
        vh.settingSwitch.isChecked = switch.switchState

        // A key not listed here leaves the switch with no listener, so toggling it changes no
        // setting.
        when (switch.key) {
            "clockTime" -> vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    motiFitLib.debugLog("$tag: Selected Clock Time is Enabled")
                    userSettings.clockTimeDisplayed = true
                    // The clock time change also goes to the view model so the active workout
                    // display follows it right away.
                    activeWorkoutViewModel.setClockTimeDisplayed(true) // Update Active Workout View Model
                } else {
                    motiFitLib.debugLog("$tag: Selected Clock Time is Disabled")
                    userSettings.clockTimeDisplayed = false
                    activeWorkoutViewModel.setClockTimeDisplayed(false) // Update Active Workout View Model
                }
            }
            "preWorkoutCountdown" -> vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    motiFitLib.debugLog("$tag: Selected Pre-Workout Countdown is Enabled")
                    // Pre-workout countdown, lock metrics and voice feedback only update
                    // userSettings and do not notify the view model.
                    userSettings.preWorkoutCountdown = true
                } else {
                    motiFitLib.debugLog("$tag: Selected Pre-Workout Countdown is Disabled")
                    userSettings.preWorkoutCountdown = false
                }
            }
            "lockMetrics" -> vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    motiFitLib.debugLog("$tag: Selected Lock Metrics is Enabled")
                    userSettings.lockMetrics = true
                } else {
                    motiFitLib.debugLog("$tag: Selected Lock Metrics is Disabled")
                    userSettings.lockMetrics = false
                }
            }
            "voiceFeedback" -> vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    motiFitLib.debugLog("$tag: Selected Voice Feedback is Enabled")
                    userSettings.phoneVoiceFeedbackEnabled = true
                } else {
                    motiFitLib.debugLog("$tag: Selected Voice Feedback is Disabled")
                    userSettings.phoneVoiceFeedbackEnabled = false
                }
            }
            "musicControls" -> vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    motiFitLib.debugLog("$tag: Selected Music Controls is Enabled")
                    userSettings.musicControls = true
                    // Music controls, like clock time, are also sent to the view model so their
                    // visibility changes immediately.
                    activeWorkoutViewModel.setMusicControlsDisplayed(true) // Update Active Workout View Model
                } else {
                    motiFitLib.debugLog("$tag: Selected Music Controls is Disabled")
                    userSettings.musicControls = false
                    activeWorkoutViewModel.setMusicControlsDisplayed(false) // Update Active Workout View Model
                }
            }
        }
    }

    /**
     * This function configures a SettingSection cell.
     */
    private fun configureSettingSectionTitle(vh: SettingSectionTitleView, position: Int) {
        // Reached for every non-switch row, so the item must be a SettingSectionTitle or this cast
        // throws.
        val title = userSettingOptions[position] as SettingSectionTitle

        vh.sectionTitle.text = title.title
    }
}
