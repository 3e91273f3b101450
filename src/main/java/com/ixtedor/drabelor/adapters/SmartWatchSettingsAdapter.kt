/*
 * Shows a RecyclerView list of smartwatch settings rows, choosing one of three cell layouts by the
 * runtime class of each item. getItemViewType maps each item to a type code. onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder casts the holder and passes it to a
 * configure method, which fills in the text and attaches listeners. Switch rows write straight
 * into userSettings fields picked by the item's key. The feedback settings row opens voice
 * feedback settings or billing, depending on membership. actContext is captured while holders are
 * created and is read later by the click handlers.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.VoiceFeedbackSettingsRecyclerActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import org.jetbrains.anko.backgroundColor

class SmartWatchSettingsAdapter(private val settingsOptions: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // region Variables
    private val tag = "SmartWatchSettingsAdapter"
    /**
     * These codes link getItemViewType to onCreateViewHolder and onBindViewHolder, so they must
     * stay distinct from one another and from -1, which getItemViewType returns for items of any
     * other class.
     */
    private var SECTION = 0
    private val SWITCH = 1
    private val NOICON = 2

    /**
     * Reassigned from the parent's context on every onCreateViewHolder call. Handlers only run on
     * bound rows, and binding always follows creation, so by the time a handler reads it the value
     * has been set.
     */
    lateinit var actContext: Context
    // endregion Variables

    // region Override Methods
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // A type code of -1, or any other unknown code, falls to the last branch and gets a
        // section title layout and holder.
        val viewHolder: RecyclerView.ViewHolder = if (viewType == SECTION) {
            val view: View = inflater.inflate(R.layout.cell_section_title, parent, false)
            actContext = parent.context
            SettingSectionTitleView(view)
        } else if (viewType == SWITCH) {
            val view: View = inflater.inflate(R.layout.cell_user_setting_switch, parent, false)
            actContext = parent.context
            SettingSwitchView(view)
        } else if (viewType == NOICON) {
            val view: View = inflater.inflate(R.layout.cell_user_setting_no_icon, parent, false)
            actContext = parent.context
            SettingNoIconView(view)
        } else {
            val view: View = inflater.inflate(R.layout.cell_section_title, parent, false)
            actContext = parent.context
            SettingSectionTitleView(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of an unknown type match no branch here, so they keep the layout's default
        // content.
        when(holder.itemViewType) {
            SECTION -> {
                // This cast holds because onCreateViewHolder builds the holder class from the same
                // type code that is matched here.
                val vh: SettingSectionTitleView = holder as SettingSectionTitleView
                configureSettingSectionTitle(vh, position)
            }
            SWITCH -> {
                val vh: SettingSwitchView = holder as SettingSwitchView
                configureSettingSwitch(vh, position)
            }
            NOICON -> {
                val vh: SettingNoIconView = holder as SettingNoIconView
                configureSettingNoIcon(vh, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Checks run in order against the item's class. For example, a plain String item matches
        // none of them and gets -1.
        if (settingsOptions[position] is SettingSectionTitle) {
            return SECTION
        } else if (settingsOptions[position] is SettingSwitch) {
            return SWITCH
        } else if (settingsOptions[position] is SettingNoIcon) {
            return NOICON
        }

        return -1
    }

    override fun getItemCount(): Int {
        return settingsOptions.size
    }
    // endregion Override Methods

    // region Config Cell Methods
    private fun configureSettingSectionTitle(vh: SettingSectionTitleView, position: Int) {
        val sectionTitle: SettingSectionTitle = settingsOptions[position] as SettingSectionTitle
        vh.sectionTitle.text = sectionTitle.title
    }

    private fun configureSettingSwitch(vh: SettingSwitchView, position: Int) {
        val ss: SettingSwitch = settingsOptions[position] as SettingSwitch
        vh.switchTitle.text = ss.title
        // A recycled view may still carry the listener from a previous row. Clearing it before
        // setting isChecked stops that old listener from firing and writing this row's state into
        // the other row's setting.
        vh.settingSwitch.setOnCheckedChangeListener(null)
        vh.settingSwitch.isChecked = ss.switchState
        // Visibility is set back to shown on every bind because a recycled view may have been
        // hidden by the else branch below.
        vh.helpButton.visibility = View.VISIBLE

        // Each known key gets a listener that copies isChecked into one boolean in userSettings,
        // plus a help alert. For any other key, the switch has no listener after the clear above,
        // so toggling it changes only the view.
        when {
            (ss.key == "workoutStreaming") -> {
                vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    when {
                        isChecked -> {
                            motiFitLib.debugLog("$tag: Selected Watch Workout Streaming is Enabled")
                            // Set
                            userSettings.streamWatchMetricsToPhone = true
                        }
                        else -> {
                            motiFitLib.debugLog("$tag: Selected Watch Workout Streaming is Disabled")
                            // Set
                            userSettings.streamWatchMetricsToPhone = false
                        }
                    }
                }
                vh.helpButton.setOnClickListener {
                    // The alert uses actContext, the context captured when the most recent holder
                    // was created.
                    motiFitLib.showAlertWithTitle(actContext.getString(R.string.MotifitLibAppTitlePulse), actContext.getString(R.string.SettingsWorkoutStreamingDescription), actContext)
                }
            }
            (ss.key == "watchVoiceFeedback") -> {
                vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    when {
                        isChecked -> {
                            motiFitLib.debugLog("$tag: Selected Watch Voice Feedback is Enabled")
                            // Set
                            userSettings.watchVoiceFeedbackEnabled = true
                        }
                        else -> {
                            motiFitLib.debugLog("$tag: Selected Watch Voice Feedback is Disabled")
                            // Set
                            userSettings.watchVoiceFeedbackEnabled = false
                        }
                    }
                }
                vh.helpButton.setOnClickListener {
                    motiFitLib.showAlertWithTitle(actContext.getString(R.string.MotifitLibAppTitlePulse), actContext.getString(R.string.SettingsWatchVoiceFeedbackDescription), actContext)
                }
            }
            (ss.key == "alwaysOn") -> {
                vh.settingSwitch.setOnCheckedChangeListener { _, isChecked ->
                    when {
                        isChecked -> {
                            motiFitLib.debugLog("$tag: Selected Watch Always On is Enabled")
                            // Set
                            userSettings.watchAlwaysOnEnabled = true
                        }
                        else -> {
                            motiFitLib.debugLog("$tag: Selected Watch Always On is Disabled")
                            // Set
                            userSettings.watchAlwaysOnEnabled = false
                        }
                    }
                }
                vh.helpButton.setOnClickListener {
                    motiFitLib.showAlertWithTitle(actContext.getString(R.string.MotifitLibAppTitlePulse), actContext.getString(R.string.SettingsAlwaysOnDescription), actContext)
                }
            }
            else -> {
                // Hide help key
                vh.helpButton.visibility = View.GONE
            }
        }
    }

    private fun configureSettingNoIcon(vh: SettingNoIconView, position: Int) {
        // Only the feedbackSettings key gets a click listener here. Title and detail are set for
        // every no-icon row.
        val settingNoIcon:SettingNoIcon = settingsOptions[position] as SettingNoIcon
        vh.userSettingTitle.text = settingNoIcon.title
        vh.userSettingDetail.text = settingNoIcon.detail

        when {
            (settingNoIcon.key == "feedbackSettings") -> {
                vh.parentLayout.setOnClickListener {
                    // The cell is tinted with the selection colour on tap. It is set back to the
                    // normal cell colour in the same handler, once the activity start has been
                    // requested.
                    vh.parentLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorTableCellSelection)
                    // Check user access
                    if (userSettings.membership.hasFullAccess) {
                        // hasFullAccess is read at tap time, not at bind time, so a membership
                        // change takes effect on the next tap without rebinding the row.
                        motiFitLib.debugLog("$tag: Feedback Settings")
                        // Push to Voice Feedback Settings
                        ActivityCompat.startActivity(actContext, Intent(actContext, VoiceFeedbackSettingsRecyclerActivity::class.java), null)
                        vh.parentLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorTableCell)
                    } else {
                        motiFitLib.debugLog("$tag: Feedback Settings - Doesn't Have access")
                        // Push to Billing
                        ActivityCompat.startActivity(actContext, Intent(actContext, BillingActivity::class.java), null)
                        vh.parentLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorTableCell)
                    }
                }
            }
        }
    }
    // endregion Config Cell Methods
}
