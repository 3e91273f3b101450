/*
 * Shows the voice feedback settings as a vertical list of rows built from the current userSettings
 * values, and rebuilds those rows when settings broadcasts arrive. onCreate inflates the layout,
 * fills userSettingsOptions with 27 row models in a fixed order and hands that list to a
 * VoiceFeedbackAdapter. The broadcast receiver, registered in onResume, calls refreshDisplay.
 * refreshDisplay overwrites entries by position and installs a fresh adapter while keeping the
 * scroll position. addSettingsToList and refreshDisplay share the list and its index layout, so a
 * row added, removed or moved in one must be matched in the other.
 */
package com.ixtedor.drabelor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.adapters.SettingSeekBar
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.adapters.VoiceFeedbackAdapter
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.databinding.ActivityVoiceFeedbackSettingsRecyclerBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.SafeBroadcastReceiver
import drabelor.getLocalizedString
import drabelor.motifitLibShared.WatchVoiceFeedbackDevice
import java.util.Locale

class VoiceFeedbackSettingsRecyclerActivity : IxtedorBaseActivity() {
    /**
     * Simple class name, used both as the debug log prefix and as the analytics event tag.
     */
    private val tag = VoiceFeedbackSettingsRecyclerActivity::class.java.simpleName

    /**
     * Null until onCreate inflates the layout.
     */
    private var _binding: ActivityVoiceFeedbackSettingsRecyclerBinding? = null
    /**
     * Throws NullPointerException if read before onCreate has set _binding, so every use must come
     * after inflation.
     */
    private val binding get() = _binding!!

    /**
     * Row models of mixed types (section titles, switches, seek bar, text rows). Their positions
     * are fixed by addSettingsToList: section titles sit at 0, 5 and 9, and refreshDisplay
     * rewrites every other index up to 26.
     */
    private val userSettingsOptions: MutableList<Any?> = mutableListOf()

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mTopToolbar: Toolbar

