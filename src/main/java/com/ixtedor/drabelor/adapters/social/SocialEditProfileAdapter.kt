/*
 * Shows a RecyclerView list of profile settings and opens the editor for whichever row is tapped.
 * Rows can be plain title/detail rows, section titles or switches, and each row's runtime class
 * picks its view type, layout and binder. Plain rows are routed by their key to a gender, height
 * or weight dialog, a date-of-birth picker or another activity. Switch rows change profile privacy
 * or active status through the current SQL user's callbacks. Pickers write their confirmed value
 * to userSettings. Every handler uses the Context saved when the first view holder is created.
 */
package com.ixtedor.drabelor.adapters.social

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.HeartRateInfoRecyclerActivity
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialEditBioActivity
import com.ixtedor.drabelor.activities.social.SocialEditNameActivity
import com.ixtedor.drabelor.activities.social.SocialEditProfileActivity
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingNoIconView
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.adapters.SettingSectionTitleView
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.adapters.SettingSwitchView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.localization.LocalizationHelper
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.UserStatusType
import drabelor.getLocalizedString
import drabelor.motifitLibShared.FirebaseSampleDouble
import drabelor.motifitLibShared.GenderDisplay
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import org.joda.time.LocalDate

/**
 * The list is read directly on every count, type and bind call, so it is expected to hold
 * SettingNoIcon, SettingSectionTitle or SettingSwitch objects. Any other object gets view type -1.
 */
