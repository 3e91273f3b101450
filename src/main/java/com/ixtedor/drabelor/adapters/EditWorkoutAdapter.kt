/*
 * Turns a mixed list of row models into an edit-workout screen and runs the dialogs behind its
 * rows. getItemViewType maps each model to a code, onCreateViewHolder inflates a matching holder,
 * and onBindViewHolder hands it to a configure method for that kind of row. Taps open a
 * date-and-time picker for the start or end, a rename prompt, the change-type screen or a delete
 * confirmation, while numeric text rows save when they lose focus. Accepted values go into
 * preference keys that begin with EDIT_WORKOUT_, and listeners pick them up from there. actContext
 * is captured when holders are created, and every later bind and dialog depends on it.
 */
package com.ixtedor.drabelor.adapters

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.EditWorkoutChangeTypeActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.getLocalizedTimeString

import kotlin.math.abs

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * Adapter for the edit-workout screen. Each entry in editWorkoutCells picks its row layout by its
 * runtime class. Edits are applied to editedWorkout, written to shared preferences, and followed
 * by a "WORKOUT_EDITED" broadcast. originalWorkout supplies the bounds for the time checks;
 * editedWorkout is the workout that gets deleted.
 */
class EditWorkoutAdapter(private var editWorkoutCells: List<Any>, private var editedWorkout: FirebaseWorkout?,
                         private var originalWorkout: FirebaseWorkout?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Prefix for the debug log lines written by deleteWorkout.
     */
    private val tag = "EditWorkoutAdapter"
    /**
     * View-type codes, from 0 to 4, that getItemViewType returns and onCreateViewHolder and
     * onBindViewHolder switch on. The codes must stay distinct, or two kinds of row would share
     * one layout and one configure method.
     */
    private var LEFTTEXT = 0
    private val LEFTRIGHTTEXT = 1
    private val EDITTEXTCELL = 2
    private val BUTTONCELL = 3
    private val EDIT_WORKOUT_TYPE = 4
    /**
     * Set to true each time a picked start or end time passes validation and is written to
     * editedWorkout.
     */
    private var timesChanged = false
    /**
     * Reassigned from the parent's context on every onCreateViewHolder call. Colors, strings,
     * dialogs and activity launches all use it, so binding and click handling rely on a holder
     * having been created first.
     */
    private lateinit var actContext: Context

    /**
     * Inflates the layout for the given view-type code without attaching it to the parent. Any
     * code other than the five constants, including the -1 that getItemViewType returns for an
     * unknown model, gets the plain left-text layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        actContext = parent.context
        when {
            viewType == LEFTTEXT -> {
                val view = inflater.inflate(R.layout.cell_left_text, parent, false)
                viewHolder =
                    LeftTextView(
                        view
                    )
            }
            viewType == LEFTRIGHTTEXT -> {
                val view = inflater.inflate(R.layout.cell_left_right_text, parent, false)
                viewHolder =
                    LeftRightTextView(
                        view
                    )
            }
            viewType == EDITTEXTCELL -> {
                val view = inflater.inflate(R.layout.cell_edittext, parent, false)
                viewHolder =
                    EditTextCellView(
                        view
                    )
            }
            viewType == BUTTONCELL -> {
                val view = inflater.inflate(R.layout.cell_button, parent, false)
                viewHolder =
                    ButtonCellView(
                        view
                    )
            }
            viewType == EDIT_WORKOUT_TYPE -> {
                val view = inflater.inflate(R.layout.cell_edit_workout_change_type, parent, false)
                viewHolder =
                    EditWorkoutChangeTypeView(
                        view
                    )
            }
            else -> {
                val view = inflater.inflate(R.layout.cell_left_text, parent, false)
                viewHolder =
                    LeftTextView(
                        view
                    )
            }
        }
        return viewHolder
    }

    /**
     * The row count follows editWorkoutCells, which is set in the constructor and is never changed
     * by this adapter.
     */
    override fun getItemCount(): Int {
        return editWorkoutCells.size
    }

    /**
     * Picks the code by testing the runtime class of the model at this position, one class after
     * another. The first match wins, and a model of any other class yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            editWorkoutCells[position] is LeftText -> LEFTTEXT
            editWorkoutCells[position] is LeftRightText -> LEFTRIGHTTEXT
            editWorkoutCells[position] is EditTextCell -> EDITTEXTCELL
            editWorkoutCells[position] is ButtonCell -> BUTTONCELL
            editWorkoutCells[position] is EditWorkoutTypeCell -> EDIT_WORKOUT_TYPE
            else -> -1
        }
    }

    /**
     * RecyclerView fills holder.itemViewType from getItemViewType, so each cast here matches the
     * holder class that onCreateViewHolder built for the same code.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            LEFTTEXT -> configureLeftText(
                holder as LeftTextView,
                position
            )
            LEFTRIGHTTEXT -> configureLeftRightText(
                holder as LeftRightTextView,
                position
            )
            EDITTEXTCELL -> configureEditTextCell(
                holder as EditTextCellView,
                position
            )
            BUTTONCELL -> configureButtonCell(
                holder as ButtonCellView,
                position
            )
            EDIT_WORKOUT_TYPE -> configureEditWorkoutTypeCell(
                holder as EditWorkoutChangeTypeView,
                position
            )
            else -> configureLeftText(
                holder as LeftTextView,
                position
            )
        }
    }

    /**
     * Shows the current type's name and icon. Tapping the row starts EditWorkoutChangeTypeActivity
     * with no extras, and this adapter handles no result from it.
     */
    private fun configureEditWorkoutTypeCell(vh: EditWorkoutChangeTypeView, position: Int) {
        val workoutTypeCell = editWorkoutCells[position] as EditWorkoutTypeCell

        vh.txtTitle.text = workoutTypeCell.type.name

        val customColor =
            ContextCompat.getColor(actContext, R.color.kGuiColorControls)
        // SRC_ATOP paints the control color over the opaque pixels of the icon and keeps its
        // shape. Whichever icon motiFitLib returns is therefore drawn in that one color.
        val customFilter = PorterDuffColorFilter(customColor, PorterDuff.Mode.SRC_ATOP)

        vh.imgIcon.colorFilter = customFilter
        vh.imgIcon.setImageResource(
            motiFitLib.getIconImage(
                workoutTypeCell.type.iconType
            ))

        vh.parentLayout.setOnClickListener{
            val intent = Intent(actContext, EditWorkoutChangeTypeActivity::class.java)
            ContextCompat.startActivity(actContext, intent, null)
        }
    }

    /**
     * Every ButtonCell row gets the red rounded background and the delete action, whatever its
     * buttonText says. The drawable is loaded with IXTEDORPulse.context, not actContext.
     */
    private fun configureButtonCell(vhButtonCell: ButtonCellView, position: Int) {
        val buttonCell = editWorkoutCells[position] as ButtonCell
        vhButtonCell.button.background =
            ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.rounded_red_button)
        vhButtonCell.button.text = buttonCell.buttonText
        vhButtonCell.button.setOnClickListener {
            deleteWorkout()
        }
    }

    /**
     * Saves only when the field loses focus. No text watcher is set, so text that is typed while
     * the field still has focus is never written.
     */
    private fun configureEditTextCell(vhEditTextCell: EditTextCellView, position: Int) {
        val editTextCell  = editWorkoutCells[position] as EditTextCell
        vhEditTextCell.leftText.text = editTextCell.label
        vhEditTextCell.editText.setText(editTextCell.editText, TextView.BufferType.EDITABLE)
        vhEditTextCell.editText.setOnFocusChangeListener {_, focus ->
            if (!focus) {
                var finalValue = vhEditTextCell.editText.text.toString()
                val replaceVal = ","
                if (finalValue.contains(replaceVal)) {
                    finalValue = finalValue.replace(replaceVal, ".")
                }
                // Only these three keys are handled, and a cell with any other key saves nothing.
                when (editTextCell.key) {
                    "distanceMiles" -> {
                        // Compares against the cell's starting text after the comma swap. An
                        // unchanged "3.1" is skipped, but an unchanged "3,1" becomes "3.1" and is
                        // still written.
                        if (finalValue != editTextCell.editText) {
                            // Text that does not parse, such as "" or "abc", gives null, so
                            // nothing is saved and no broadcast is sent. A parsed value is stored
                            // through Double.toString, so "5" is saved as "5.0".
                            val finalVal = finalValue.toDoubleOrNull()
                            if (finalVal != null) {
                                IXTEDORPulse.mSharedPrefs.edit().putString(
                                    "EDIT_WORKOUT_DISTANCE", finalVal.toString()).apply()
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_EDITED")
                            }
                        }
                    }
                    "distanceKm" -> {
                        // Both distance keys write the same preference, EDIT_WORKOUT_DISTANCE, and
                        // the number is stored as typed, without any unit conversion.
                        if (finalValue != editTextCell.editText) {
                            val finalVal = finalValue.toDoubleOrNull()
                            if (finalVal != null) {
                                IXTEDORPulse.mSharedPrefs.edit().putString(
                                    "EDIT_WORKOUT_DISTANCE", finalVal.toString()).apply()
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_EDITED")
                            }
                        }
                    }
                    "calories" -> {
                        // Calories are also parsed as a Double, so "250" is saved as "250.0".
                        if (finalValue != editTextCell.editText) {
                            val finalVal = finalValue.toDoubleOrNull()
                            if (finalVal != null) {
                                IXTEDORPulse.mSharedPrefs.edit().putString(
                                    "EDIT_WORKOUT_CALORIES", finalVal.toString()).apply()
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_EDITED")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills both labels. Only the "rename" key gets the control color on the right-hand text, and
     * only the keys "rename", "startTime" and "endTime" do anything on a tap.
     */
    private fun configureLeftRightText(vhLeftRightText: LeftRightTextView, position: Int) {
        val leftRightText = editWorkoutCells[position] as LeftRightText
        vhLeftRightText.leftText.text = leftRightText.left
        vhLeftRightText.rightText.text = leftRightText.right
        if (leftRightText.key == "rename") {
            vhLeftRightText.rightText.setTextColor(
                    ContextCompat.getColor(
                        actContext,
                        R.color.kGuiColorControls)
            )
        }
        vhLeftRightText.parentLayout.setOnClickListener {
            if (leftRightText.key == "rename") {
                renameClicked()
            }
            when (leftRightText.key) {
                "startTime" -> startTimeClicked()
                "endTime" -> endTimeClicked()
            }
        }
    }

    /**
     * Uses the device's 24-hour setting to choose between this four-column picker (date, hour,
     * minute, AM/PM) and the three-column picker in show24HourEndTimePicker.
     */
    private fun endTimeClicked() {
        if (!DateFormat.is24HourFormat(actContext)) {
            // normal 12 hour picker.
            val d = Dialog(actContext)
            d.setContentView(R.layout.dialog_custom_quadruple_picker)
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(d.window?.attributes)
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT

            // The picker starts from editedWorkout's current end time, so reopening it shows the
            // last accepted pick rather than the original value.
            var fixDate = LocalDateTime(editedWorkout?.endTime)
            val initialHour = fixDate.hourOfDay

            // Builds 731 dates: the 365 days before fixDate's day, oldest first, then that day and
            // the 365 days after it. Index 365 is therefore the starting day.
            val availableDates = mutableListOf<LocalDate>()
            for (x in 365  downTo  1) {
                val localD = fixDate.toLocalDate().minusDays(x)
                availableDates.add(localD)
            }
            for (x in 0 until 366) {
                val localD = fixDate.toLocalDate().plusDays(x)
                availableDates.add(localD)
            }

            val np1 = d.findViewById(R.id.firstPicker) as NumberPicker
            // The range 0 to 730 gives 731 slots, one for each entry in availableDates.
            // NumberPicker needs at least maxValue - minValue + 1 displayed values.
            np1.maxValue = 730
            np1.minValue = 0
            np1.value = 365
            var mArray: MutableList<String> = mutableListOf()
            for (dale in availableDates) {
                // Each label shows weekday, month and day in IXTEDORPulse.mLocale, with no year.
                val dateTimeFormatter = DateTimeFormat.forPattern("EEE MMM dd").withLocale(IXTEDORPulse.mLocale)
                val mText = dateTimeFormatter.print(dale)
                mArray.add(mText)
            }
            var mArrayArray: Array<String> = mArray.toTypedArray()
            np1.displayedValues = mArrayArray

            val np2 = d.findViewById(R.id.secondPicker) as NumberPicker
            // Index 0 is labeled "12:", so the index is the hour modulo 12.
            np2.maxValue = 11
            np2.minValue = 0
            mArray = mutableListOf("12:", "1:", "2:", "3:", "4:", "5:", "6:", "7:", "8:", "9:", "10:", "11:")
            mArrayArray = mArray.toTypedArray()
            np2.displayedValues = mArrayArray

            val np4 = d.findViewById(R.id.fourthPicker) as NumberPicker
            np4.maxValue = 1
            np4.minValue = 0
            mArrayArray = arrayOf(actContext.getString(R.string.DashboardAm), actContext.getString(R.string.DashboardPm))
            np4.displayedValues = mArrayArray
            // Splits the 24-hour value across two columns. For example, 14 gives PM and index 2
            // ("2:"), 0 gives AM and index 0 ("12:"), and 12 gives PM and index 0.
            if (initialHour > 11) {
                np4.value = 1
                np2.value = initialHour - 12
            } else {
                np4.value = 0
                np2.value = initialHour
            }

            val np3 = d.findViewById(R.id.thirdPicker) as NumberPicker
            np3.maxValue = 59
            np3.minValue = 0
            // The minute index equals the minute, and the labels pad 0 to 9 to two digits, so 5
            // shows as "05".
            np3.value = fixDate.minuteOfHour
            mArray = mutableListOf()
            for (x in 0 until 60) {
                if (x < 10) {
                    mArray.add("0$x")
                } else {
                    mArray.add(x.toString())
                }
            }
            mArrayArray = mArray.toTypedArray()
            np3.displayedValues = mArrayArray

            val txtTitle = d.findViewById(R.id.txtTitle) as TextView
            txtTitle.text = actContext.getText(R.string.WorkoutSelectEndTime)

            val btnOk = d.findViewById(R.id.btnOK) as Button
            val btnCancel = d.findViewById(R.id.btnCancel) as Button
            btnOk.setOnClickListener {
                var pickedDate: LocalDate
                // Turns the date index back into a day offset. Index 367 gives +2, so two days
                // later, index 360 gives -5, so five days earlier, and index 365 gives 0, which
                // leads to minusDays(0) and the same day.
                var difference = np1.value
                difference -= 365
                pickedDate = if (difference > 0) {
                    fixDate.toLocalDate().plusDays(difference)
                } else {
                    fixDate.toLocalDate().minusDays(abs(difference))
                }
                // Rebuilds the 24-hour value. Index 0 with PM gives 12 (noon), index 0 with AM
                // gives 0 (midnight), and index 11 with PM gives 23.
                var pickedHour = np2.value
                if (np4.value == 1) {
                    pickedHour = np2.value + 12
                }
                // Seconds are always 0 in the picked time.
                val pickedDateTime = LocalDateTime(pickedDate.year, pickedDate.monthOfYear, pickedDate.dayOfMonth, pickedHour, np3.value, 0)
                // Passes only if the time is after the original start and no later than the
                // original end (see validateEndTime).
                val validateDate = validateEndTime(pickedDateTime)
                if (validateDate) {
                    // On success, fixDate, editedWorkout.endTime and both preference keys are
                    // updated before the broadcast, so listeners read the new values. The display
                    // text uses "hh:mm a", which gives something like "02:05 PM" in an English
                    // locale.
                    fixDate = pickedDateTime
                    val dateTimeFormatter = DateTimeFormat.forPattern("hh:mm a").withLocale(IXTEDORPulse.mLocale)
                    val mText = dateTimeFormatter.print(fixDate)
                    editedWorkout?.endTime = fixDate.toDate()
                    timesChanged = true
                    // Two separate editors, each saved asynchronously by apply(). One stores the
                    // epoch milliseconds and the other the display text.
                    IXTEDORPulse.mSharedPrefs.edit().putLong("EDIT_WORKOUT_END_TIME_DATE",
                        fixDate.toDate().time).apply()
                    IXTEDORPulse.mSharedPrefs.edit().putString("EDIT_WORKOUT_END_TIME_STRING",
                        mText).apply()
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_EDITED")
                    d.dismiss()
                } else {
                    // On a rejected pick the dialog closes before the alert appears, nothing is
                    // saved, and the user has to reopen the picker to try again.
                    d.dismiss()
                    val title = actContext.getString(R.string.kAppName)
                    val message = actContext.getString(R.string.WorkoutDetailsEndTimeGreaterThanStartTime)
                    motiFitLib.showAlertWithTitle(title, message, actContext)
                }
            }

            btnCancel.setOnClickListener {
                d.dismiss()
            }
            try {
                d.show()
            } catch (e: WindowManager.BadTokenException) {
                // the window is gone, so the dialog is not shown
            }
            // The copied attributes are applied after show(), which makes the dialog full width
            // and as tall as its content.
            d.window?.attributes = wmlp
        } else {
            show24HourEndTimePicker()
        }
    }

    /**
     * Same flow as the 12-hour end picker, with three columns. The hour column runs from 0 to 23
     * and maps straight to the hour. Both the date labels and the stored display text come from
     * getLocalizedTimeString.
     */
    private fun show24HourEndTimePicker() {
        val d = Dialog(actContext)
        d.setContentView(R.layout.dialog_custom_triple_picker)
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(d.window?.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Starts from editedWorkout's current end time, as the 12-hour picker does.
        var fixDate = LocalDateTime(editedWorkout?.endTime)
        val initialHour = fixDate.hourOfDay

        // Uses the same 731-day window, with the starting day at index 365.
        val availableDates = mutableListOf<LocalDate>()
        for (x in 365  downTo  1) {
            val localD = fixDate.toLocalDate().minusDays(x)
            availableDates.add(localD)
        }
        for (x in 0 until 366) {
            val localD = fixDate.toLocalDate().plusDays(x)
            availableDates.add(localD)
        }

        val np1 = d.findViewById(R.id.firstPicker) as NumberPicker
        np1.maxValue = 730
        np1.minValue = 0
        np1.value = 365
        var mArray: MutableList<String> = mutableListOf()
        for (dale in availableDates) {
            val cDate = dale.toDate()
            val mText = getLocalizedTimeString(cDate, IXTEDORPulse.mLocale, actContext)
            mArray.add(mText)
        }
        var mArrayArray: Array<String> = mArray.toTypedArray()
        np1.displayedValues = mArrayArray

        val np2 = d.findViewById(R.id.secondPicker) as NumberPicker
        np2.maxValue = 23
        np2.minValue = 0
        // The hour index is the hour itself, so there is no AM/PM column to combine.
        np2.value = initialHour
        mArrayArray = arrayOf("0:", "1:", "2:", "3:", "4:", "5:", "6:", "7:", "8:", "9:", "10:", "11:", "12:", "13:", "14:", "15:", "16:", "17:", "18:", "19:", "20:", "21:", "22:", "23:")
        np2.displayedValues = mArrayArray

        val np3 = d.findViewById(R.id.thirdPicker) as NumberPicker
        np3.maxValue = 59
        np3.minValue = 0
        np3.value = fixDate.minuteOfHour
        mArray = mutableListOf()
        for (x in 0 until 60) {
            if (x < 10) {
                mArray.add("0$x")
            } else {
                mArray.add(x.toString())
            }
        }
        mArrayArray = mArray.toTypedArray()
        np3.displayedValues = mArrayArray

        val txtTitle = d.findViewById(R.id.txtTitle) as TextView
        txtTitle.text = actContext.getString(R.string.WorkoutSelectEndTime)

        val btnOk = d.findViewById(R.id.btnOK) as Button
        val btnCancel = d.findViewById(R.id.btnCancel) as Button
        btnOk.setOnClickListener {
            var pickedDate: LocalDate
            // Same day offset as in the 12-hour picker: index 365 means fixDate's own day.
            var difference = np1.value
            difference -= 365
            pickedDate = if (difference > 0) {
                fixDate.toLocalDate().plusDays(difference)
            } else {
                fixDate.toLocalDate().minusDays(abs(difference))
            }
            // The hour is taken straight from np2, and seconds are 0.
            val pickedDateTime = LocalDateTime(pickedDate.year, pickedDate.monthOfYear, pickedDate.dayOfMonth, np2.value, np3.value, 0)
            val validateDate = validateEndTime(pickedDateTime)
            if (validateDate) {
                fixDate = pickedDateTime

                val cDate = fixDate.toDate()
                // This 24-hour end picker formats the stored display text with
                // getLocalizedTimeString, while the 12-hour pickers use the "hh:mm a" pattern.
                val mText = getLocalizedTimeString(cDate, IXTEDORPulse.mLocale, actContext)
                editedWorkout?.endTime = fixDate.toDate()
                timesChanged = true
                IXTEDORPulse.mSharedPrefs.edit().putLong("EDIT_WORKOUT_END_TIME_DATE",
                    fixDate.toDate().time).apply()
                IXTEDORPulse.mSharedPrefs.edit().putString("EDIT_WORKOUT_END_TIME_STRING",
                    mText).apply()
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_EDITED")
                d.dismiss()
            } else {
                d.dismiss()
                val title = actContext.getString(R.string.kAppName)
                val message = actContext.getString(R.string.WorkoutDetailsEndTimeGreaterThanStartTime)
                motiFitLib.showAlertWithTitle(title, message, actContext)
            }
        }

        btnCancel.setOnClickListener {
            d.dismiss()
        }
        try {
            d.show()
        } catch (e: WindowManager.BadTokenException) {
            // the window is gone, so the dialog is not shown
        }
        d.window?.attributes = wmlp
    }

    /**
     * Mirrors endTimeClicked for the start time. It reads and writes editedWorkout.startTime,
     * checks picks with validateStartTime and stores them under the EDIT_WORKOUT_START_TIME_*
     * keys.
     */
    private fun startTimeClicked() {
        if (!DateFormat.is24HourFormat(actContext)) {
            // normal 12 hour picker.
            val d = Dialog(actContext)
            d.setContentView(R.layout.dialog_custom_quadruple_picker)
            val wmlp = WindowManager.LayoutParams()
            wmlp.copyFrom(d.window?.attributes)
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT

            // Starts from editedWorkout's current start time, so a start accepted earlier is where
            // the picker opens.
            var fixDate = LocalDateTime(editedWorkout?.startTime)
            val initialHour = fixDate.hourOfDay

            // Same 731-day window, with fixDate's day at index 365.
            val availableDates = mutableListOf<LocalDate>()
            for (x in 365  downTo  1) {
                val localD = fixDate.toLocalDate().minusDays(x)
                availableDates.add(localD)
            }
            for (x in 0 until 366) {
                val localD = fixDate.toLocalDate().plusDays(x)
                availableDates.add(localD)
            }

            val np1 = d.findViewById(R.id.firstPicker) as NumberPicker
            np1.maxValue = 730
            np1.minValue = 0
            np1.value = 365
            var mArray: MutableList<String> = mutableListOf()
            for (dale in availableDates) {
                val dateTimeFormatter = DateTimeFormat.forPattern("EEE MMM dd").withLocale(IXTEDORPulse.mLocale)
                val mText = dateTimeFormatter.print(dale)
                mArray.add(mText)
            }
            var mArrayArray: Array<String> = mArray.toTypedArray()
            np1.displayedValues = mArrayArray

            val np2 = d.findViewById(R.id.secondPicker) as NumberPicker
            np2.maxValue = 11
            np2.minValue = 0
            mArray = mutableListOf("12:", "1:", "2:", "3:", "4:", "5:", "6:", "7:", "8:", "9:", "10:", "11:")
            mArrayArray = mArray.toTypedArray()
            np2.displayedValues = mArrayArray

            val np4 = d.findViewById(R.id.fourthPicker) as NumberPicker
            np4.maxValue = 1
            np4.minValue = 0
            mArrayArray = arrayOf(actContext.getString(R.string.DashboardAm), actContext.getString(R.string.DashboardPm))
            np4.displayedValues = mArrayArray
            // Same 12-hour split as in the end picker. For example, 9 gives AM and index 9, and 21
            // gives PM and index 9.
            if (initialHour > 11) {
                np4.value = 1
                np2.value = initialHour - 12
            } else {
                np4.value = 0
                np2.value = initialHour
            }

            val np3 = d.findViewById(R.id.thirdPicker) as NumberPicker
            np3.maxValue = 59
            np3.minValue = 0
            np3.value = fixDate.minuteOfHour
            mArray = mutableListOf()
            for (x in 0 until 60) {
                if (x < 10) {
                    mArray.add("0$x")
                } else {
                    mArray.add(x.toString())
                }
            }
            mArrayArray = mArray.toTypedArray()
            np3.displayedValues = mArrayArray

            val txtTitle = d.findViewById(R.id.txtTitle) as TextView
            txtTitle.text = actContext.getString(R.string.WorkoutSelectStartTime)

            val btnOk = d.findViewById(R.id.btnOK) as Button
            val btnCancel = d.findViewById(R.id.btnCancel) as Button
            btnOk.setOnClickListener {
                var pickedDate: LocalDate
                // Index 365 means fixDate's day, and each step away from it shifts the date by one
                // day.
                var difference = np1.value
                difference -= 365
                pickedDate = if (difference > 0) {
                    fixDate.toLocalDate().plusDays(difference)
                } else {
                    fixDate.toLocalDate().minusDays(abs(difference))
                }
                // PM adds 12 to the index, so index 0 with PM gives 12:00 and index 0 with AM
                // gives 00:00.
                var pickedHour = np2.value
                if (np4.value == 1) {
                    pickedHour = np2.value + 12
                }
                val pickedDateTime = LocalDateTime(pickedDate.year, pickedDate.monthOfYear, pickedDate.dayOfMonth, pickedHour, np3.value, 0)
                // Passes only if the time is no earlier than the original start and before the
                // original end (see validateStartTime).
                val validateDate = validateStartTime(pickedDateTime)
                if (validateDate) {
                    fixDate = pickedDateTime
                    val dateTimeFormatter = DateTimeFormat.forPattern("hh:mm a").withLocale(IXTEDORPulse.mLocale)
                    val mText = dateTimeFormatter.print(fixDate)
                    // The accepted start is written to editedWorkout and to both preference keys
                    // before the broadcast.
                    editedWorkout?.startTime = fixDate.toDate()
                    timesChanged = true
                    IXTEDORPulse.mSharedPrefs.edit().putLong("EDIT_WORKOUT_START_TIME_DATE",
                        fixDate.toDate().time).apply()
                    IXTEDORPulse.mSharedPrefs.edit().putString("EDIT_WORKOUT_START_TIME_STRING",
                        mText).apply()
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_EDITED")
                    d.dismiss()
                } else {
                    d.dismiss()
                    val title = actContext.getString(R.string.kAppName)
                    // A rejected start shows the same alert text that the end-time pickers use.
                    val message = actContext.getString(R.string.WorkoutDetailsEndTimeGreaterThanStartTime)
                    motiFitLib.showAlertWithTitle(title, message, actContext)
                }
            }

            btnCancel.setOnClickListener {
                d.dismiss()
            }
            try {
                d.show()
            } catch (e: WindowManager.BadTokenException) {
                // the window is gone, so the dialog is not shown
            }
            d.window?.attributes = wmlp
        } else {
            show24HourStartTimePicker()
        }
    }

    /**
     * 24-hour start picker, with columns for date, hour (0 to 23) and minute. Its date labels use
     * the "EEE MMM dd" pattern, unlike show24HourEndTimePicker.
     */
    private fun show24HourStartTimePicker() {
        val d = Dialog(actContext)
        d.setContentView(R.layout.dialog_custom_triple_picker)
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(d.window?.attributes)
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Starts from editedWorkout's current start time.
        var fixDate = LocalDateTime(editedWorkout?.startTime)
        val initialHour = fixDate.hourOfDay

        val availableDates = mutableListOf<LocalDate>()
        for (x in 365  downTo  1) {
            val localD = fixDate.toLocalDate().minusDays(x)
            availableDates.add(localD)
        }
        for (x in 0 until 366) {
            val localD = fixDate.toLocalDate().plusDays(x)
            availableDates.add(localD)
        }

        val np1 = d.findViewById(R.id.firstPicker) as NumberPicker
        np1.maxValue = 730
        np1.minValue = 0
        np1.value = 365
        var mArray: MutableList<String> = mutableListOf()
        for (dale in availableDates) {
            val dateTimeFormatter = DateTimeFormat.forPattern("EEE MMM dd").withLocale(IXTEDORPulse.mLocale)
            val mText = dateTimeFormatter.print(dale)
            mArray.add(mText)
        }
        var mArrayArray: Array<String> = mArray.toTypedArray()
        np1.displayedValues = mArrayArray

        val np2 = d.findViewById(R.id.secondPicker) as NumberPicker
        np2.maxValue = 23
        np2.minValue = 0
        // The hour index equals the hour of the starting time.
        np2.value = initialHour
        mArrayArray = arrayOf("0:", "1:", "2:", "3:", "4:", "5:", "6:", "7:", "8:", "9:", "10:", "11:", "12:", "13:", "14:", "15:", "16:", "17:", "18:", "19:", "20:", "21:", "22:", "23:")
        np2.displayedValues = mArrayArray

        val np3 = d.findViewById(R.id.thirdPicker) as NumberPicker
        np3.maxValue = 59
        np3.minValue = 0
        np3.value = fixDate.minuteOfHour
        mArray = mutableListOf()
        for (x in 0 until 60) {
            if (x < 10) {
                mArray.add("0$x")
            } else {
                mArray.add(x.toString())
            }
        }
        mArrayArray = mArray.toTypedArray()
        np3.displayedValues = mArrayArray

        val txtTitle = d.findViewById(R.id.txtTitle) as TextView
        txtTitle.text = actContext.getString(R.string.WorkoutSelectStartTime)

        val btnOk = d.findViewById(R.id.btnOK) as Button
        val btnCancel = d.findViewById(R.id.btnCancel) as Button
        btnOk.setOnClickListener {
            var pickedDate: LocalDate
            var difference = np1.value
            // The index minus 365 gives the day offset from fixDate's day, and 0 keeps the same
            // day.
            difference -= 365
            pickedDate = if (difference > 0) {
                fixDate.toLocalDate().plusDays(difference)
            } else {
                fixDate.toLocalDate().minusDays(abs(difference))
            }

            // The hour and minute are taken straight from the columns, and seconds are 0.
            val pickedDateTime = LocalDateTime(pickedDate.year, pickedDate.monthOfYear, pickedDate.dayOfMonth, np2.value, np3.value, 0)
            // Bounded by originalWorkout's start and end, not by the edited values.
            val validateDate = validateStartTime(pickedDateTime)
            if (validateDate) {
                fixDate = pickedDateTime
                val dateTimeFormatter = DateTimeFormat.forPattern("hh:mm a").withLocale(IXTEDORPulse.mLocale)
                val mText = dateTimeFormatter.print(fixDate)
                // On success, editedWorkout, both preference keys and the broadcast are updated in
                // the same order as in the other pickers.
                editedWorkout?.startTime = fixDate.toDate()
                timesChanged = true
                IXTEDORPulse.mSharedPrefs.edit().putLong("EDIT_WORKOUT_START_TIME_DATE",
                    fixDate.toDate().time).apply()
                IXTEDORPulse.mSharedPrefs.edit().putString("EDIT_WORKOUT_START_TIME_STRING",
                    mText).apply()
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_EDITED")
                d.dismiss()
            } else {
                d.dismiss()
                val title = actContext.getString(R.string.kAppName)
                val message = actContext.getString(R.string.WorkoutDetailsEndTimeGreaterThanStartTime)
                motiFitLib.showAlertWithTitle(title, message, actContext)
            }
        }

        btnCancel.setOnClickListener {
            d.dismiss()
        }
        try {
            d.show()
        } catch (e: WindowManager.BadTokenException) {
            // the window is gone, so the dialog is not shown
        }
        // Makes the dialog full width and as tall as its content, after it has been shown.
        d.window?.attributes = wmlp
    }

    /**
     * Prefills the field with editedWorkout's current name. OK saves the text exactly as typed,
     * even if it is empty or unchanged, and Cancel saves nothing.
     */
    private fun renameClicked() {
        val editText = EditText(actContext)
        editText.setText(editedWorkout?.name, TextView.BufferType.EDITABLE)
        val builder: AlertDialog.Builder = AlertDialog.Builder(actContext)
        val dialog = builder.setTitle(actContext.getString(R.string.kAppName))
            .setMessage(actContext.getString(R.string.WorkoutPleaseNameWorkout))
            .setView(editText)
            .setPositiveButton(actContext.getString(R.string.GeneralOk)
            ) { dialog, _ ->
                editedWorkout?.name = editText.text.toString()
                IXTEDORPulse.mSharedPrefs.edit().putString("EDIT_WORKOUT_NAME",
                    editText.text.toString()).apply()
                // This flag is set to true on every OK, even when the name is unchanged.
                IXTEDORPulse.mSharedPrefs.edit().putBoolean("EDIT_WORKOUT_HAS_CUSTOM_NAME", true).apply()
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_EDITED")
                dialog.dismiss()
            }
            .setNegativeButton(actContext.getString(R.string.GeneralCancel)
            ) { dialog, _ ->
                dialog.cancel()
            }
            .create()
        // Created through the builder and then shown, with a lost window token swallowed as in the
        // pickers.
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            // the window is gone, so the dialog is not shown
        }
    }

    /**
     * Accepts original start <= new < original end, comparing epoch milliseconds. With an original
     * window of 10:00 to 11:00, both 10:00 and 10:59 pass, while 09:59 and 11:00 are rejected.
     */
    private fun validateStartTime(newValue: LocalDateTime): Boolean {
        // Both bounds come from originalWorkout, so a start can only move inside the original
        // window.
        val fStartTime = LocalDateTime(originalWorkout?.startTime?.time)
        val fEndTime = LocalDateTime(originalWorkout?.endTime?.time)
        return !(newValue.toDate().time < fStartTime.toDate().time ||
                newValue.toDate().time >= fEndTime.toDate().time)
    }

    /**
     * Accepts original start < new <= original end. With an original window of 10:00 to 11:00,
     * both 10:01 and 11:00 pass, while 10:00 and 11:01 are rejected.
     */
    private fun validateEndTime(newValue: LocalDateTime): Boolean {
        val fStartTime = LocalDateTime(originalWorkout?.startTime?.time)
        val fEndTime = LocalDateTime(originalWorkout?.endTime?.time)
        return newValue.toDate().time <= fEndTime.toDate().time &&
                newValue.toDate().time > fStartTime.toDate().time
    }

    /**
     * Sets only the title and adds no click listener, so these rows are display only.
     */
    private fun configureLeftText(vhLeftText: LeftTextView, position: Int) {
        val leftText = editWorkoutCells[position] as LeftText
        vhLeftText.leftText.text = leftText.title
    }

    /**
     * Asks for confirmation before deleting. Confirming deletes the workout, marks
     * firebaseServer.updateWorkouts, opens MainNavigationActivity and finishes the current
     * activity.
     */
    private fun deleteWorkout() {
        val alertDialog = AlertDialog.Builder(actContext)
        alertDialog.setCancelable(true)
        alertDialog.setTitle(actContext.getString(R.string.SettingsConfirmation))
        alertDialog.setMessage(actContext.getString(R.string.SettingsAreYouSure))

        alertDialog.setPositiveButton(actContext.getString(R.string.WearOSConfirm)) { _, _ ->
            motiFitLib.debugLog("$tag: key = ${originalWorkout?.key}")
            motiFitLib.debugLog("$tag URL = ${originalWorkout?.heartRatesUrl}")
            // Deletes the workout through the edit copy, which holds its database entry and files,
            // not the copy of its pre-edit values, before setting updateWorkouts and navigating away.
            editedWorkout?.delete()
            // Set right after the delete call and before the navigation starts.
            firebaseServer.updateWorkouts = true
            // The intent is built with IXTEDORPulse.context but started from actContext.
            val i = Intent(IXTEDORPulse.context, MainNavigationActivity::class.java)
            ActivityCompat.startActivity(actContext, i, null)

            // Finishing the edit screen removes it from the back stack, so Back does not lead to
            // the deleted workout.
            val activity: Activity? = motiFitLib.getActivity(actContext)
            activity?.finish()
        }
        // Cancel only writes a debug log line, and the workout is left untouched.
        alertDialog.setNegativeButton(android.R.string.cancel) { _, _ ->
            motiFitLib.debugLog("$tag: Selected cancel when deleting")
        }

        // The confirmation is shown only while the hosting activity can be resolved and is not
        // finishing. Otherwise the tap does nothing.
        val activity: Activity? = motiFitLib.getActivity(actContext)
        if (activity != null && !activity.isFinishing) {
            val dialogBox = alertDialog.create()
            dialogBox.show()
        }
    }
}
