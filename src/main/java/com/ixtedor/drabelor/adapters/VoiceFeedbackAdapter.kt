/*
 * Drives a RecyclerView list of settings rows that read and write fields of the shared
 * userSettings object. The list holds entries of mixed classes. getItemViewType maps each entry's
 * runtime class to an integer view type, onCreateViewHolder inflates the matching cell layout and
 * holder, and onBindViewHolder hands the row to one configure method per type. The configure
 * methods fill text from the entry and attach seek bar, dialog or switch listeners that write
 * straight into userSettings when the user acts. The Context stored in onCreateViewHolder is used
 * by all binding and listener code, which works because RecyclerView creates a holder before it
 * binds one.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mLocale
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.getLocalizedString
import drabelor.motifitLibShared.WatchVoiceFeedbackDevice
import org.jetbrains.anko.textColor

/**
 * Entries are held as List<Any>, so a row's kind is known only through the is-checks in
 * getItemViewType and the casts in the configure methods. For every kind, the entry class, the
 * view-type constant and the holder class must agree. The list is only read here; this class never
 * replaces it or calls a notify method.
 */
class VoiceFeedbackAdapter(private var userSettingOptions : List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Prefix for the debug log lines written by the switch listeners.
     */
    private val tag: String = "VoiceFeedbackAdapter"
    /**
     * Set from the parent's context on every onCreateViewHolder call and used later for strings,
     * colors and dialog building. Being lateinit, reading it before any holder exists would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var actContext : Context
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct from each other and from -1, since RecyclerView
     * pools holders by view type.
     */
    private var ICON = 0
    private val NOICON = 1
    private val SWITCH = 2
    private val SECTION = 3
    private val HELP = 4
    private val SEEK = 5

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Keeps the context of the parent seen most recently; with a single RecyclerView this is
        // the same context each time.
        actContext = parent.context
        val view:View
        // Anything not matched below, SECTION included, falls through to the section-title layout.
        // Layouts are inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        return if (viewType == ICON) {
            view = inflater.inflate(R.layout.cell_user_setting_with_icon, parent, false)
            SettingIconView(view)
        }
        else if (viewType == NOICON) {
            view = inflater.inflate(R.layout.cell_user_setting_no_icon, parent, false)
            SettingNoIconView(view)
        }
        else if (viewType == SWITCH) {
            view = inflater.inflate(R.layout.cell_user_setting_switch, parent, false)
            SettingSwitchView(view)
        }
        else if (viewType == HELP) {
            view = inflater.inflate(R.layout.cell_user_setting_with_help, parent, false)
            SettingHelpView(view)
        }
        else if (viewType == SEEK) {
            view = inflater.inflate(R.layout.cell_user_setting_seek_bar, parent, false)
            SettingSeekBarView(view)
        }
        else {
            view = inflater.inflate(R.layout.cell_section_title, parent, false)
            SettingSectionTitleView(view)
        }
    }

    /**
     * One row per list entry; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return userSettingOptions.size
    }

    /**
     * Classifies an entry by its runtime class. The first matching check wins, so the order would
     * matter only if one of these entry classes extended another.
     */
    override fun getItemViewType(position: Int): Int {
        when {
            this.userSettingOptions[position] is SettingIcon -> {
                return ICON
            }
            this.userSettingOptions[position] is SettingNoIcon -> {
                return NOICON
            }
            this.userSettingOptions[position] is SettingSwitch -> {
                return SWITCH
            }
            this.userSettingOptions[position] is SettingSectionTitle -> {
                return SECTION
            }
            this.userSettingOptions[position] is SettingHelp -> {
                return HELP
            }
            this.userSettingOptions[position] is SettingSeekBar -> {
                return SEEK
            }
        }
        // Reached only for an entry that is none of the six classes.
        return -1
    }

    // Bind each row to its setting according to the view type
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's own view type rather than recomputing it from the entry, so each cast
        // below matches the holder that onCreateViewHolder built for that type.
        val viewType = holder.itemViewType
        when{
            viewType == ICON ->{
                configureSettingIcon(holder as SettingIconView, position)
            }
            viewType == NOICON ->{
                configureSettingNoIcon(holder as SettingNoIconView, position)
            }
            viewType == SWITCH ->{
                configureSettingSwitch(holder as SettingSwitchView, position)
            }
            viewType == HELP ->{
                configureSettingHelp(holder as SettingHelpView, position)
            }
            viewType == SEEK ->{
                configureSettingSeek(holder as SettingSeekBarView, position)
            }
            else ->{
                // SECTION lands here, mirroring the fallback in onCreateViewHolder.
                configureSettingSectionTitle(holder as SettingSectionTitleView, position)
            }
        }
    }

    // Section to configure the Seek Bar
    private fun configureSettingSeek(vh: SettingSeekBarView, position: Int) {
        // The first label shows the raw volumePercentage with a % suffix. After a drag, the
        // listener formats the value through the localized MetricsPercentageValue string instead,
        // so the two texts can differ in form.
        val seekBar = userSettingOptions[position] as SettingSeekBar
        vh.userSettingDetail.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorTextLight)
        vh.userSettingTitle.text = seekBar.title
        vh.userSettingDetail.text = "${seekBar.volumePercentage}%"
        // Progress is set before the new listener is installed. A recycled holder's old listener
        // does receive this change, but it only updates its own local fraction and writes nothing
        // to userSettings.
        vh.seekBarLevel.progress = seekBar.volumePercentage
        // setOnSeekBarChangeListener replaces any listener from an earlier bind, so each row has
        // one listener at a time.
        vh.seekBarLevel.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Seeded from the stored volume so that a touch that ends without moving the thumb
            // writes the same value back.
            var percentageFloat : Float = userSettings.voiceVolume
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Progress is read as a percent and kept as a fraction: progress 75 gives 0.75.
                // Nothing is saved while the thumb is moving.
                percentageFloat = i.toFloat() /100

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Saving happens only when the drag ends, so one touch causes one write to
            // userSettings.voiceVolume.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                userSettings.voiceVolume = percentageFloat
                // Converts back for display: 0.75 times 100 gives 75, and toInt drops any
                // fractional part.
                val percentage = (percentageFloat * 100).toInt()

                val string = actContext.getString(R.string.MetricsPercentageValue, percentage.getLocalizedString(mLocale))
                vh.userSettingDetail.text = string
                // Setting progress again fires onProgressChanged with the same value, which leaves
                // percentageFloat as it is.
                vh.seekBarLevel.progress = percentage
            }
        })
    }

    // Set the title
    private fun configureSettingHelp(vh: SettingHelpView, position: Int) {
        // Only the title is bound; no listener is attached for help rows here.
        val settingHelp = userSettingOptions[position] as SettingHelp
        vh.userSettingTitle.text = settingHelp.title
    }

    // Set the title and the detail view
    private fun configureSettingIcon(vh: SettingIconView, position: Int) {
        // Title and detail come straight from the entry; no click handling is set for this row
        // type.
        val settingIcon = userSettingOptions[position] as SettingIcon
        vh.userSettingTitle.text = settingIcon.title
        vh.userSettingDetail.text = settingIcon.detail
    }

    // Configure the view so that it doesn't have an icon
    private fun configureSettingNoIcon(vh: SettingNoIconView, position: Int) {
        val settingNoIcon = userSettingOptions[position] as SettingNoIcon
        vh.userSettingTitle.text = settingNoIcon.title
        vh.userSettingDetail.text = settingNoIcon.detail
        // Clearing first matters because holders are recycled. Without it, a row whose key is
        // neither case below could keep the dialog listener of a row bound earlier.
        vh.parentLayout.setOnClickListener(null)
        // Only the keys interval and watchFeedback get a click action; every other key leaves the
        // row with no click listener.
        when(settingNoIcon.key){
            // For regular time intervals
            "interval" -> {
                vh.parentLayout.setOnClickListener {
                    // Read on each tap, so the dialog starts at the value stored now rather than
                    // the value at bind time.
                    val number = userSettings.voiceTriggerMinutes

                    // A new builder and picker are made on each tap, so no dialog state carries
                    // over between taps.
                    val builder = AlertDialog.Builder(actContext)
                    builder.setTitle(actContext.getString(R.string.SettingsInterval))

                    val picker = NumberPicker(actContext)
                    // Min and max are set before value because NumberPicker keeps its value inside
                    // its current range. Setting the value first would clamp the stored minutes
                    // against the earlier range.
                    picker.minValue = 1
                    picker.maxValue = 30
                    picker.value = number
                    // The FrameLayout with CENTER gravity lets the picker sit centred in the
                    // dialog at its own wrap-content size.
                    val container = FrameLayout(actContext)
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                    container.addView(picker, params)
                    builder.setView(container)

                    // OK saves the picked minutes and rewrites the row's detail text. For example,
                    // picking 5 stores 5 and shows SettingsEveryNumberMinutes filled with 5
                    // localized for mLocale.
                    builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { di, i ->
                        val value = picker.value
                        userSettings.voiceTriggerMinutes = value
                        vh.userSettingDetail.text = actContext.getString(R.string.SettingsEveryNumberMinutes, value.getLocalizedString(mLocale))
                    }

                    // Cancel closes the dialog without writing, so the stored interval stays as it
                    // was.
                    builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { di, i ->
                        di.cancel()
                    }

                    // show throws BadTokenException when the context's window can no longer host a
                    // dialog. It is caught here, so the tap then shows nothing instead of
                    // crashing.
                    try{
                        builder.show()
                    }
                    catch (e: WindowManager.BadTokenException){
                    }

                }
            }
            // For watch voice feedback
            "watchFeedback" -> {
                vh.parentLayout.setOnClickListener {
                    // The option order fixes the meaning of each index: 0 is the smartwatch label
                    // and 1 the phone label. This holds both for the preselection and for the
                    // label match in the OK handler.
                    val smartwatchOption = actContext.getString(R.string.SettingsSmartwatch)
                    val phoneOption = actContext.getString(R.string.SettingsPhone)
                    val options = arrayOf(smartwatchOption,phoneOption)
                    val builder = AlertDialog.Builder(actContext)
                    builder.setTitle(actContext.getString(R.string.SettingsWatchFeedback))
                    // Stays empty until the user taps an entry. If OK is pressed without a tap,
                    // the empty string matches neither label and nothing is stored.
                    var selection:String = ""
                    // Shadows the position parameter inside this listener. It starts at 1, so the
                    // phone entry is preselected whenever the stored device equals neither enum
                    // value.
                    var position = 1
                    if(userSettings.watchVoiceFeedbackDevice == WatchVoiceFeedbackDevice.smartwatch.value){
                        position = 0
                    }
                    else if(userSettings.watchVoiceFeedbackDevice == WatchVoiceFeedbackDevice.phone.value){
                        position = 1
                    }
                    // Each tap records the label rather than the index, because the OK handler
                    // compares labels.
                    builder.setSingleChoiceItems(options, position) { dialog, which ->
                        selection = options[which]
                    }
                    builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { di, which ->
                        motiFitLib.debugLog("Watch feedback Selection is "+selection)
                        // The choice is matched by its localized label text, against options[0] first
                        // and then options[1].
                        when(selection) {
                            options[0] -> userSettings.watchVoiceFeedbackDevice = WatchVoiceFeedbackDevice.smartwatch.value
                            options[1] -> userSettings.watchVoiceFeedbackDevice = WatchVoiceFeedbackDevice.phone.value
                        }
                        // Dismisses after storing. The row's own detail text is not updated by
                        // this dialog.
                        di.dismiss()
                    }
                    builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { di, which ->
                        di.dismiss()
                    }

                    // Same guard as the interval dialog: a BadTokenException from show is
                    // swallowed.
                    try{
                        builder.show()
                    }
                    catch (e: WindowManager.BadTokenException){
                    }
                }
            }
        }
    }

    // Configure the switch
    private fun configureSettingSwitch(vh: SettingSwitchView, position: Int) {
        val settingSwitch= userSettingOptions[position] as SettingSwitch
        // The switch cell's help button is hidden for every switch row bound here.
        vh.helpButton.visibility = View.GONE
        vh.switchTitle.text = settingSwitch.title
        // switchState is used only for this log line; the checked state actually shown comes from
        // userSettings below.
        if(settingSwitch.switchState == true) {
            motiFitLib.debugLog("Switch State: " + settingSwitch.switchState)
        }
        var unitType : String
        if(userSettings.isMetricDistance){
            val km = actContext.getString(R.string.MetricsKm).uppercase(mLocale)
            unitType = km
        }
        else{
            val mil = actContext.getString(R.string.GeneralMile)
            unitType = mil
        }
        // Each case first shows the stored value, then installs a listener that writes changes
        // back. The key decides which userSettings field is paired with the row, and a key not
        // listed here sets neither the state nor a listener.
        when(settingSwitch.key){
            "elevationLoss" ->{
                // isChecked is assigned while the listener from an earlier bind of this recycled
                // holder may still be attached. That listener fires, but its isPressed check keeps
                // it from writing because no touch is in progress.
                vh.settingSwitch.isChecked = userSettings.voiceMetricsElevationLoss
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Voice Feedback Elevation (Loss) Enabled")
                            userSettings.voiceMetricsElevationLoss = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Voice Feedback Elevation (Loss) Disabled")
                            userSettings.voiceMetricsElevationLoss = false
                        }
                    }
                }
            }
            "elevationGain" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsElevationGain
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Voice Feedback Elevation (Gain) Enabled")
                            userSettings.voiceMetricsElevationGain = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Voice Feedback Elevation (Gain) Disabled")
                            userSettings.voiceMetricsElevationGain = false
                        }
                    }
                }
            }
            "caloriesActive" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsCaloriesActive
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        if (isChecked == true) {
                            motiFitLib.debugLog(tag + ": Voice Feedback Calories (Active) Enabled")
                            userSettings.voiceMetricsCaloriesActive = true
                        }
                        else {
                            motiFitLib.debugLog(tag + ": Voice Feedback Calories (Active) Disabled")
                            userSettings.voiceMetricsCaloriesActive = false
                        }
                    }
                }
            }
            "ixtedorPoints" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsIxtedorPoints
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Voice Feedback IXTEDOR Points Enabled")
                            userSettings.voiceMetricsIxtedorPoints = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Voice Feedback IXTEDOR Points Disabled")
                            userSettings.voiceMetricsIxtedorPoints = false
                        }
                    }
                }
            }
            "lastSpeed" ->{
                // The lastSpeed key is stored in voiceMetricsLastLapSpeed.
                vh.settingSwitch.isChecked = userSettings.voiceMetricsLastLapSpeed
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Last Kilometer Avg Speed Enabled")
                            userSettings.voiceMetricsLastLapSpeed = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Last Kilometer Avg Speed Disabled")
                            userSettings.voiceMetricsLastLapSpeed = false
                        }
                    }
                }
            }
            "caloriesTotal" ->{
                // caloriesTotal maps to voiceMetricsCalories, while caloriesActive above has its
                // own field.
                vh.settingSwitch.isChecked = userSettings.voiceMetricsCalories
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Voice Feedback Calories (Total) Enabled")
                            userSettings.voiceMetricsCalories = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Voice Feedback Calories (Total) Disabled")
                            userSettings.voiceMetricsCalories = false
                        }
                    }
                }
            }
            "pace" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsPace
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Pace Enabled")
                            userSettings.voiceMetricsPace = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Pace Disabled")
                            userSettings.voiceMetricsPace = false
                        }
                    }
                }
            }
            "heartRate" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsHeartRate
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Heart Rate Enabled")
                            userSettings.voiceMetricsHeartRate = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Heart Rate Disabled")
                            userSettings.voiceMetricsHeartRate = false
                        }
                    }
                }
            }
            "hrZoneChange" ->{
                // This key writes a trigger setting, voiceTriggerHrZoneChange, rather than a
                // voiceMetrics field, though it follows the same pattern.
                vh.settingSwitch.isChecked = userSettings.voiceTriggerHrZoneChange
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": HR Zone Change Enabled")
                            userSettings.voiceTriggerHrZoneChange = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": HR Zone Change Disabled")
                            userSettings.voiceTriggerHrZoneChange = false
                        }
                    }
                }
            }
            "elevation" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsElevation
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Voice Feedback Elevation Enabled")
                            userSettings.voiceMetricsElevation = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Voice Feedback Elevation Disabled")
                            userSettings.voiceMetricsElevation = false
                        }
                    }
                }
            }
            "intervals" ->{
                // The intervals key stores into voiceMetricsInterval. The separate
                // regularIntervals key below controls voiceTriggerMinutesEnabled.
                vh.settingSwitch.isChecked = userSettings.voiceMetricsInterval
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Intervals Enabled")
                            userSettings.voiceMetricsInterval = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Intervals Disabled")
                            userSettings.voiceMetricsInterval = false
                        }
                    }
                }
            }
            "regularIntervals" ->{
                // Enables the timed trigger whose minutes are chosen in the interval dialog of
                // configureSettingNoIcon.
                vh.settingSwitch.isChecked = userSettings.voiceTriggerMinutesEnabled
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Regular Intervals Enabled")
                            userSettings.voiceTriggerMinutesEnabled = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Regular Intervals Disabled")
                            userSettings.voiceTriggerMinutesEnabled = false
                        }
                    }
                }
            }
            "duration" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsDuration
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Voice Feedback Duration Enabled")
                            userSettings.voiceMetricsDuration = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Voice Feedback Duration Disabled")
                            userSettings.voiceMetricsDuration = false
                        }
                    }
                }
            }
            "paceAvg" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsPaceAvg
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Pace (Avg) Enabled")
                            userSettings.voiceMetricsPaceAvg = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Pace (Avg) Disabled")
                            userSettings.voiceMetricsPaceAvg = false
                        }
                    }
                }
            }
            "lastPace" ->{
                // lastPace maps to voiceMetricsLastLapPace.
                vh.settingSwitch.isChecked = userSettings.voiceMetricsLastLapPace
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Last Lap Pace Enabled")
                            userSettings.voiceMetricsLastLapPace = true
                        }
                        else{
                            motiFitLib.debugLog(tag+":Last Lap Pace Disabled")
                            userSettings.voiceMetricsLastLapPace = false
                        }
                    }
                }
            }
            "averageHeartRate" ->{
                // averageHeartRate maps to voiceMetricsHeartRateAvg.
                vh.settingSwitch.isChecked = userSettings.voiceMetricsHeartRateAvg
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Heart Rate Average Enabled")
                            userSettings.voiceMetricsHeartRateAvg = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Heart Rate Average Disabled")
                            userSettings.voiceMetricsHeartRateAvg = false
                        }
                    }
                }
            }
            "paceBest" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsPaceBest
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Pace (Best) Enabled")
                            userSettings.voiceMetricsPaceBest = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Pace (Best) Disabled")
                            userSettings.voiceMetricsPaceBest = false
                        }
                    }
                }
            }
            "distance" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsDistance
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Voice Feedback Distance Enabled")
                            userSettings.voiceMetricsDistance = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Voice Feedback Distance Disabled")
                            userSettings.voiceMetricsDistance = false
                        }
                    }
                }
            }
            "smartwatchWorkouts" ->{
                // Stores watchVoiceFeedbackEnabled. This is separate from
                // watchVoiceFeedbackDevice, which is set by the watchFeedback dialog in
                // configureSettingNoIcon.
                vh.settingSwitch.isChecked = userSettings.watchVoiceFeedbackEnabled
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        // Reads the switch itself rather than the isChecked argument. Both refer
                        // to the same widget, so they hold the same value when the listener runs.
                        if(vh.settingSwitch.isChecked == true){
                            motiFitLib.debugLog(tag+": Voice Feedback Watch Enabled")
                            userSettings.watchVoiceFeedbackEnabled = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Voice Feedback Watch Disabled")
                            userSettings.watchVoiceFeedbackEnabled = false
                        }
                    }
                }
            }
            "speed" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsSpeed
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Speed Enabled")
                            userSettings.voiceMetricsSpeed = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Speed Disabled")
                            userSettings.voiceMetricsSpeed = false
                        }
                    }
                }
            }
            "mets" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsMets
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": METs Enabled")
                            userSettings.voiceMetricsMets = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": METs Disabled")
                            userSettings.voiceMetricsMets = false
                        }
                    }
                }
            }
            "maxHeartRate" ->{
                // maxHeartRate maps to voiceMetricsHeartRateMax.
                vh.settingSwitch.isChecked = userSettings.voiceMetricsHeartRateMax
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Max Heart Rate Enabled")
                            userSettings.voiceMetricsHeartRateMax = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Max Heart Rate Disabled")
                            userSettings.voiceMetricsHeartRateMax = false
                        }
                    }
                }
            }
            "heartRateZone" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsHeartRateZone
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Heart Rate Zone Enabled")
                            userSettings.voiceMetricsHeartRateZone = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Heart Rate Zone Disabled")
                            userSettings.voiceMetricsHeartRateZone = false
                        }
                    }
                }
            }
            "speedAvg" ->{
                vh.settingSwitch.isChecked = userSettings.voiceMetricsSpeedAvg
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Avg Speed Enabled")
                            userSettings.voiceMetricsSpeedAvg = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Avg Speed Disabled")
                            userSettings.voiceMetricsSpeedAvg = false
                        }
                    }
                }
            }
            "speedBest" ->{
                // speedBest is stored in voiceMetricsSpeedMax.
                vh.settingSwitch.isChecked = userSettings.voiceMetricsSpeedMax
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Max Speed Enabled")
                            userSettings.voiceMetricsSpeedMax = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Max Speed Disabled")
                            userSettings.voiceMetricsSpeedMax = false
                        }
                    }
                }
            }
            "phoneWorkouts" ->{
                // phoneWorkouts toggles phoneVoiceFeedbackEnabled, a field separate from the
                // watchVoiceFeedbackEnabled switch above.
                vh.settingSwitch.isChecked = userSettings.phoneVoiceFeedbackEnabled
                vh.settingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(buttonView.isPressed){
                        if(isChecked==true){
                            motiFitLib.debugLog(tag+": Voice Feedback Enabled")
                            userSettings.phoneVoiceFeedbackEnabled = true
                        }
                        else{
                            motiFitLib.debugLog(tag+": Voice Feedback  Disabled")
                            userSettings.phoneVoiceFeedbackEnabled = false
                        }
                    }
                }
            }
        }
    }

    // Configure the Section Title
    private fun configureSettingSectionTitle(vh: SettingSectionTitleView, position: Int) {
        // The entry at this position must be a SettingSectionTitle; onBindViewHolder sends SECTION
        // rows here.
        val sectionTitle = userSettingOptions[position] as SettingSectionTitle
        vh.sectionTitle.text = sectionTitle.title
    }


}
