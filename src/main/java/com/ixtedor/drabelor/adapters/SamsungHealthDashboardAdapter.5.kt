package com.ixtedor.drabelor.adapters

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.view.WindowManager.BadTokenException
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse.Companion.mLocale
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.firebase.wearableDataListener
import com.ixtedor.drabelor.localization.LocalizationHelper

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Builds goal-editing dialogs where each goal is picked as a whole part plus one decimal digit,
 * and opens billing from the free line-chart cell.
 */
class SamsungHealthDashboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before any dialog method runs, or the lateinit access throws.
     */
    lateinit var actContext: Context // hosting activity context

    private fun setGoalWeight()
    {
        val dialog = Dialog(actContext)
        dialog.setContentView(R.layout.dialog_custom_double_picker)
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        val np1 = dialog.findViewById(R.id.firstPicker) as NumberPicker
        val np2 = dialog.findViewById(R.id.secondPicker) as NumberPicker

        if (userSettings!!.isMetric) {
            var weightValue = userSettings!!.weight.value
            if (userSettings!!.weightGoal != null) weightValue = userSettings!!.weightGoal!!
            // Rounding to one decimal first keeps the two pickers in step. For example, 72.46
            // becomes 72.5, so np1 shows 72 and np2 shows 5.
            var number = BigDecimal(weightValue).setScale(1, RoundingMode.HALF_UP)
            val doublePart = number.toInt()
            // The remainder has scale 1, so times ten it gives a single digit from 0 to 9 for np2.
            number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))
            np1.maxValue = 999
            np1.minValue = 0
            np1.value = doublePart
            np2.maxValue = 9
            np2.minValue = 0
            np2.value = (number.toDouble() * 10).toInt()
            // Supplies the locale's labels for the ten decimal digits 0 to 9.
            np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
            val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
            txtTitle.text = actContext.getText(R.string.WearOSSetGoalWeight)
        }
        else {
            var weightValue = userSettings!!.weight.value
            if (userSettings!!.weightGoal != null) weightValue = userSettings!!.weightGoal!!
            // The stored goal is in metric units, so it is converted to the display unit before
            // being split across the pickers.
            val convWeightValue = motiFitLib!!.convWeight(weightValue,true)
            var number = BigDecimal(convWeightValue).setScale(1, RoundingMode.HALF_UP)
            val doublePart = number.toInt()
            number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))

            np1.maxValue = 999
            np1.minValue = 0
            np1.value = doublePart

            np2.maxValue = 9
            np2.minValue = 0
            np2.value = (number.toDouble() * 10).toInt()
            np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
            val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
            txtTitle.text = actContext.getText(R.string.WearOSSetGoalWeight)
        }
        val btnOK = dialog.findViewById(R.id.btnOK) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        btnOK.setOnClickListener {
            if (userSettings!!.isMetric) {
                val weightGoal = np1.value.toDouble() + np2.value.toDouble() / 10
                // The goal is only written when it differs from the stored value, but the sync
                // below still runs either way.
                if (weightGoal != userSettings!!.weightGoal) {
                    userSettings!!.weightGoal = weightGoal
                }
            } else {
                var weightGoal = np1.value.toDouble() + np2.value.toDouble() / 10
                // Converts back so the stored goal stays in the same unit as in the metric branch.
                weightGoal = motiFitLibCommon!!.convWeight(weightGoal,false )
                if (weightGoal != userSettings!!.weightGoal) {
                    userSettings!!.weightGoal  = weightGoal
                }
            }

            // sync goal
            wearableDataListener!!.syncGoal(userSettings!!.weightGoal,"weightGoal")
            dialog.dismiss()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        // show() throws BadTokenException if the host activity's window can no longer take a
        // dialog. In that case it is skipped silently.
        try {
            dialog.show()
        }
        catch (e: BadTokenException)
        {
            // nothing to do
        }
        // This is applied after show(). The LayoutParams object is newly built with only width and
        // height set.
        dialog.window?.attributes = lp
    }

    private fun setBodyFatGoal()
    {
        val dialog = Dialog(actContext)
        dialog.setContentView(R.layout.dialog_custom_double_picker)
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
        txtTitle.text = actContext.getText(R.string.WearOSSetBodyFatGoal)

        val bodyFatGoal = userSettings!!.bodyFatPercentGoal
        // With no stored goal, the picker starts at 25.0.
        val d: Double = bodyFatGoal?.toDouble() ?: 25.0
        var number = BigDecimal(d).setScale(1, RoundingMode.HALF_UP)
        val doublePart = number.toInt()
        number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))

        val np1 = dialog.findViewById(R.id.firstPicker) as NumberPicker
        val np2 = dialog.findViewById(R.id.secondPicker) as NumberPicker

        // A body-fat percentage runs from 0 to 100, so the whole-number wheel stops at 100.
        np1.maxValue = 100
        np1.minValue = 0
        np1.value = doublePart

        np2.maxValue = 9
        np2.minValue = 0
        np2.value = (number.toDouble() * 10).toInt()
        np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
        val btnOK = dialog.findViewById(R.id.btnOK) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        btnOK.setOnClickListener {
            val bodyFatPercentGoal = np1.value.toDouble() + np2.value.toDouble() / 10
            if (bodyFatPercentGoal != userSettings!!.bodyFatPercentGoal) {
                userSettings!!.bodyFatPercentGoal = bodyFatPercentGoal
            }
            wearableDataListener!!.syncGoal(userSettings!!.bodyFatPercentGoal,"bodyFatGoal")
            dialog.dismiss()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        try {
            dialog.show()
        }
        catch (e: BadTokenException)
        {
            // nothing to do
        }
        dialog.window?.attributes = lp
    }

    private fun setMuscleMassGoal()
    {
        val dialog = Dialog(actContext)
        dialog.setContentView(R.layout.dialog_custom_double_picker)
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val btnOK = dialog.findViewById(R.id.btnOK) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val np1 = dialog.findViewById(R.id.firstPicker) as NumberPicker
        val np2 = dialog.findViewById(R.id.secondPicker) as NumberPicker

        val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
        txtTitle.text = actContext.getText(R.string.WearOSSetMuscleMassGoal)

        if (userSettings!!.isMetric) {
            var weightValue = userSettings!!.weight.value
            // With no stored goal, the picker starts at half the body weight. For example, a
            // weight of 80.0 starts it at 40.0.
            weightValue /= 2
            if (userSettings!!.skeletalMuscleMassGoal != null) weightValue = userSettings!!.skeletalMuscleMassGoal!!
            var number = BigDecimal(weightValue).setScale(1, RoundingMode.HALF_UP)
            val doublePart = number.toInt()
            number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))
            np1.maxValue = 999
            np1.minValue = 0
            np1.value = doublePart

            np2.maxValue = 9
            np2.minValue = 0
            np2.value = (number.toDouble() * 10).toInt()
            np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
        }
        else {
            var weightValue = userSettings!!.weight.value
            weightValue /= 2
            if (userSettings!!.skeletalMuscleMassGoal != null) weightValue = userSettings!!.skeletalMuscleMassGoal!!
            // The start value is converted to the display unit, and the OK handler converts it
            // back to the stored unit.
            val convWeightValue = motiFitLibCommon!!.convWeight(weightValue,true)
            var number = BigDecimal(convWeightValue).setScale(1, RoundingMode.HALF_UP)
            val doublePart = number.toInt()
            number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))

            np1.maxValue = 999
            np1.minValue = 0
            np1.value = doublePart

            np2.maxValue = 9
            np2.minValue = 0
            np2.value = (number.toDouble() * 10).toInt()
            np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
        }
        btnOK.setOnClickListener {
            if (userSettings!!.isMetric) {
                val skeletalMuscleMassGoal = np1.value.toDouble() + np2.value.toDouble() / 10
                if (skeletalMuscleMassGoal != userSettings!!.skeletalMuscleMassGoal) {
                    userSettings!!.skeletalMuscleMassGoal = skeletalMuscleMassGoal
                }
            } else {
                var skeletalMuscleMassGoal = np1.value.toDouble() + np2.value.toDouble() / 10
                skeletalMuscleMassGoal = motiFitLibCommon!!.convWeight(skeletalMuscleMassGoal,false )
                if (skeletalMuscleMassGoal != userSettings!!.skeletalMuscleMassGoal) {
                    userSettings!!.skeletalMuscleMassGoal = skeletalMuscleMassGoal
                }
            }
            // Sends whatever goal is now stored, even if the picked value equalled it.
            wearableDataListener!!.syncGoal(userSettings!!.skeletalMuscleMassGoal,"skeletalMuscleMassGoal")

            dialog.dismiss()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        try {
            dialog.show()
        }
        catch (e: BadTokenException)
        {
            // nothing to do
        }
        dialog.window?.attributes = lp
    }

    private fun configureLineChartFreeCell(vh: DashboardLineChartView, position: Int) {
        // Tapping the chart in the free cell opens BillingActivity.
        vh.linechart.setOnClickListener {
            val activityIntent = Intent(actContext, BillingActivity::class.java)
            actContext.startActivity(activityIntent)
        }
    }


}