    /**
     * Both handled actions lead to the same full refresh. Any other action that reaches the
     * receiver is ignored.
     */
    private val settingsUpdateReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SETTINGS_UPDATED" -> refreshDisplay()
                "SETTINGS_FIRST_LOADED" -> refreshDisplay()
            }
        }
    }

    /**
     * The list must be filled before setAdapter runs, because the adapter is built from
     * userSettingsOptions as it stands at that moment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityVoiceFeedbackSettingsRecyclerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The toolbar is looked up by id in the just-set content view. Its back arrow finishes
        // this activity.
        mTopToolbar = findViewById(R.id.settingsToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            this@VoiceFeedbackSettingsRecyclerActivity.finish()
        }

        addSettingsToList()
        setAdapter()

        // Logged and reported once per creation of the activity, with an event value of 1.
        motiFitLib.debugLog("${this.tag}: onCreate")
        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "VOICE_FEEDBACK_SETTINGS", 1L)
    }

    /**
     * Builds a new vertical LinearLayoutManager and a new adapter on each call. Because of that,
     * any scroll state held by the previous layout manager is lost unless the caller saves and
     * restores it.
     */
    private fun setAdapter() {
        val myLayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        binding.voiceFeedbackRecycler.layoutManager = myLayoutManager
        // The cast passes the same list object to the adapter, so the adapter reads from the list
        // this activity owns.
        val workoutSettingsAdapter = VoiceFeedbackAdapter(userSettingsOptions as List<Any>)
        binding.voiceFeedbackRecycler.adapter = workoutSettingsAdapter
    }

    /**
     * Appends rows, so it must run only once on an empty list, or the fixed indices used by
     * refreshDisplay would no longer line up.
     */
    private fun addSettingsToList() {
        userSettingsOptions.add(SettingSectionTitle("voiceFeedback",
            getString(R.string.SettingsVoiceFeedbackLabel).uppercase(Locale.ROOT)))
        userSettingsOptions.add(SettingSwitch("phoneWorkouts", getString(R.string.SettingsPhoneWorkouts), userSettings.phoneVoiceFeedbackEnabled))
        userSettingsOptions.add(SettingSwitch("smartwatchWorkouts", getString(R.string.SettingsSmartwatchWorkouts), userSettings.watchVoiceFeedbackEnabled))
        // The stored device value is matched against the smartwatch and phone constants. Any other
        // value is shown as both devices.
        val voiceFeedbackText =
            when (userSettings.watchVoiceFeedbackDevice) {
                WatchVoiceFeedbackDevice.smartwatch.value -> {
                    getString(R.string.SettingsSmartwatch)
                }
                WatchVoiceFeedbackDevice.phone.value -> {
                    getString(R.string.SettingsPhone)
                }
                else -> {
                    "Both"
                }
            }
        userSettingsOptions.add(SettingNoIcon("watchFeedback", getString(R.string.SettingsWatchFeedback), voiceFeedbackText))
        // The stored volume is scaled to a whole percentage for the seek bar, with toInt
        // truncating toward zero: 0.757 becomes 75.7, then 75.
        userSettingsOptions.add(SettingSeekBar("volume", getString(R.string.SettingsVolume), (userSettings.voiceVolume * 100).toInt()))
        userSettingsOptions.add(SettingSectionTitle("feedbackTriggers",
            getString(R.string.SettingsFeedbackTriggersSectionTitle).uppercase(Locale.ROOT)))
        userSettingsOptions.add(SettingSwitch("regularIntervals", getString(R.string.SettingsRegularIntervals), userSettings.voiceTriggerMinutesEnabled))
        // The localized minute count and the minutes label are passed as format arguments to the
        // interval string resource.
        userSettingsOptions.add(SettingNoIcon("interval",
            getString(R.string.SettingsInterval),
            getString(R.string.SettingsEverySomeDistanceLabel,
                getLocalizedString(userSettings.voiceTriggerMinutes, IXTEDORPulse.mLocale),
                getString(R.string.SettingsMinutesLabel))))
        userSettingsOptions.add(SettingSwitch("hrZoneChange", getString(R.string.SettingsHrZoneChangeLabel), userSettings.voiceTriggerHrZoneChange))
        userSettingsOptions.add(SettingSectionTitle("spokenMetrics",
            getString(R.string.SettingsSpokenMetricsSectionTitle).uppercase(Locale.ROOT)))
        userSettingsOptions.add(SettingSwitch("caloriesActive", getString(R.string.SettingsCaloriesActiveLabel), userSettings.voiceMetricsCaloriesActive))
        userSettingsOptions.add(SettingSwitch("caloriesTotal", getString(R.string.SettingsCaloriesTotalLabel), userSettings.voiceMetricsCalories))
        userSettingsOptions.add(SettingSwitch("duration", getString(R.string.SettingsDurationLabel), userSettings.voiceMetricsDuration))
        userSettingsOptions.add(SettingSwitch("heartRate", getString(R.string.SettingsHeartRateLabel), userSettings.voiceMetricsHeartRate))
        userSettingsOptions.add(SettingSwitch("averageHeartRate", getString(R.string.MetricNameAverageHeartRate), userSettings.voiceMetricsHeartRateAvg))
        userSettingsOptions.add(SettingSwitch("maxHeartRate", getString(R.string.SettingsMaxHeartRateLabel), userSettings.voiceMetricsHeartRateMax))
        userSettingsOptions.add(SettingSwitch("heartRateZone", getString(R.string.MetricNameHeartRateZone), userSettings.voiceMetricsHeartRateZone))
        // The label joins the prefix (which carries its own trailing space), the distance unit
        // string and the metric name; both of the latter stand alone elsewhere, so the space
        // between them is added here.
        userSettingsOptions.add(SettingSwitch("lastPace", getString(R.string.SettingsLast) + userSettings.distanceMetricString + " " + getString(R.string.MetricNamePace), userSettings.voiceMetricsLastLapPace))
        userSettingsOptions.add(SettingSwitch("pace", getString(R.string.MetricNamePace), userSettings.voiceMetricsPace))
        userSettingsOptions.add(SettingSwitch("paceAvg", getString(R.string.SettingsPaceAvgLabel), userSettings.voiceMetricsPaceAvg))
        userSettingsOptions.add(SettingSwitch("paceBest", getString(R.string.SettingsPaceBestLabel), userSettings.voiceMetricsPaceBest))
        // Built the same way as the lastPace label above, with the speed metric name in place of
        // pace.
        userSettingsOptions.add(SettingSwitch("lastSpeed", getString(R.string.SettingsLast) + userSettings.distanceMetricString + " " + getString(R.string.MetricNameSpeed), userSettings.voiceMetricsLastLapSpeed))
        userSettingsOptions.add(SettingSwitch("speed", getString(R.string.MetricNameSpeed), userSettings.voiceMetricsSpeed))
        userSettingsOptions.add(SettingSwitch("speedAvg", getString(R.string.SettingsSpeedAvgLabel), userSettings.voiceMetricsSpeedAvg))
        userSettingsOptions.add(SettingSwitch("speedBest", getString(R.string.SettingsSpeedMaxLabel), userSettings.voiceMetricsSpeedMax))
        userSettingsOptions.add(SettingSwitch("ixtedorPoints", getString(R.string.MetricNameIxtedorPoints), userSettings.voiceMetricsIxtedorPoints))
        userSettingsOptions.add(SettingSwitch("mets", getString(R.string.MetricNameMets), userSettings.voiceMetricsMets))
    }

    /**
     * Registers with the settings filter each time the activity comes to the foreground, so
     * updates arrive while it is shown.
     */
    override fun onResume() {
        super.onResume()
        settingsUpdateReceiver.register(this, makeSettingsFilter())
    }

    /**
     * Unregisters before the base class tears down the activity.
     */
    override fun onDestroy() {
        settingsUpdateReceiver.unregister(this)
        super.onDestroy()
    }

    /**
     * Replaces each non-title row in place at the index addSettingsToList gave it, then reinstalls
     * the adapter. The section titles at 0, 5 and 9 are left as built.
     */
    private fun refreshDisplay() {
        // The state must be captured first, since setAdapter replaces the layout manager. If there
        // is no layout manager, the safe call yields null.
        val recyclerLayoutParcelable = binding.voiceFeedbackRecycler.layoutManager?.onSaveInstanceState()
        // Indices here must match the order in addSettingsToList. For example, index 1 is the
        // phone workouts switch because the voice feedback section title took index 0.
        userSettingsOptions[1] = SettingSwitch("phoneWorkouts", getString(R.string.SettingsPhoneWorkouts), userSettings.phoneVoiceFeedbackEnabled)
        userSettingsOptions[2] = SettingSwitch("smartwatchWorkouts", getString(R.string.SettingsSmartwatchWorkouts), userSettings.watchVoiceFeedbackEnabled)

        // Same device-to-text mapping as in addSettingsToList.
        val voiceFeedbackText =
            when (userSettings.watchVoiceFeedbackDevice) {
                WatchVoiceFeedbackDevice.smartwatch.value -> {
                    getString(R.string.SettingsSmartwatch)
                }
                WatchVoiceFeedbackDevice.phone.value -> {
                    getString(R.string.SettingsPhone)
                }
                else -> {
                    "Both"
                }
            }
        userSettingsOptions[3] = SettingNoIcon("watchFeedback", getString(R.string.SettingsWatchFeedback), voiceFeedbackText)
        userSettingsOptions[4] = SettingSeekBar("volume", getString(R.string.SettingsVolume), (userSettings.voiceVolume * 100).toInt())
        userSettingsOptions[6] = SettingSwitch("regularIntervals", getString(R.string.SettingsRegularIntervals), userSettings.voiceTriggerMinutesEnabled)
        // The interval text is assembled here by concatenating the every label, the localized
        // minute count and the minutes label.
        userSettingsOptions[7] = SettingNoIcon("interval", getString(R.string.SettingsInterval), getString(R.string.SettingsEveryLabel) + getLocalizedString(userSettings.voiceTriggerMinutes, IXTEDORPulse.mLocale) + getString(R.string.SettingsMinutesLabel))
        userSettingsOptions[8] = SettingSwitch("hrZoneChange", getString(R.string.SettingsHrZoneChangeLabel), userSettings.voiceTriggerHrZoneChange)
        userSettingsOptions[10] = SettingSwitch("caloriesActive", getString(R.string.SettingsCaloriesActiveLabel), userSettings.voiceMetricsCaloriesActive)
        userSettingsOptions[11] = SettingSwitch("caloriesTotal", getString(R.string.SettingsCaloriesTotalLabel), userSettings.voiceMetricsCalories)
        userSettingsOptions[12] = SettingSwitch("duration", getString(R.string.SettingsDurationLabel), userSettings.voiceMetricsDuration)
        userSettingsOptions[13] = SettingSwitch("heartRate", getString(R.string.SettingsHeartRateLabel), userSettings.voiceMetricsHeartRate)
        userSettingsOptions[14] = SettingSwitch("averageHeartRate", getString(R.string.MetricNameAverageHeartRate), userSettings.voiceMetricsHeartRateAvg)
        userSettingsOptions[15] = SettingSwitch("maxHeartRate", getString(R.string.SettingsMaxHeartRateLabel), userSettings.voiceMetricsHeartRateMax)
        userSettingsOptions[16] = SettingSwitch("heartRateZone", getString(R.string.MetricNameHeartRateZone), userSettings.voiceMetricsHeartRateZone)
        userSettingsOptions[17] = SettingSwitch("lastPace", getString(R.string.SettingsLast) + userSettings.distanceMetricString + " " + getString(R.string.MetricNamePace), userSettings.voiceMetricsLastLapPace)
        userSettingsOptions[18] = SettingSwitch("pace", getString(R.string.MetricNamePace), userSettings.voiceMetricsPace)
        userSettingsOptions[19] = SettingSwitch("paceAvg", getString(R.string.SettingsPaceAvgLabel), userSettings.voiceMetricsPaceAvg)
        userSettingsOptions[20] = SettingSwitch("paceBest", getString(R.string.SettingsPaceBestLabel), userSettings.voiceMetricsPaceBest)
        userSettingsOptions[21] = SettingSwitch("lastSpeed", getString(R.string.SettingsLast) + userSettings.distanceMetricString + " " + getString(R.string.MetricNameSpeed), userSettings.voiceMetricsLastLapSpeed)
        userSettingsOptions[22] = SettingSwitch("speed", getString(R.string.MetricNameSpeed), userSettings.voiceMetricsSpeed)
        userSettingsOptions[23] = SettingSwitch("speedAvg", getString(R.string.SettingsSpeedAvgLabel), userSettings.voiceMetricsSpeedAvg)
        userSettingsOptions[24] = SettingSwitch("speedBest", getString(R.string.SettingsSpeedMaxLabel), userSettings.voiceMetricsSpeedMax)
        userSettingsOptions[25] = SettingSwitch("ixtedorPoints", getString(R.string.MetricNameIxtedorPoints), userSettings.voiceMetricsIxtedorPoints)
        userSettingsOptions[26] = SettingSwitch("mets", getString(R.string.MetricNameMets), userSettings.voiceMetricsMets)
        // Builds a fresh adapter over the updated list, which also installs a new layout manager.
        setAdapter()
        // Applies the state saved before the rebuild to the new layout manager, so the list keeps
        // its scroll position across a refresh.
        binding.voiceFeedbackRecycler.layoutManager?.onRestoreInstanceState(recyclerLayoutParcelable)
    }
}
