/*
 * Shows a settings list with two kinds of rows: tappable rows with a title and a detail, and
 * section headings. Tapping the gender, height, weight or date-of-birth row opens a dialog. Each
 * dialog reads the current value from userSettings and writes the user's choice back there when OK
 * is pressed. Height and weight are stored in metric and converted to feet/inches or pounds only
 * for display, depending on the unit flags. The Context captured when view holders are created is
 * reused later to build every dialog and to look up strings.
 */
package com.ixtedor.drabelor.adapters

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.localization.LocalizationHelper

import drabelor.getLocalizedString
import drabelor.motifitLibShared.FirebaseSampleDouble

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToInt

import org.joda.time.LocalDate

/**
 * The list must hold only SettingNoIcon and SettingSectionTitle items. Any other item gets view
 * type -1, is inflated as a section title, and then fails the cast in
 * configureSettingSectionTitle.
 */
class ProfileSettingsAdapter(private var userSettingOptions: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Prefix used in the gender debug log lines.
     */
    private val tag = "ProfileSettingsAdapter"

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val NOICON = 1
    private val SECTION = 2

    /**
     * Set in onCreateViewHolder. A holder is always created before it is bound or clicked, so the
     * click handlers below can rely on it being initialised.
     */
    private lateinit var actContext: Context

    override fun getItemCount(): Int {
        return userSettingOptions.size
    }

    override fun getItemViewType(position: Int): Int {
        // Chooses the view type from the runtime class of the item at this position, not from a
        // stored field.
        return when (userSettingOptions[position]) {
            is SettingNoIcon -> NOICON
            is SettingSectionTitle -> SECTION
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each call overwrites the context with the parent's. All holders share one RecyclerView
        // parent, so the value stays the same.
        actContext = parent.context

        // Only NOICON gets the setting-row layout. Every other code, including -1, falls through
        // to the section title layout.
        return if (viewType == NOICON) {
            val v = inflater.inflate(R.layout.cell_user_setting_no_icon, parent, false)
            SettingNoIconView(v)
        } else {
            val v = inflater.inflate(R.layout.cell_section_title, parent, false)
            SettingSectionTitleView(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's view type decides which cast is made, so it must agree with the class of
        // the item at the same position.
        if (holder.itemViewType == NOICON) {
            configureSettingNoIcon(holder as SettingNoIconView, position)
        } else {
            configureSettingSectionTitle(holder as SettingSectionTitleView, position)
        }
    }

    private fun configureSettingNoIcon(vh: SettingNoIconView, position: Int) {
        val item = userSettingOptions[position] as SettingNoIcon
        vh.userSettingTitle.setText(item.title)
        vh.userSettingDetail.setText(item.detail)

        // Rows are matched by key string. A row whose key is none of these has its click listener
        // cleared here.
        when (item.key) {
            "gender" -> {
                // A listener is set again on every bind because holders are recycled. A holder
                // that last showed "height" could otherwise keep that row's handler.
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
                    // Joda's monthOfYear is 1 to 12, which matches the month picker's 1..12 range
                    // without an offset.
                    showDialog(
                        userSettings.dob.year, userSettings.dob.monthOfYear, userSettings.dob.dayOfMonth
                    )
                }
            }

            else -> vh.parentLayout.setOnClickListener(null)
        }
    }

    private fun configureSettingSectionTitle(
        vh: SettingSectionTitleView,
        position: Int
    ) {
        val item = userSettingOptions[position] as SettingSectionTitle

        vh.sectionTitle.setText(item.title)
    }

    /**
     * Builds a three-wheel month/day/year dialog preset to the given date. On OK it stores the
     * chosen date in userSettings.dob, never later than today.
     */
    private fun showDialog(year_current: Int, month_current: Int, day_current: Int) {
        val number_picker_dialog = Dialog(actContext)

        number_picker_dialog.setContentView(com.ixtedor.drabelor.R.layout.dialog_custom_triple_picker)
        val layoutParams = WindowManager.LayoutParams()
        val window = number_picker_dialog.window
        // Starts from the dialog window's current attributes, so only width and height differ when
        // they are applied after show().
        layoutParams.copyFrom(window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Month picker
        val picker1: NumberPicker =
            number_picker_dialog.findViewById(com.ixtedor.drabelor.R.id.firstPicker)
        picker1.maxValue = 12
        picker1.minValue = 1
        picker1.value = month_current
        // monthArray must supply at least 12 labels, one for each value from 1 to 12. Label index
        // 0 is shown for month 1.
        picker1.displayedValues = LocalizationHelper().monthArray()

        // Day picker
        val picker2: NumberPicker =
            number_picker_dialog.findViewById(com.ixtedor.drabelor.R.id.secondPicker)
        // The day range does not depend on the month. The OK handler clamps impossible days
        // instead.
        picker2.maxValue = 31
        picker2.minValue = 1
        picker2.value = day_current

        // Year Picker
        val picker3: NumberPicker =
            number_picker_dialog.findViewById(com.ixtedor.drabelor.R.id.thirdPicker)
        // A stored year outside 1900..2100 cannot be shown as is, because NumberPicker keeps its
        // value inside these bounds.
        picker3.maxValue = 2100
        picker3.minValue = 1900
        picker3.value = year_current

        val title: TextView = number_picker_dialog.findViewById(com.ixtedor.drabelor.R.id.txtTitle)
        title.text = actContext.getString(R.string.OnboardingSelectDateOfBirth)

        val ok_button: Button = number_picker_dialog.findViewById(com.ixtedor.drabelor.R.id.btnOK)
        val cancel_button: Button = number_picker_dialog.findViewById(com.ixtedor.drabelor.R.id.btnCancel)

        ok_button.setOnClickListener {
            val year = picker3.value
            val month = picker1.value
            var day = picker2.value

            // The day picker always allows 1..31, so impossible dates are clamped before building
            // LocalDate, which would otherwise throw. For example, April 31 becomes April 30.
            // February is capped at 28, or at 29 in leap years.
            if (day == 31 && (month == 4 || month == 6 || month == 9 || month == 11)) {
                day = 30
            }
            // Leap status comes from February 1 of the chosen year. For 2000 this gives 29; for
            // 1900 it gives 28, so Feb 30, 1900 becomes Feb 28.
            val febDays = if (LocalDate(year, 2, 1).year().isLeap) 29 else 28
            if (month == 2 && day > febDays) {
                day = febDays
            }

            // Both clamps run before this line, so any month and day the pickers allow gives a
            // valid date here.
            val dob = LocalDate(year, month, day)
            val now = LocalDate.now()

            // A future birth date is replaced by today. Choosing Jan 1, 2100 stores the current
            // date instead.
            if (dob.isAfter(now))
                userSettings.dob = now
            else
                userSettings.dob = dob

            number_picker_dialog.dismiss()
        }

        cancel_button.setOnClickListener {
            number_picker_dialog.dismiss()
        }

        number_picker_dialog.show()
        // The width and height set above take effect here, after the dialog is shown.
        number_picker_dialog.window?.attributes = layoutParams
    }

    /**
     * Shows a single-choice male/female dialog with the stored gender preselected, and saves the
     * choice as the boolean genderIsMale.
     */
    private fun onGenderClicked() {
        var selection = ""
        val c: Int
        // selection starts as the label of the stored gender. Pressing OK without tapping an item
        // therefore keeps the current value.
        if (userSettings.genderIsMale){
            selection = actContext.getString(R.string.OnboardingMale)
            c = 0
        } else {
            selection = actContext.getString(R.string.OnboardingFemale)
            c = 1
        }

        val genderSelection = arrayOf(actContext.getString(R.string.OnboardingMale), actContext.getString(R.string.OnboardingFemale))
        val builder: AlertDialog.Builder = AlertDialog.Builder(actContext)
        builder.setTitle(actContext.getString(R.string.OnboardingSelectGender))
        // Index 0 is male and index 1 is female, matching the order of genderSelection. Tapping an
        // item only records its label; nothing is saved until OK.
        builder.setSingleChoiceItems(genderSelection, c,
            DialogInterface.OnClickListener { dialogInterface, i -> selection = genderSelection[i] })
        builder.setPositiveButton(actContext.getString(R.string.GeneralOk),
            DialogInterface.OnClickListener { dialogInterface, i ->
                motiFitLib.debugLog("Gender Selection is $selection")
                // The choice is decided by comparing the label with the male string. Any other
                // label, female included, sets genderIsMale to false.
                if (selection.equals(actContext.getString(R.string.OnboardingMale))) {
                    motiFitLib.debugLog("$tag: Selected Male")
                    userSettings.genderIsMale = true
                } else {
                    motiFitLib.debugLog("$tag: Selected Female")
                    userSettings.genderIsMale = false
                }
            }
        )
        builder.setNegativeButton(actContext.getString(R.string.GeneralCancelUpperCase),
            DialogInterface.OnClickListener { dialogInterface, i ->
                // dont do anything
            }
        )

        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
            // the window is no longer valid; the dialog is skipped
        }
    }

    /**
     * Uses one centimetre wheel when isMetricDistance is set, otherwise feet and inch wheels.
     * Either way the result is stored as metres in userSettings.height.
     */
    private fun onHeightClicked() {
        if (userSettings.isMetricDistance) {
            // Show the dialog
            val number_picker_dialog = Dialog(actContext)

            number_picker_dialog.setContentView(R.layout.dialog_custom_single_picker)
            val layoutParams = WindowManager.LayoutParams()
            val window = number_picker_dialog.window
            layoutParams.copyFrom(window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            //get the users current height in CM
            val cm = (userSettings.height.value * 100).roundToInt()

            // set the 1 to 299 cm picker list
            val picker: NumberPicker = number_picker_dialog.findViewById(R.id.firstPicker)
            picker.minValue = 1
            picker.maxValue = 299
            // The stored height is in metres, so 1.8 becomes 180 here after multiplying by 100 and
            // rounding.
            picker.value = cm
            val range = ArrayList<String>()
            // Builds exactly 299 labels, one per value from 1 to 299, so label i-1 shows i
            // followed by the localized centimetre unit.
            for (i in 1..299) {
                val y = getLocalizedString(i, IXTEDORPulse.mLocale)
                range.add("$y ${actContext.getString(R.string.GeneralCm)}")
            }
            picker.displayedValues = range.toTypedArray()

            val title: TextView = number_picker_dialog.findViewById(R.id.txtTitle)
            title.text = actContext.getString(R.string.SettingsSelectHeight)

            val ok_button: Button = number_picker_dialog.findViewById(R.id.btnOK)
            val cancel_button: Button = number_picker_dialog.findViewById(R.id.btnCancel)

            ok_button.setOnClickListener {
                // The picker holds whole centimetres, so 180 is saved as 1.8 metres.
                val value = picker.value.toDouble() / 100        // cm to m
                // The sample is stamped with the current time in seconds; the fraction keeps the
                // milliseconds.
                userSettings.height = FirebaseSampleDouble(System.currentTimeMillis().toDouble()/1000,value)
                number_picker_dialog.dismiss()
            }

            cancel_button.setOnClickListener {
                number_picker_dialog.dismiss()
            }

            try {
                number_picker_dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                // the window is no longer valid; the dialog is skipped
            }

            // Runs even when show() threw, applying the size to a dialog that is not showing.
            number_picker_dialog.window?.attributes = layoutParams

        } else {
            // Show the dialog
            val number_picker_dialog = Dialog(actContext)

            number_picker_dialog.setContentView(R.layout.dialog_custom_double_picker)
            val layoutParams = WindowManager.LayoutParams()
            val window = number_picker_dialog.window
            layoutParams.copyFrom(window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            // get the current height in M
            val m = userSettings.height.value

            // convert to feet and inches
            val ftIn = motiFitLibCommon.convHeightToFeetAndInches(m)

            // Feet picker
            val picker1: NumberPicker =
                number_picker_dialog.findViewById(R.id.firstPicker)
            picker1.maxValue = 8
            picker1.minValue = 1
            // The feet wheel allows 1 to 8 and the inch wheel 0 to 11. The values from
            // convHeightToFeetAndInches are placed into these ranges.
            picker1.value = ftIn.first
            // feetArray needs at least 8 labels and inchArray at least 12, one for each wheel
            // value.
            picker1.displayedValues = LocalizationHelper().feetArray(IXTEDORPulse.mLocale, actContext)

            // Inch picker
            val picker2: NumberPicker =
                number_picker_dialog.findViewById(R.id.secondPicker)
            picker2.maxValue = 11
            picker2.minValue = 0
            picker2.value = ftIn.second
            picker2.displayedValues = LocalizationHelper().inchArray(IXTEDORPulse.mLocale, actContext)

            val title: TextView = number_picker_dialog.findViewById(R.id.txtTitle)
            title.text = actContext.getString(R.string.SettingsSelectHeight)

            val ok_button: Button = number_picker_dialog.findViewById(R.id.btnOK)
            val cancel_button: Button = number_picker_dialog.findViewById(R.id.btnCancel)

            ok_button.setOnClickListener {
                val feet = picker1.value
                val inch = picker2.value

                // Feet and inches go back through convHeightToCm. The result is divided by 100 so
                // that, as in the metric branch, metres are stored.
                val cm = motiFitLibCommon.convHeightToCm(feet, inch)
                val m = cm / 100
                userSettings.height = FirebaseSampleDouble(System.currentTimeMillis().toDouble()/1000,m)

                number_picker_dialog.dismiss()
            }

            cancel_button.setOnClickListener {
                number_picker_dialog.dismiss()
            }

            try {
                number_picker_dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                // the window is no longer valid; the dialog is skipped
            }

            number_picker_dialog.window?.attributes = layoutParams
        }
    }

    /**
     * Shows a whole-number wheel and a tenths wheel, in kilograms when isMetric is set and in
     * pounds otherwise. The result is always stored as kilograms in userSettings.weight.
     */
    private fun onWeightClicked() {
        if (userSettings.isMetric) {
            // Show the dialog
            val number_picker_dialog = Dialog(actContext)

            number_picker_dialog.setContentView(R.layout.dialog_custom_double_picker)
            val layoutParams = WindowManager.LayoutParams()
            val window = number_picker_dialog.window
            layoutParams.copyFrom(window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            // get the current weight
            val weight_kg = BigDecimal(userSettings.weight.value).setScale(1, RoundingMode.HALF_UP)
            // get whole kg
            val whole_kg = weight_kg.toInt()
            // get kg decimal remainder
            val dec_kg =  weight_kg.subtract(BigDecimal.valueOf(whole_kg.toLong()))

            // set the 0 to 999 picker list
            val picker1: NumberPicker = number_picker_dialog.findViewById(R.id.firstPicker)
            picker1.maxValue = 999
            picker1.minValue = 0
            // Before it is split, the stored weight is rounded half-up to one decimal. For 72.46
            // kg the wheels show 72 and 5.
            picker1.value = whole_kg

            // set the tenths picker list
            val picker2: NumberPicker = number_picker_dialog.findViewById(R.id.secondPicker)
            picker2.maxValue = 9
            picker2.minValue = 0
            // The remainder is below 1 after rounding, so multiplying by 10 gives a tenths digit
            // from 0 to 9. For 72.5 it gives 5.
            picker2.value = ((dec_kg.toDouble()*10).toInt())
            picker2.displayedValues = LocalizationHelper().decimalArray(IXTEDORPulse.mLocale, actContext)

            val title: TextView = number_picker_dialog.findViewById(R.id.txtTitle)
            title.text = actContext.getString(R.string.OnboardingSelectWeight)

            val ok_button: Button = number_picker_dialog.findViewById(R.id.btnOK)
            val cancel_button: Button = number_picker_dialog.findViewById(R.id.btnCancel)

            ok_button.setOnClickListener {
                // The two wheels are joined back into one value, so 72 and 5 give 72.5 kg.
                val selected_kg = (picker1.value + (picker2.value.toDouble() / 10))
                userSettings.weight = FirebaseSampleDouble(System.currentTimeMillis().toDouble()/1000, selected_kg)

                number_picker_dialog.dismiss()
            }

            cancel_button.setOnClickListener {
                number_picker_dialog.dismiss()
            }

            try {
                number_picker_dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                // the window is no longer valid; the dialog is skipped
            }

            number_picker_dialog.window?.attributes = layoutParams
        } else {
            val number_picker_dialog = Dialog(actContext)

            number_picker_dialog.setContentView(R.layout.dialog_custom_double_picker)
            val layoutParams = WindowManager.LayoutParams()
            val window = number_picker_dialog.window
            layoutParams.copyFrom(window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            // get the current weight
            val weight_kg = userSettings.weight.value
            // The stored kilograms are converted with convWeight(..., true). The OK handler
            // converts back with false, and the same one-decimal split is then applied to the
            // converted value.
            val weight_lb = motiFitLib.convWeight(weight_kg, true)
            val weight_lb_round = BigDecimal(weight_lb).setScale(1, RoundingMode.HALF_UP)

            // get whole lb
            val whole_lb = weight_lb_round.toInt()
            // get lb decimal remainder
            val dec_lb =  weight_lb_round.subtract(BigDecimal.valueOf(whole_lb.toLong()))

            // set the 0 to 999 picker list
            val picker1: NumberPicker = number_picker_dialog.findViewById(R.id.firstPicker)
            picker1.maxValue = 999
            picker1.minValue = 0
            picker1.value = whole_lb

            // set the tenths picker list
            val picker2: NumberPicker = number_picker_dialog.findViewById(R.id.secondPicker)
            picker2.maxValue = 9
            picker2.minValue = 0
            // As in the metric branch, this is the first decimal digit of the rounded value. Here
            // it comes from the converted figure.
            picker2.value = (dec_lb.toDouble() * 10).toInt()
            picker2.displayedValues = LocalizationHelper().decimalArray(IXTEDORPulse.mLocale, actContext)

            val title: TextView = number_picker_dialog.findViewById(R.id.txtTitle)
            title.text = actContext.getString(R.string.OnboardingSelectWeight)

            val ok_button: Button = number_picker_dialog.findViewById(R.id.btnOK)
            val cancel_button: Button = number_picker_dialog.findViewById(R.id.btnCancel)

            ok_button.setOnClickListener {
                val selected_lb = (picker1.value + (picker2.value.toDouble() / 10))
                // The selected whole and tenths values are converted back to kilograms before
                // saving, so userSettings.weight stays in the metric unit in both branches.
                val selected_kg = motiFitLib.convWeight(selected_lb, false)
                userSettings.weight = FirebaseSampleDouble(System.currentTimeMillis().toDouble()/1000,selected_kg)

                number_picker_dialog.dismiss()
            }

            cancel_button.setOnClickListener {
                number_picker_dialog.dismiss()
            }

            try {
                number_picker_dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                // the window is no longer valid; the dialog is skipped
            }

            // The dialog is sized after show(), as in the other dialogs. The assignment also runs
            // when show() was skipped because of BadTokenException.
            number_picker_dialog.window?.attributes = layoutParams
        }
    }
}
