/*
 * Shows a heart-rate settings screen as a RecyclerView list built from a mixed list of setting
 * objects and Int markers. getItemViewType maps each element's runtime class to a view-type code,
 * onCreateViewHolder inflates the matching cell layout, and onBindViewHolder casts the holder back
 * and hands it to the configure function for that kind. The configure functions fill in text and
 * colours and attach tap listeners that open pickers, single-choice lists or text prompts. Their
 * confirm buttons write straight into the shared userSettings object, sometimes also moving a zone
 * threshold to keep it consistent. The Context captured when holders are created is reused by the
 * binds and dialogs.
 */
package com.ixtedor.drabelor.adapters

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.HeartRateIntensity
import drabelor.motifitLibShared.MaxHeartRateFormula

import org.jetbrains.anko.textColor

// The views of dialog_custom_single_picker, looked up in the dialog showing it.
private val Dialog.firstPicker: NumberPicker get() = findViewById(R.id.firstPicker)
/**
 * Each of these getters runs findViewById on every access, so repeated reads such as
 * dialog.firstPicker look the view up again instead of caching it. They only find their views
 * after setContentView has installed the layout that holds these ids.
 */
private val Dialog.txtTitle: android.widget.TextView get() = findViewById(R.id.txtTitle)
private val Dialog.btnOK: android.widget.Button get() = findViewById(R.id.btnOK)
private val Dialog.btnCancel: android.widget.Button get() = findViewById(R.id.btnCancel)

/**
 * The list is typed List<Any>, so nothing at compile time limits what it holds; each element's
 * class alone decides its row kind, and this class reads the list but assigns it nowhere.
 */