class SocialEditProfileAdapter(private var editProfileOptions: MutableList<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Prefix for the debug log lines written by the gender and privacy handlers.
     */
    val tag = "ProfileSettingsAdapter"

    /**
     * View type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder, so the three places must stay in step.
     */
    private val NOICON = 1
    private val SECTION = 2
    private val SWITCH = 3

    /**
     * Set in onCreateViewHolder. Every dialog, string lookup and activity start below reads it, so
     * none of them may run before the first holder has been created.
     */
    lateinit var actContext: Context


    override fun getItemCount(): Int {
        return editProfileOptions.count()
    }

    // This determines which layout type to use based on the object type contained in the setting options array
    override fun getItemViewType(position: Int): Int {
        // Checks are made against the item's runtime class, so a subclass of one of these classes
        // gets that class's layout.
        return when {
            editProfileOptions[position] is SettingNoIcon -> {
                NOICON
            }

            editProfileOptions[position] is SettingSectionTitle -> {
                SECTION
            }

            editProfileOptions[position] is SettingSwitch -> {
                SWITCH
            }
            else -> -1
        }
    }

    // Construct a view holder based on layout type
    override fun onCreateViewHolder(parent: ViewGroup,
                                     viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Overwritten on every holder creation with the RecyclerView's own context, which is the
        // context the dialogs and alerts are shown in.
        actContext = parent.context

        // Inflate the view based on the viewType provided.
        return when (viewType) {
            NOICON -> {
                val settingNoIcon = inflater.inflate(R.layout.cell_user_setting_no_icon, parent, false)
                SettingNoIconView(settingNoIcon)
            }

            SECTION -> {
                val sectionTitle = inflater.inflate(R.layout.cell_section_title, parent, false)
                SettingSectionTitleView(sectionTitle)
            }


            else -> {
                // Reached for SWITCH and also for the -1 code, so an unrecognised item gets a
                // switch layout. onBindViewHolder has no branch for -1, so that cell is left
                // unbound.
                val settingSwitch= inflater.inflate(R.layout.cell_user_setting_switch, parent, false)
                SettingSwitchView(settingSwitch)
            }
        }
    }

    // Determine which layout to use for the view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's stored view type is used instead of recomputing it from the list, so each
        // cast below matches the class of holder that onCreateViewHolder built.
        val viewType = holder.itemViewType
        when (viewType) {
            NOICON -> configureSettingNoIcon(holder as SettingNoIconView, position)
            SECTION -> configureSettingSectionTitle(holder as SettingSectionTitleView, position)
            SWITCH -> configureSettingSwitch(holder as SettingSwitchView, position)
        }
    }

    // View holder setup for Setting No Icon Cell
    private fun configureSettingNoIcon(vh: SettingNoIconView, position: Int) {
        // Retrieve the setting data for this position
        val item = editProfileOptions[position] as SettingNoIcon

        // Set item views properties based on your views and data model
        val customSettingTitle = item.customTitle
        // A non-null customTitle takes precedence over the plain title.
        if(null != customSettingTitle) {
            vh.userSettingTitle.text = customSettingTitle
        } else {
            vh.userSettingTitle.text = item.title
        }

        vh.userSettingDetail.text = item.detail


        // The item key decides which editor a tap opens. Each bind replaces the row's click
        // listener, so a recycled row does not keep the previous item's action.
        when(item.key) {
            "gender" -> {

                vh.parentLayout.setOnClickListener {
                    onGenderClicked()
                }

            }
            "height" -> {

                vh.parentLayout.setOnClickListener {

                    onHeightClicked()

                }

            }
            "weight" -> {

                vh.parentLayout.setOnClickListener {

                    onWeightClicked()

                }

            }
            "dateOfBirth" -> {

                vh.parentLayout.setOnClickListener {
                    // Joda LocalDate's monthOfYear runs from 1 to 12, which matches the month
                    // picker's range in showDialog.
                    showDialog(userSettings.dob.year, userSettings.dob.monthOfYear, userSettings.dob.dayOfMonth)
                }

            }

            "heartRateInfo" -> {

                vh.parentLayout.setOnClickListener {

                    val intent = Intent(actContext, HeartRateInfoRecyclerActivity::class.java)
                    // The extra tells the heart-rate screen which activity opened it, using that
                    // activity's simple class name.
                    intent.putExtra("FROM_ACTIVITY", SocialEditProfileActivity::class.simpleName)

                    ActivityCompat.startActivity(actContext, intent, null)
                }

            }

            else -> {

                // Name and Bio

                if(position == 1) {

                    // Rows whose key matches none of the cases above are told apart by position
                    // only. Position 1 opens the name editor and every other position opens the
                    // bio editor, so the list order must keep the name row at index 1.
                    vh.parentLayout.setOnClickListener {

                        val intent = Intent(actContext, SocialEditNameActivity::class.java)
                        ActivityCompat.startActivity(actContext, intent, null)
                    }
                } else {

                    vh.parentLayout.setOnClickListener {

                        val intent = Intent(actContext, SocialEditBioActivity::class.java)
                        ActivityCompat.startActivity(actContext, intent, null)
                    }
                }

            }
        }
    }

    // View holder setup for Setting Section Title Cell
    private fun configureSettingSectionTitle(vh: SettingSectionTitleView, position: Int) {
        // Retrieve the setting data for this position
        val item = editProfileOptions[position] as SettingSectionTitle

        // Set item views properties based on your views and data model
        vh.sectionTitle.text = item.title


    }


    // View holder setup for Setting Switch Cell
    private fun configureSettingSwitch(vh: SettingSwitchView, position: Int) {
        // Retrieve the setting data for this position
        val item = editProfileOptions[position] as SettingSwitch

        // Set item views properties based on your views and data model
        vh.settingSwitch.isChecked = item.switchState
        // The help button is hidden on every switch in this list.
        vh.helpButton.visibility = View.GONE
        vh.switchTitle.text = item.title

        // The state is logged only for switches that are on.
        if(item.switchState) {
            motiFitLib.debugLog("Switch State: " + item.title + " " + item.switchState)
        }



        // Switches whose key is neither privateProfile nor profileActive show their state but get
        // no click listener.
        when(item.key) {
            "privateProfile" -> {

                vh.settingSwitch.setOnClickListener {

                    // The click listener runs after the switch has already toggled, so isChecked
                    // holds the new state the user asked for.
                    var isChecked = vh.settingSwitch.isChecked
                    fun handleChange(isChecked: Boolean) {

                        val currentUser: SqlUser? = sqlServer.currentUser

                        if(null == currentUser) {
                            val title = actContext.getString(R.string.SettingsError)
                            val message = actContext.getString(R.string.SettingsPrivacyNotChangedLogIn)
                            motiFitLib.showAlertWithTitle(title, message, actContext)

                            return
                        }

                        // A checked switch means a private profile, so the server receives the
                        // inverse. For example, turning the switch on sends public = false. The
                        // local setting is changed only after the server reports success.
                        currentUser.updateUserPublic(!isChecked) { success, error ->
                            if(success) {
                                motiFitLib.debugLog("$tag: Selected private profile $isChecked")
                                userSettings.setUserPublic(!isChecked) // Pass inverse of Switch state
                            } else {

                                motiFitLib.debugLog("$tag: Selected privacy setting could not be changed ${error?.message}")
                                // On failure the switch is put back to its previous position, so
                                // what the user sees matches the unchanged server value.
                                vh.settingSwitch.isChecked = !isChecked

                                val title = actContext.getString(R.string.SettingsError)
                                val message = actContext.getString(R.string.SettingsPrivacySettingCouldNotBeChanged)
                                motiFitLib.showAlertWithTitle(title, message, actContext)
                            }
                        }

                    }


                    // When there is no current user, handleChange shows an error alert and returns
                    // before any update is sent.
                    handleChange(isChecked)

                }

            }

            "profileActive" -> {

                vh.settingSwitch.setOnClickListener {

                    val isChecked = vh.settingSwitch.isChecked
                    fun handleChange(isChecked: Boolean) {

                        // Turning the profile on without a username opens the profile-completion
                        // screen instead and changes no status.
                        if(isChecked && sqlServer.currentUser?.username == null) {

                            val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                            ContextCompat.startActivity(actContext, intent, null)
                            return

                        }

                        // Turning off an active profile first asks for confirmation. The status is
                        // changed only when the destructive action is confirmed.
                        if(sqlServer.currentUser?.status == UserStatusType.active && !isChecked) {

                            val title = actContext.getString(R.string.CommunityProfileActive)
                            val message = actContext.getString(R.string.SettingsWarningActiveCommunityProfile)
                            val destructiveAction = actContext.getString(R.string.CommunityDeactivate)
                            val cancelAction = actContext.getString(R.string.GeneralCancel)

                            // The callback receives true when the user confirms deactivation and
                            // false when they cancel.
                            motiFitLib.showAlertConfirmDestructiveAction(title, message, actContext, destructiveAction, cancelAction) { boolean ->

                                if(boolean) {

                                    motiFitLib.debugLog("ProfileActiveSwitch() User picked to deactivate their account")

                                    val currentUser = sqlServer.currentUser

                                    if(null != currentUser) {
                                        // After a successful update, the PROFILE_UPDATED broadcast
                                        // tells listeners to reload profile values. On failure
                                        // nothing is broadcast and the switch is left off.
                                        currentUser.updateUserStatus(UserStatusType.inactive) { success, error ->
                                            if(success) {
                                                motiFitLib.debugLog("ProfileActiveSwitch() User deactivated their account")

                                                // Notification to Community Activity to update values
                                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                            }
                                        }
                                    }

                                } else {
                                    // Cancelling puts the switch back on, because the status was
                                    // never changed.
                                    vh.settingSwitch.isChecked = true
                                    motiFitLib.debugLog("ProfileActiveSwitch() User picked to cancel")
                                }

                            }

                        } else if(sqlServer.currentUser?.status == UserStatusType.inactive && isChecked) {
                            // An inactive profile switched on is activated without confirmation.
                            // Any other mix of status and switch state, such as a null status,
                            // makes no change.
                            motiFitLib.debugLog("Activating Status")

                            val currentUser = sqlServer.currentUser

                            if(null != currentUser) {
                                currentUser.updateUserStatus(UserStatusType.active) { success, error ->
                                    if(success) {
                                        motiFitLib.debugLog("ProfileActiveSwitch() User activated their account")

                                        // Notification to Community Activity to update values
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                    }
                                }
                            }



                        }
                    }

                    // The switch state is read once when the click happens and passed in, so the
                    // later async callbacks all see the same value.
                    handleChange(isChecked)
                }
            }
        }
    }




    // Date of birth dialog with 3 number pickers

    private fun showDialog(year: Int, month: Int, day: Int) {
        // A plain Dialog built with a three-picker layout: the first picker is the month, the
        // second the day and the third the year.
        val dialog = Dialog(actContext)
        dialog.setContentView(R.layout.dialog_custom_triple_picker)

        // A copy of the window's current attributes with full width and content height. It is
        // assigned back only after show() has run.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window?.attributes)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT

        with(dialog) {

            // Month

            val npMonth = dialog.findViewById<View>(R.id.firstPicker) as NumberPicker

            npMonth.maxValue = 12
            npMonth.minValue = 1
            npMonth.value = month
            // The month names replace the numbers 1 to 12 on screen. Their number must equal the
            // picker's range of twelve values.
            val arrayMonths = LocalizationHelper().monthArray()

            // Show month names in the month picker
            npMonth.displayedValues = arrayMonths

            // Day

            val npDay = dialog.findViewById<View>(R.id.secondPicker) as NumberPicker

            // The day picker always allows 1 to 31, whatever month is shown. Impossible dates are
            // corrected only when OK is pressed.
            npDay.maxValue = 31
            npDay.minValue = 1
            npDay.value = day

            // Year

            val npYear = dialog.findViewById<View>(R.id.thirdPicker) as NumberPicker

            // Years are limited to 1900 through 2100. Later dates are clamped to today when the
            // dialog is confirmed.
            npYear.maxValue = 2100
            npYear.minValue = 1900
            npYear.value = year

            // Assigned only inside the OK handler.
            var dateSetFromDialog: LocalDate

            // Set text
            val title = dialog.findViewById<View>(R.id.txtTitle) as TextView
            title.text = actContext.getString(R.string.OnboardingSelectDateOfBirth)

            // Connect buttons / click handlers
            val btnOk = dialog.findViewById<View>(R.id.btnOK) as Button
            val btnCancel = dialog.findViewById<View>(R.id.btnCancel) as Button

            btnOk.setOnClickListener {

                var yearSelected = npYear.value
                var monthSelected = npMonth.value

                // Day 31 in April, June, September or November becomes 30. For example, 31 June is
                // saved as 30 June. All other months keep the picked day at this step.
                val dayChecked = when(npDay.value) {
                    31 -> when(monthSelected) {
                        4, 6, 9, 11 -> 30
                        else -> npDay.value
                    }
                    else -> npDay.value }

                // February is capped at its last day for the selected year, so 30 or 31 February
                // is saved as 28 February, or 29 February in a leap year.
                val dayToUse = when(monthSelected) {
                    2 -> minOf(dayChecked, LocalDate(yearSelected, 2, 1).dayOfMonth().maximumValue)
                    else -> dayChecked
                }


                // After the two corrections the day is valid for the month, so this constructor
                // gets a date that exists.
                dateSetFromDialog = LocalDate(yearSelected, monthSelected, dayToUse)

                val dateNow = LocalDate.now()

                // A birth date in the future is replaced by today. For example, picking 2099 saves
                // the current date.
                if(dateSetFromDialog.isAfter(dateNow)) {
                    userSettings.dob = dateNow
                } else {
                    userSettings.dob = dateSetFromDialog
                }

                dismiss()
            }

            btnCancel.setOnClickListener { dismiss() }

            show()
        }

        // Applied after show() so that the full-width, content-height size takes effect on the
        // dialog's window.
        dialog.window?.attributes = params
    }

    private fun onGenderClicked() {
        var defaultGender: String?
        val genderInt = userSettings.genderDisplay
        // The current choice is taken from the stored genderDisplay code when it maps to an enum
        // value and a string. Otherwise it falls back to the male or female label chosen by
        // genderIsMale.
        defaultGender = if(null != genderInt) {

            // Gender Display picked in Settings
            val genderEnum = GenderDisplay.fromInt(genderInt)

            if(null != genderEnum) {
                val genDisp = GenderDisplay.getStringValue(genderEnum, actContext)
                motiFitLib.debugLog("$tag: genderDisplay: $genDisp")

                // getStringValue may return null, and then the genderIsMale fallback supplies the
                // label.
                genDisp ?: if(userSettings.genderIsMale) {
                    actContext.getString(R.string.OnboardingMale)
                } else {
                    actContext.getString(R.string.OnboardingFemale)
                }

            } else {
                // backup for if the enum doesn't work

                if(userSettings.genderIsMale) {
                    actContext.getString(R.string.OnboardingMale)
                } else {
                    actContext.getString(R.string.OnboardingFemale)
                }
            }

        } else {

            if(userSettings.genderIsMale) {
                actContext.getString(R.string.OnboardingMale)
            } else {
                actContext.getString(R.string.OnboardingFemale)
            }
        }

        // The order of these labels fixes the indices 0, 1 and 2 that checkedItem and the
        // selection callback depend on.
        val mitems = arrayOf(actContext.getString(R.string.OnboardingMale),
            actContext.getString(R.string.OnboardingFemale),
            actContext.getString(R.string.GeneralOther))

        // Matching is done against the localized label text. A default that equals none of them
        // gives -1, so no option is preselected.
        val checkedItem = when(defaultGender) {
            actContext.getString(R.string.OnboardingMale) -> 0
            actContext.getString(R.string.OnboardingFemale) -> 1
            actContext.getString(R.string.GeneralOther) -> 2
            else -> -1
        }

        // Starts as the current label, so pressing OK without choosing anything goes through the
        // same when branches with that label.
        var mResult = defaultGender
        val builder:  AlertDialog.Builder = AlertDialog.Builder(actContext)
        builder.setTitle(actContext.getString(R.string.OnboardingSelectGender))
        // Each tap only records the chosen label. Nothing is saved until the positive button is
        // pressed.
        builder.setSingleChoiceItems(mitems, checkedItem) { dialog, which ->
            mResult = mitems[which]
        }
        builder.setPositiveButton(actContext.getString(R.string.GeneralOk)) { _, _ ->

            motiFitLib.debugLog("Gender Selection is $mResult" )

            when(mResult) {
                actContext.getString(R.string.OnboardingMale) -> {

                    motiFitLib.debugLog("$tag: Selected Male")

                    // Both the boolean and the GenderDisplay code are written, so code that reads
                    // either field sees the new choice.
                    userSettings.genderIsMale = true
                    userSettings.genderDisplay = GenderDisplay.Male.type
                    // Integer value of enum
                }

                actContext.getString(R.string.OnboardingFemale) -> {
                    motiFitLib.debugLog("$tag: Selected Female")

                    userSettings.genderIsMale = false
                    userSettings.genderDisplay = GenderDisplay.Female.type
                    // Integer value of enum
                }

                actContext.getString(R.string.GeneralOther) -> {
                    motiFitLib.debugLog("$tag: Selected Other")

                    // Choosing Other also sets genderIsMale to true, alongside the Other display
                    // code.
                    userSettings.genderIsMale = true
                    userSettings.genderDisplay = GenderDisplay.Other.type
                    // Integer value of enum
                }

            }
        }
        builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase)) { _, _ ->  }
        // A BadTokenException from showing the dialog is caught and ignored, so no dialog appears
        // and nothing is saved.
        try {
            builder.show()
        } catch (exception: WindowManager.BadTokenException) {}
    }

    private fun onHeightClicked() {
        // isMetricDistance chooses between a centimetre picker and a feet/inches picker. The
        // stored height is in metres in both cases.
        if(userSettings.isMetricDistance) {

            //region: height in cm

            val dialog = Dialog(actContext)
            dialog.setContentView(R.layout.dialog_custom_single_picker)

            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog.window?.attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT


            //region: Label gen to UI
            // Show previous height data in centimeters
            val defaultHeight = userSettings.height.value
            //endregion

            // Centimeters
            val datePicker = dialog.findViewById<View>(R.id.firstPicker) as NumberPicker

            // The range 1 to 299 must match the 299 labels built below, one for each value.
            datePicker.minValue = 1
            datePicker.maxValue = 299

            // The height is stored in metres, so it is scaled to whole centimetres. For example,
            // 1.755 m becomes 175.5, which rounds to 176.
            val defaultHeightInCM = (defaultHeight * 100).roundToInt()
            datePicker.value = defaultHeightInCM

            val valuesToDisplay = mutableListOf<String>()
            // Each label is the localized centimetre string for its number, in the same order as
            // the picker values.
            for(num in 1..299 step 1) {
                valuesToDisplay.add(actContext.getString(R.string.MetricValueCentimeters, num.getLocalizedString(IXTEDORPulse.mLocale)))
            }

            // Show the centimeter labels in the picker
            datePicker.displayedValues = valuesToDisplay.toTypedArray()

            // Set text
            val title = dialog.findViewById<View>(R.id.txtTitle) as TextView
            title.text = actContext.getString(R.string.SettingsSelectHeight)

            // Connect buttons / click handlers
            val btnOk = dialog.findViewById<View>(R.id.btnOK) as Button
            val btnCancel = dialog.findViewById<View>(R.id.btnCancel) as Button

            btnOk.setOnClickListener {

                // Converted back to metres. For example, 176 becomes 1.76.
                val newHeightMeters = datePicker.value.toDouble() / 100

                // The new sample pairs the current time in seconds with the value in metres. The
                // previous sample is replaced, not merged.
                userSettings.height = FirebaseSampleDouble((System.currentTimeMillis().toDouble() / 1000), newHeightMeters)

                dialog.dismiss()
            }

            btnCancel.setOnClickListener { dialog.dismiss() }

            try {
                dialog.show()
            } catch (exception: WindowManager.BadTokenException) {}

            // As in the other dialogs, the size attributes are applied after show().
            dialog.window?.attributes = params
            //endregion


        } else {

            //region: height in feet / inches
            val dialog = Dialog(actContext)
            dialog.setContentView(R.layout.dialog_custom_double_picker)

            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog.window?.attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT


            //region: Label gen to UI
            // Show previous height data in feet / inches
            val defaultHeight = userSettings.height.value
            // The stored metres are split by the shared helper into the feet and inch values for
            // the two pickers.
            val feetInchPair = motiFitLibCommon.convHeightToFeetAndInches(defaultHeight)
            //endregion

            // Feet
            val npFeet = dialog.findViewById<View>(R.id.firstPicker) as NumberPicker

            // Feet run from 1 to 8 and inches from 0 to 11. The localized label arrays must have
            // the same number of entries as each range.
            npFeet.maxValue = 8
            npFeet.minValue = 1
            npFeet.value = feetInchPair.first

            // Show the feet labels in the picker
            npFeet.displayedValues = LocalizationHelper().feetArray(IXTEDORPulse.mLocale, actContext)


            val npInches = dialog.findViewById<View>(R.id.secondPicker) as NumberPicker

            npInches.maxValue = 11
            npInches.minValue = 0
            npInches.value = feetInchPair.second

            npInches.displayedValues = LocalizationHelper().inchArray(IXTEDORPulse.mLocale, actContext)

            // Set text
            val title = dialog.findViewById<View>(R.id.txtTitle) as TextView
            title.text = actContext.getString(R.string.SettingsSelectHeight)

            // Connect buttons / click handlers
            val btnOk = dialog.findViewById<View>(R.id.btnOK) as Button
            val btnCancel = dialog.findViewById<View>(R.id.btnCancel) as Button

            btnOk.setOnClickListener {

                var selectedFeet = npFeet.value
                var selectedInches = npInches.value

                // The picked feet and inches are converted to centimetres by the shared helper,
                // then divided by 100 to give metres for storage.
                val centimeters = motiFitLibCommon.convHeightToCm(selectedFeet, selectedInches)

                val newHeightMeters = centimeters / 100

                userSettings.height = FirebaseSampleDouble((System.currentTimeMillis().toDouble() / 1000), newHeightMeters)

                dialog.dismiss()
            }

            btnCancel.setOnClickListener { dialog.dismiss() }

            try {
                dialog.show()
            } catch (exception: WindowManager.BadTokenException) {}

            dialog.window?.attributes = params
            // endregion
        }

    }

    private fun onWeightClicked() {
        // This branch depends on isMetric, while height depends on isMetricDistance. Weight is
        // always stored in kilograms and only converted for display and entry in pounds.
        if(userSettings.isMetric) {

            // metric == kg / cm

            // region: Weight in kg


            val dialog = Dialog(actContext)
            dialog.setContentView(R.layout.dialog_custom_double_picker)

            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog.window?.attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT


            //region: Label gen to UI
            // Show previous weight data in kilograms
            val defaultWeight = userSettings.weight.value

            // The weight is rounded to one decimal place with HALF_UP, then split into whole units
            // and tenths. For example, 72.46 becomes 72.5, giving 72 and 0.5.
            val weightValue = BigDecimal(defaultWeight).setScale(1, RoundingMode.HALF_UP)
            val integer = weightValue.toInt()

            // The fraction is computed in BigDecimal, so 0.5 stays exact before it is scaled to
            // the tenths digit 5.
            val secondPortion = BigDecimal.valueOf(integer.toLong())
            val firstPortion = weightValue.subtract(secondPortion)
            //endregion

            // Weight
            val npKgs = dialog.findViewById<View>(R.id.firstPicker) as NumberPicker

            npKgs.maxValue = 999
            npKgs.minValue = 0
            npKgs.value = integer

            val npKgTenths = dialog.findViewById<View>(R.id.secondPicker) as NumberPicker

            npKgTenths.maxValue = 9
            npKgTenths.minValue = 0
            // The fraction times ten, truncated, selects the tenths picker value from 0 to 9.
            npKgTenths.value = (firstPortion.toDouble() * 10).toInt()

            // Show the decimal labels in the picker
            npKgTenths.displayedValues = LocalizationHelper().decimalArray(IXTEDORPulse.mLocale, actContext)

            // Set text
            val title = dialog.findViewById<View>(R.id.txtTitle) as TextView
            title.text = actContext.getString(R.string.OnboardingSelectWeight)

            // Connect buttons / click handlers
            val btnOk = dialog.findViewById<View>(R.id.btnOK) as Button
            val btnCancel = dialog.findViewById<View>(R.id.btnCancel) as Button

            btnOk.setOnClickListener {

                var kilograms = npKgs.value.toDouble()
                var tenths = npKgTenths.value.toDouble()

                fun handleChange() {

                    // The two pickers are combined back into one value. For example, 72 and 5 give
                    // 72.5.
                    var final = kilograms + (tenths/10)

                    // The stored weight is replaced with a sample of the current time in seconds
                    // and the kilogram value.
                    userSettings.weight = FirebaseSampleDouble((System.currentTimeMillis().toDouble() / 1000), final)

                    dialog.dismiss()

                }



                handleChange()


            }

            btnCancel.setOnClickListener { dialog.dismiss() }

            try {
                dialog.show()
            } catch (exception: WindowManager.BadTokenException) {}

            dialog.window?.attributes = params

            //endregion






        } else {

            // Open Dialog Picker with pounds and tenths of a pound

            // region: Weight in pounds


            var dialog = Dialog(actContext)
            dialog.setContentView(R.layout.dialog_custom_double_picker)

            val params = WindowManager.LayoutParams()
            params.copyFrom(dialog.window?.attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT


            //region: Label gen to UI
            // Show previous weight data in US pounds
            val defaultWeight = userSettings.weight.value
            // The stored kilograms are converted to pounds for display. They are then rounded and
            // split the same way as in the metric branch.
            val usPoundsWeight = motiFitLib.convWeight(defaultWeight, toPounds = true)

            val weightValue = BigDecimal(usPoundsWeight).setScale(1, RoundingMode.HALF_UP)
            val integer = weightValue.toInt()

            val secondPortion = BigDecimal.valueOf(integer.toLong())
            val firstPortion = weightValue.subtract(secondPortion)
            //endregion

            // Weight
            val npPounds = dialog.findViewById<View>(R.id.firstPicker) as NumberPicker

            npPounds.maxValue = 999
            npPounds.minValue = 0
            npPounds.value = integer

            val npPoundTenths = dialog.findViewById<View>(R.id.secondPicker) as NumberPicker

            npPoundTenths.maxValue = 9
            npPoundTenths.minValue = 0
            // The same truncated tenths digit as in the metric branch, taken from the pounds
            // fraction.
            npPoundTenths.value = (firstPortion.toDouble() * 10).toInt()

            // Show the decimal labels in the picker
            npPoundTenths.displayedValues = LocalizationHelper().decimalArray(IXTEDORPulse.mLocale, actContext)

            // Set text
            val title = dialog.findViewById<View>(R.id.txtTitle) as TextView
            title.text = actContext.getString(R.string.OnboardingSelectWeight)

            // Connect buttons / click handlers
            val btnOk = dialog.findViewById<View>(R.id.btnOK) as Button
            val btnCancel = dialog.findViewById<View>(R.id.btnCancel) as Button

            btnOk.setOnClickListener {

                var pounds = npPounds.value.toDouble()
                var tenths = npPoundTenths.value.toDouble()

                fun handleChange() {

                    // Pounds plus tenths. For example, 160 and 3 give 160.3, which is converted to
                    // kilograms before it is stored.
                    var final = pounds + (tenths/10)

                    // toPounds = false converts the entered pounds back to the unit used by the
                    // stored weight, so both branches store the same unit.
                    val usWeightConverted = motiFitLib.convWeight(final, toPounds = false)

                    userSettings.weight = FirebaseSampleDouble((System.currentTimeMillis().toDouble() / 1000), usWeightConverted)

                    dialog.dismiss()

                }



                handleChange()


            }

            btnCancel.setOnClickListener { dialog.dismiss() }

            try {
                dialog.show()
            } catch (exception: WindowManager.BadTokenException) {}

            // The width and height attributes are applied only after the dialog has been shown.
            dialog.window?.attributes = params

            // endregion
        }
    }
}