class HeartRateInfoAdapter(private var heartRateInfoOptions: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Prefix for the debugLog messages written by the zone, manual maximum and resting heart rate
    // handlers.
    private val tag = "UserSettingsAdapter"

    // View-type codes returned by getItemViewType and tested again in onCreateViewHolder and
    // onBindViewHolder. They must stay distinct from each other and from the -1 returned for
    // unrecognised elements, because both later functions branch on these same numbers.
    private val NOICON = 1
    private val SECTION = 2
    private val BUTTON = 3
    private val HRZONE = 4
    private val FORMULA = 5
    private val HRTRIBE = 6

    // Set from the parent's context each time onCreateViewHolder runs, and read by the configure
    // functions and the dialogs they open. Being lateinit, a read before any holder was created
    // would throw; RecyclerView creates a holder before binding it.
    private lateinit var actContext : Context

    override fun getItemCount(): Int {
        return heartRateInfoOptions.size
    }

    // The first matching type check wins, and an element of any other class gets -1. Every Int,
    // whatever its value, becomes the HRTRIBE row, and the number itself is not read anywhere in
    // the adapter.
    override fun getItemViewType(position: Int): Int {
        return when {
            heartRateInfoOptions[position] is SettingNoIcon -> NOICON
            heartRateInfoOptions[position] is SettingSectionTitle -> SECTION
            heartRateInfoOptions[position] is SettingButton -> BUTTON
            heartRateInfoOptions[position] is SettingHRZone -> HRZONE
            heartRateInfoOptions[position] is SettingHRWithFormula -> FORMULA
            heartRateInfoOptions[position] is Int -> HRTRIBE
            else -> -1
        }
    }

    // Each branch inflates with attachToRoot false because RecyclerView adds the returned item
    // view to the parent itself. The holder class picked here is the one onBindViewHolder later
    // casts to for the same code.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        // Declared lateinit rather than nullable because every branch of the when below assigns it
        // before the return.
        lateinit var vh : RecyclerView.ViewHolder

        when {
            viewType == NOICON -> {
                val v = inflater.inflate(R.layout.cell_user_setting_no_icon, parent, false)
                vh = SettingNoIconView(v)
            }
            viewType == HRZONE -> {
                val v = inflater.inflate(R.layout.cell_heart_rate_zone_setting, parent, false)
                vh = SettingHRZoneView(v)
            }
            viewType == FORMULA -> {
                val v = inflater.inflate(R.layout.cell_heart_rate_zone_with_formula, parent, false)
                vh = SettingHRFormulaView(v)
            }
            viewType == HRTRIBE -> {
                val v = inflater.inflate(R.layout.cell_hrtribe_button, parent, false)
                vh = SettingHRTribeView(v)
            }
            else -> {
                val v = inflater.inflate(R.layout.cell_section_title, parent, false)
                vh = SettingSectionTitleView(v)
            }
        }

        return vh
    }

    // Branches on the code the holder was created with, so each cast matches the class that
    // onCreateViewHolder built for that code. The HRTRIBE row takes no position because it shows
    // no per-item data.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder.itemViewType == NOICON -> {
                configureSettingNoIcon(holder as SettingNoIconView, position)
            }
            holder.itemViewType == HRZONE -> {
                configureSettingHRZone(holder as SettingHRZoneView, position)
            }
            holder.itemViewType == FORMULA -> {
                configureSettingHRFormula(holder as SettingHRFormulaView, position)
            }
            holder.itemViewType == HRTRIBE -> {
                configureSettingHRTribe(holder as SettingHRTribeView)
            }
            else -> {
                configureSettingSectionTitle(holder as SettingSectionTitleView, position)
            }
        }
    }

    // Attaches a handler that overwrites all five zone thresholds and names in one step.
    // Thresholds are fixed fractions of maxHeartRate truncated by toInt: for a maximum of 190 the
    // results are 180, 161, 142 and 123 for zones 5 down to 2. Zone 5 goes through its setter,
    // while zones 2 to 4 are assigned as properties.
    private fun configureSettingHRTribe(vh: SettingHRTribeView) {
        vh.btnHRTribe.setOnClickListener {
            motiFitLib.debugLog(tag + ": CHS - setting zones to HRTRIBE values with user max = " + userSettings.maxHeartRate)

            // Zone thresholds as fixed fractions of the max heart rate
            userSettings.setHrZone5Threshold((userSettings.maxHeartRate * 0.95).toInt())
            userSettings.hrZone4Threshold = (userSettings.maxHeartRate * 0.85).toInt()
            userSettings.hrZone3Threshold = (userSettings.maxHeartRate * 0.75).toInt()
            userSettings.hrZone2Threshold = (userSettings.maxHeartRate * 0.65).toInt()
            // Caps the resting rate at 55 percent of the maximum before zone 1 copies it. With a
            // maximum of 190 the cap is 104, so a resting rate of 110 becomes 104 and zone 1
            // becomes 104, below zone 2 at 123. A resting rate of 60 is left alone and zone 1
            // becomes 60.
            if (((userSettings.maxHeartRate * 0.55).toInt()) < userSettings.restingHeartRate) {
                userSettings.restingHeartRate = ((userSettings.maxHeartRate * 0.55).toInt())
            }
            userSettings.hrZone1Threshold = userSettings.restingHeartRate

            // Names are looked up from string resources through actContext at tap time and handed
            // to the per-zone name setters, in the same zone 5 to zone 1 order as the thresholds
            // above.
            userSettings.setHrZone5Name(actContext.getString(R.string.SettingsMaxCapacity))
            userSettings.setHrZone4Name(actContext.getString(R.string.SettingsThreshold))
            userSettings.setHrZone3Name(actContext.getString(R.string.SettingsPower))
            userSettings.setHrZone2Name(actContext.getString(R.string.MotifitLibHrZone3Name))
            userSettings.setHrZone1Name(actContext.getString(R.string.WorkoutWarmUpTitle))
        }
    }

    // Picker bounds: the MAX_HR pair limits the manual maximum dialogs and the RESTING_HR pair
    // limits the resting rate dialog. Only the dialogs use them, so values written to userSettings
    // by other paths are not held to these ranges.
    private val USER_DEFINED_MAX_HR_MIN = 135
    private val USER_DEFINED_MAX_HR_MAX = 232
    private val USER_DEFINED_RESTING_HR_MIN = 35
    private val USER_DEFINED_RESTING_HR_MAX = 105

    // Binds a cell showing a title, a detail line and a formula text, then chooses its tap
    // behaviour from the item's key. Keys other than the two handled below get no listener set
    // here.
    private fun configureSettingHRFormula(vh: SettingHRFormulaView, position: Int) {
        val hrsetting = heartRateInfoOptions[position] as SettingHRWithFormula
        vh.hrSettingTitle.text = hrsetting.title
        vh.hrSettingDetail.text = hrsetting.detail
        vh.hrSettingFormula.text = hrsetting.formula

        when {
            // The tap opens the manual maximum picker only while the max formula type is manual;
            // under any other formula type it does nothing. configureSettingNoIcon builds the same
            // dialog for its maxHeartRate key, and the two copies are independent, so editing one
            // leaves the other unchanged.
            hrsetting.key == "maxHeartRate" -> {
                vh.parentLayout.setOnClickListener {
                    if (userSettings.maxHeartRateFormulaType == MaxHeartRateFormula.manual.value) {
                        val dialog = Dialog(actContext)
                        dialog.setContentView(R.layout.dialog_custom_single_picker)
                        // The size settings are copied from the dialog window's current attributes
                        // and widened to full width here, but they are applied only after show()
                        // at the end of the handler.
                        val layoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(dialog.window?.attributes)
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

                        // The picker starts on the current maximum read from
                        // userSettings.maxHeartRate, while OK stores into manualMaxHeartRate, a
                        // separate property.
                        dialog.firstPicker.minValue = USER_DEFINED_MAX_HR_MIN
                        dialog.firstPicker.maxValue = USER_DEFINED_MAX_HR_MAX
                        dialog.firstPicker.value = userSettings.maxHeartRate
                        dialog.txtTitle.text = IXTEDORPulse.context.getString(R.string.SettingsMaxHeartRateLabel)
                        val btnDialogOk = dialog.btnOK
                        val btnDialogCancel = dialog.btnCancel

                        // Stores the picked value as the manual maximum and lowers the zone 5
                        // threshold when it is above that maximum. Picking 170 with zone 5 at 180
                        // moves zone 5 to 170, while picking 200 leaves zone 5 unchanged. Zones 1
                        // to 4 are not adjusted.
                        btnDialogOk.setOnClickListener {
                            val value = dialog.firstPicker.value
                                motiFitLib.debugLog(tag + ": CHS - Set manual max: " + value)
                                userSettings.manualMaxHeartRate = value
                                if (value < userSettings.hrZone5Threshold) {
                                    userSettings.setHrZone5Threshold(value)
                                }
                                dialog.dismiss()
                        }

                        btnDialogCancel.setOnClickListener {
                            dialog.dismiss()
                        }

                        // A BadTokenException from show() is caught and dropped, leaving the
                        // dialog unshown, while the line after the catch still assigns the window
                        // attributes.
                        try {
                            dialog.show()
                        } catch (e: WindowManager.BadTokenException) {
                            // Dialog cannot be shown without a valid window
                        }
                        // Assigning the full-width parameters after show() replaces the window
                        // size in effect once the dialog is displayed.
                        dialog.window?.attributes = layoutParams
                    }
                }
            }
            // Requires full access; without it, an alert with the pro-membership message is shown
            // instead. The list preselects the row whose index equals the stored
            // heartRateIntensityType, so the order of singleItems must match those stored values.
            hrsetting.key == "intensityFormula" -> {
                vh.parentLayout.setOnClickListener {
                    if (userSettings.membership.hasFullAccess) {
                        val heartRateIntensityType = userSettings.heartRateIntensityType
                        var selection = ""
                        val singleItems = arrayOf(actContext.getString(R.string.SettingsPercentageMhrSegment), actContext.getString(R.string.SettingsKarvonenSegment))

                        val builder = AlertDialog.Builder(actContext)
                        builder.setTitle(actContext.getString(R.string.SettingsHeartRateIntensityLabel))
                        // Each tap records the tapped label rather than its index, and OK maps the
                        // label back to a HeartRateIntensity value. If OK is pressed without
                        // tapping a row, selection stays empty, matches neither label, and the
                        // stored type is kept.
                        builder.setSingleChoiceItems(singleItems, heartRateIntensityType) { _, which ->
                            selection = singleItems[which]
                        }
                        builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->
                            motiFitLib.debugLog("Heart Rate Intensity Selection is " + selection)

                            when (selection) {
                                actContext.getString(R.string.SettingsPercentageMhrSegment) -> {
                                    userSettings.heartRateIntensityType = HeartRateIntensity.maxHrPercent.value
                                }
                                actContext.getString(R.string.SettingsKarvonenSegment) -> {
                                    userSettings.heartRateIntensityType = HeartRateIntensity.karvonen.value
                                }
                            }
                        }
                        // The empty Cancel handler still closes the dialog, because AlertDialog
                        // dismisses itself after a button listener runs.
                        builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ ->

                        }
                        // As with the other dialogs here, a BadTokenException is caught and the
                        // tap then has no further effect.
                        try {
                            builder.show()
                        } catch (e: WindowManager.BadTokenException) {
                            // Dialog cannot be shown without a valid window
                        }
                    }
                    else {
                        motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), actContext.getString(R.string.SettingsProMembershipRequiredEditIntensity), actContext)
                    }
                }
            }
        }
    }

    // Binds one zone row: name, value text and card colour, then tap handlers. zoneValue must
    // parse as an Int, or parseInt throws here. The shown text joins the raw string with the
    // result of getHeartRateIntensity, e.g. "150 / " followed by whatever that call returns for
    // 150.
    private fun configureSettingHRZone(vh: SettingHRZoneView, position: Int) {
        val hrZone = heartRateInfoOptions[position] as SettingHRZone
        vh.hrZoneName.text = hrZone.zoneName
        vh.hrZoneName.textColor = ActivityCompat.getColor(actContext, R.color.kGuiColorHeartRateText)
        val zoneNumber = hrZone.zone
        val hr = Integer.parseInt(hrZone.zoneValue)
        val percentage = motiFitLib.getHeartRateIntensity(hr)
        val hrLabelAndNumber = hrZone.zoneValue + " / " + percentage
        vh.hrZoneValue.text = hrLabelAndNumber
        vh.hrZoneValue.textColor = ActivityCompat.getColor(actContext, R.color.kGuiColorHeartRateText)

        // Zone numbers 1 to 4 get their own card colour; any other number falls through to the
        // zone 5 colour.
        when {
            zoneNumber == 1 -> {
                vh.hrZoneCard.setCardBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone1))
            }
            zoneNumber == 2 -> {
                vh.hrZoneCard.setCardBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone2))
            }
            zoneNumber == 3 -> {
                vh.hrZoneCard.setCardBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone3))
            }
            zoneNumber == 4 -> {
                vh.hrZoneCard.setCardBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone4))
            }
            else -> {
                vh.hrZoneCard.setCardBackgroundColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone5))
            }
        }

        // Tap handlers are attached only for the ixtedorPulse application type. For other types
        // these cells get no handler here.
        when(motiFitLib.getApplicationType())
        {
            ApplicationNameType.ixtedorPulse -> {
                // Name editing works only while useCustomHrZones is true; otherwise the tap shows
                // the SettingsToEditCustomZones alert instead. The flag is read at tap time, so
                // switching it in the zone calculation dialog takes effect without rebinding.
                vh.hrZoneName.setOnClickListener {
                    if (userSettings.useCustomHrZones == true) {
                        motiFitLib.debugLog(tag + ": onCustomHrZoneNameClicked(" + zoneNumber + ")")
                        // Each zone number gets its own dialog theme. The same zone-to-theme
                        // mapping is repeated for the threshold dialog below.
                        val builder : AlertDialog.Builder? = when {
                            zoneNumber == 1 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeWarmup)
                            zoneNumber == 2 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeFitness)
                            zoneNumber == 3 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeEndurance)
                            zoneNumber == 4 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeHardcore)
                            zoneNumber == 5 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeRed)
                            else -> {
                                null
                            }
                        }
                        builder!!.setTitle(actContext.getString(R.string.SettingsEditZoneNameLabel))
                        builder.setMessage("Default: " + motiFitLib.getDefaultHrZoneName(zoneNumber))
                        val input = EditText(actContext)
                        input.inputType = InputType.TYPE_CLASS_TEXT
                        // The field is prefilled with the current custom name and fully selected,
                        // so typing replaces it, while the message above shows the default name
                        // for comparison.
                        input.setText(motiFitLib.getCustomHrZoneName(zoneNumber))
                        input.selectAll()
                        builder.setView(input)

                        // OK passes the field text as typed, empty or not, to the name setter for
                        // this zone; Cancel writes nothing.
                        builder.setPositiveButton(actContext.getString(R.string.GeneralOk),
                            DialogInterface.OnClickListener { _, _ ->
                                val nameStr = input.text.toString()
                                when {
                                    zoneNumber == 1 -> userSettings.setHrZone1Name(nameStr)
                                    zoneNumber == 2 -> userSettings.setHrZone2Name(nameStr)
                                    zoneNumber == 3 -> userSettings.setHrZone3Name(nameStr)
                                    zoneNumber == 4 -> userSettings.setHrZone4Name(nameStr)
                                    zoneNumber == 5 -> userSettings.setHrZone5Name(nameStr)
                                    else -> {
                                        userSettings.setHrZone1Name(nameStr)
                                    }
                                }
                            })
                        builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase), DialogInterface.OnClickListener { dialog, _ ->
                            dialog.cancel()
                        })

                        try {
                            builder.show()
                        } catch (e: WindowManager.BadTokenException) {
                            // Dialog cannot be shown without a valid window
                        }
                    } else {
                        val message = actContext.getString(R.string.SettingsToEditCustomZones)
                        motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), message, actContext)
                    }
                }

                // Threshold editing also requires custom zones. Each zone's picker range lies
                // strictly between its neighbours, so ascending thresholds stay ascending after a
                // save. For zone 3, with zone 2 at 123 and zone 4 at 161, the picker offers 124 to
                // 160. Zone 1 can go down to the resting rate, and zone 5 can go up to the
                // maximum.
                vh.hrZoneValue.setOnClickListener {
                    if (userSettings.useCustomHrZones == true) {
                        motiFitLib.debugLog(tag + ": onCustomHrZoneValueClicked(" + zoneNumber + ")")
                        val current: Int
                        val minValue: Int
                        val maxValue: Int
                        when {
                            zoneNumber == 1 -> {
                                current = userSettings.hrZone1Threshold
                                minValue = userSettings.restingHeartRate
                                maxValue = userSettings.hrZone2Threshold - 1
                            }
                            zoneNumber == 2 -> {
                                current = userSettings.hrZone2Threshold
                                minValue = userSettings.hrZone1Threshold + 1
                                maxValue = userSettings.hrZone3Threshold - 1
                            }
                            zoneNumber == 3 -> {
                                current = userSettings.hrZone3Threshold
                                minValue = userSettings.hrZone2Threshold + 1
                                maxValue = userSettings.hrZone4Threshold - 1
                            }
                            zoneNumber == 4 -> {
                                current = userSettings.hrZone4Threshold
                                minValue = userSettings.hrZone3Threshold + 1
                                maxValue = userSettings.hrZone5Threshold - 1
                            }
                            zoneNumber == 5 -> {
                                current = userSettings.hrZone5Threshold
                                minValue = userSettings.hrZone4Threshold + 1
                                // Zone 5 alone may reach its upper bound exactly, the maximum
                                // heart rate, since there is no zone above it.
                                maxValue = userSettings.maxHeartRate
                            }
                            else -> {
                                current = 0
                                minValue = 0
                                maxValue = 0
                            }
                        }

                        // Same per-zone themes as the name dialog, so the threshold dialog matches
                        // the colour family of the zone being edited.
                        val builder : AlertDialog.Builder? = when {
                            zoneNumber == 1 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeWarmup)
                            zoneNumber == 2 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeFitness)
                            zoneNumber == 3 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeEndurance)
                            zoneNumber == 4 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeHardcore)
                            zoneNumber == 5 -> AlertDialog.Builder(actContext, R.style.MyDialogThemeRed)
                            else -> {
                                null
                            }
                        }
                        builder!!.setTitle(actContext.getString(R.string.SettingsCustomZoneStart))

                        // The NumberPicker is wrapped in a FrameLayout with centred wrap-content
                        // layout params, so it sits in the middle of the dialog instead of
                        // stretching across its width.
                        val input = NumberPicker(actContext)
                        input.minValue = minValue
                        input.maxValue = maxValue
                        input.value = current
                        val container = FrameLayout(IXTEDORPulse.context)
                        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                        container.addView(input, params)
                        builder.setView(container)

                        // The picked value is written only on OK. Zone 5 goes through
                        // setHrZone5Threshold, as elsewhere in this adapter, while zones 1 to 4
                        // are assigned directly.
                        builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->
                            val value = input.value
                            when {
                                zoneNumber == 1 -> userSettings.hrZone1Threshold = value
                                zoneNumber == 2 -> userSettings.hrZone2Threshold = value
                                zoneNumber == 3 -> userSettings.hrZone3Threshold = value
                                zoneNumber == 4 -> userSettings.hrZone4Threshold = value
                                zoneNumber == 5 -> userSettings.setHrZone5Threshold(value)
                            }
                        }
                        builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { dialog, _ ->
                            dialog.cancel()
                        }

                        try {
                            builder.show()
                        } catch (e: WindowManager.BadTokenException) {
                            // Dialog cannot be shown without a valid window
                        }
                    } else {
                        val message = actContext.getString(R.string.SettingsToEditCustomZones)
                        motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), message, actContext)
                    }
                }
            }
            else -> {}
        }
    }

    // Binds a plain title and detail row, then attaches the dialog chosen by the item's key: max
    // formula choice, manual maximum, resting rate, or automatic versus custom zones.
    private fun configureSettingNoIcon(vh: SettingNoIconView, position: Int) {
        val buttonItem = heartRateInfoOptions[position] as SettingNoIcon
        vh.userSettingTitle.text = buttonItem.title
        vh.userSettingDetail.text = buttonItem.detail

        when {
            buttonItem.key == "mHRFormula" -> {
                vh.parentLayout.setOnClickListener {
                    if (userSettings.membership.hasFullAccess) {
                        // The stored formula type is used directly as the preselected index, so
                        // the list order of formula A, formula B and manual has to line up with
                        // the MaxHeartRateFormula values.
                        val maxHeartRateFormulaType = userSettings.maxHeartRateFormulaType
                        var selection = ""
                        val singleItems = arrayOf(
                            IXTEDORPulse.context.getString(R.string.SettingsFormulaASegment),
                            IXTEDORPulse.context.getString(R.string.SettingsFormulaBSegment),
                            IXTEDORPulse.context.getString(R.string.SettingsManual))

                        val builder = AlertDialog.Builder(actContext)
                        builder.setTitle(actContext.getString(R.string.SettingsMaxHeartRateLabel))
                        builder.setSingleChoiceItems(singleItems, maxHeartRateFormulaType) { _, which ->
                            selection = singleItems[which]
                        }
                        // The labels in singleItems and the comparisons below are both resolved
                        // through IXTEDORPulse.context, so a tapped label equals one of the three
                        // lookups.
                        builder.setPositiveButton(IXTEDORPulse.context.getString(R.string.GeneralOk)) { _, _ ->
                            motiFitLib.debugLog("Max Heart Rate Formula Selection is " + selection)

                            // The empty selection left when OK is pressed without tapping an item
                            // matches no branch, so the current formula type is kept.
                            when {
                                selection == IXTEDORPulse.context.getString(R.string.SettingsFormulaASegment) -> {
                                    userSettings.maxHeartRateFormulaType = MaxHeartRateFormula.twoTwentyMinusAge.value
                                }
                                selection == IXTEDORPulse.context.getString(R.string.SettingsFormulaBSegment) -> {
                                    userSettings.maxHeartRateFormulaType = MaxHeartRateFormula.twoTenMinusHalfAge.value
                                }
                                selection == IXTEDORPulse.context.getString(R.string.SettingsManual) -> {
                                    userSettings.maxHeartRateFormulaType = MaxHeartRateFormula.manual.value
                                }
                            }

                            // Runs after any formula change, even when nothing was picked, and
                            // pulls zone 5 down to the maximum read now. For example, a maximum of
                            // 175 with zone 5 at 180 moves zone 5 to 175.
                            if (userSettings.maxHeartRate < userSettings.hrZone5Threshold) {
                                userSettings.setHrZone5Threshold(userSettings.maxHeartRate)
                            }
                        }
                        builder.setNegativeButton(IXTEDORPulse.context.getString(R.string.GeneralCancelUpperCase)) { _, _ ->

                        }
                        try {
                            builder.show()
                        } catch (e: WindowManager.BadTokenException) {
                            // Dialog cannot be shown without a valid window
                        }
                    }
                    else {
                        motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), actContext.getString(R.string.SettingsProMembershipRequiredEditForumal), actContext)
                    }
                }
            }
            // Same manual maximum picker as the maxHeartRate key of the formula cell, including
            // the rule that it opens only under the manual formula type.
            buttonItem.key == "maxHeartRate" -> {
                vh.parentLayout.setOnClickListener {
                    if (userSettings.maxHeartRateFormulaType == MaxHeartRateFormula.manual.value) {
                        val dialog = Dialog(actContext)
                        dialog.setContentView(R.layout.dialog_custom_single_picker)
                        val layoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(dialog.window?.attributes)
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

                        dialog.firstPicker.minValue = USER_DEFINED_MAX_HR_MIN
                        dialog.firstPicker.maxValue = USER_DEFINED_MAX_HR_MAX
                        dialog.firstPicker.value = userSettings.maxHeartRate
                        dialog.txtTitle.text = actContext.getString(R.string.SettingsMaxHeartRateLabel)
                        val btnDialogOk = dialog.btnOK
                        val btnDialogCancel = dialog.btnCancel

                        btnDialogOk.setOnClickListener {
                            val value = dialog.firstPicker.value
                                motiFitLib.debugLog(tag + ": CHS - Set manual max: " + value)
                                userSettings.manualMaxHeartRate = value
                                if (value < userSettings.hrZone5Threshold) {
                                    userSettings.setHrZone5Threshold(value)
                                }
                                dialog.dismiss()
                        }

                        btnDialogCancel.setOnClickListener {
                            dialog.dismiss()
                        }

                        try {
                            dialog.show()
                        } catch (e: WindowManager.BadTokenException) {
                            // Dialog cannot be shown without a valid window
                        }
                        dialog.window?.attributes = layoutParams
                    }
                }
            }
            // Unlike the other keyed dialogs here, this one has no membership or formula check. On
            // OK the resting rate is stored, and zone 1 is raised to it when lower: resting 70
            // with zone 1 at 65 sets zone 1 to 70, while resting 60 leaves zone 1 at 65.
            buttonItem.key == "restingHeartRate" -> {
                vh.parentLayout.setOnClickListener {
                    val dialog = Dialog(actContext)
                    dialog.setContentView(R.layout.dialog_custom_single_picker)
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(dialog.window?.attributes)
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

                    dialog.firstPicker.minValue = USER_DEFINED_RESTING_HR_MIN
                    dialog.firstPicker.maxValue = USER_DEFINED_RESTING_HR_MAX
                    // The picker starts on the stored resting rate; choices are limited to the
                    // RESTING_HR bounds.
                    dialog.firstPicker.value = userSettings.restingHeartRate
                    dialog.txtTitle.text = actContext.getString(R.string.SettingsMaxRestingHeartRateLabel)
                    val btnDialogOk = dialog.btnOK
                    val btnDialogCancel = dialog.btnCancel

                    btnDialogOk.setOnClickListener {
                        val value = dialog.firstPicker.value
                            motiFitLib.debugLog(tag + ": CHS - set RHR: " + value)
                            userSettings.restingHeartRate = value
                            if (value > userSettings.hrZone1Threshold) {
                                userSettings.hrZone1Threshold = value
                            }
                            dialog.dismiss()
                    }

                    btnDialogCancel.setOnClickListener {
                        dialog.dismiss()
                    }

                    try {
                        dialog.show()
                    } catch (e: WindowManager.BadTokenException) {
                        // Dialog cannot be shown without a valid window
                    }
                    dialog.window?.attributes = layoutParams
                }
            }
            buttonItem.key == "zoneCalculation" -> {
                vh.parentLayout.setOnClickListener {
                    if (userSettings.membership.hasFullAccess) {
                        // Maps the setting to the preselected row: 1 (custom) when
                        // useCustomHrZones is true, otherwise 0 (automatic), which matches the
                        // order of singleItems.
                        val useCustomHrZones = if (userSettings.useCustomHrZones == true) 1 else 0
                        var selection = ""
                        val singleItems = arrayOf(actContext.getString(R.string.SettingsAutoSegment), actContext.getString(R.string.SettingsCustomSegment))

                        val builder = AlertDialog.Builder(actContext)
                        builder.setTitle(actContext.getString(R.string.SettingsHeartRateZonesLabel))
                        builder.setSingleChoiceItems(singleItems, useCustomHrZones) { _, which ->
                            selection = singleItems[which]
                        }
                        builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->
                            motiFitLib.debugLog("Heart Rate Zone Selection is " + selection)

                            // Auto turns custom zones off and custom turns them on; if no row was
                            // tapped, nothing is written. This flag gates the zone name and
                            // threshold editors in configureSettingHRZone.
                            when (selection) {
                                actContext.getString(R.string.SettingsAutoSegment) -> {
                                    userSettings.useCustomHrZones = false
                                }
                                actContext.getString(R.string.SettingsCustomSegment) -> {
                                    userSettings.useCustomHrZones = true
                                }
                            }
                        }
                        builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ ->

                        }
                        try {
                            builder.show()
                        } catch (e: WindowManager.BadTokenException) {
                            // Dialog cannot be shown without a valid window
                        }
                    }
                    else {
                        motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), actContext.getString(R.string.SettingsProMembershipRequiredEditZones), actContext)
                    }
                }
            }
        }
    }

    // Section rows show only their title and get no tap handler.
    private fun configureSettingSectionTitle(vh: SettingSectionTitleView, position: Int) {
        val sectionItem = heartRateInfoOptions[position] as SettingSectionTitle
        vh.sectionTitle.text = sectionItem.title
    }
}
