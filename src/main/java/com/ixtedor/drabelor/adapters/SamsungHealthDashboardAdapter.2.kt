package com.ixtedor.drabelor.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.DashboardBiaType
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.SHealthHelper
import drabelor.getLocalizedString
import drabelor.milliseconds
import drabelor.models.IxtedorHealthData
import java.util.ArrayList
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * Binds dashboard cells for body fat, skeletal muscle mass and weight. Each cell shows a value, a
 * goal and an optional line chart over the window that starts at fromDate.
 */
class SamsungHealthDashboardAdapter(dashboardOptions: List<Any>,
                                    fromDate: Date,
                                    toDate: Date? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dashboardOptions = dashboardOptions

    /**
     * Must be assigned before any cell is bound, because every branch reads resources through it.
     * Reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var actContext: Context
    val fromDate: Date
    private var toDate: Date? = null

    init {
        this.fromDate = fromDate
        this.toDate = toDate
    }

    private fun configureDashboardBiaLineChartCell(vh: DashboardBiaLineChartView,
                                                   position: Int) {

        // Every item at a position bound here must be a DashboardBiaCell, or this cast throws
        // ClassCastException.
        val option = dashboardOptions[position] as DashboardBiaCell

        // View holders are recycled, so every view that a branch may hide or change is first reset
        // to a known state here. Without this, a weight cell could keep a previous cell's hidden
        // change labels or visible chart.
        val color = ContextCompat.getColor(actContext, R.color.kGuiColorControls)
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        vh.txtSecondaryValueChange.alpha = 0.7f
        vh.imgSecondaryValueChange.alpha = 0.7f
        vh.imgValueChange.colorFilter = colorFilter
        vh.imgSecondaryValueChange.colorFilter = colorFilter
        vh.txtDetails.visibility = View.GONE
        vh.txtSecondaryValueChange.visibility = View.VISIBLE
        vh.txtSecondaryValue.visibility = View.VISIBLE
        vh.txtValueChange.visibility = View.VISIBLE
        vh.imgSecondaryValueChange.visibility = View.VISIBLE
        vh.imgValueChange.visibility = View.VISIBLE
        vh.linechart.visibility = View.GONE
        vh.txtSetGoal.visibility = View.VISIBLE
        vh.txtTitle.text = ""

        when (option.cellType) {

            DashboardBiaType.bodyFat -> {
                // View Title
                vh.txtTitle.setText(actContext.getString(R.string.DashboardBodyFatLabel).uppercase())
                vh.txtValue.setText(actContext.getString(R.string.GeneralEmptyPercentage))
                vh.txtSecondaryValue.setText(actContext.getString(R.string.GeneralEmptyInt))
                vh.txtValueChange.setText(actContext.getString(R.string.GeneralEmptyInt))
                vh.txtSecondaryValueChange.setText(actContext.getString(R.string.GeneralEmptyInt))

                val today = fromDate.time
                // The default window is one day after fromDate. If toDate is set, it replaces the
                // end exactly, with no rounding to a day boundary.
                var tomorrow = LocalDateTime(fromDate.time).plusDays(1).milliseconds
                toDate?.let {
                    tomorrow = it.time
                }

                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE
                    val shealth = SHealthHelper()
                    // The chart becomes visible only when the read returns samples. Otherwise it
                    // stays hidden from the reset above.
                    shealth.readWeight(actContext, today, tomorrow) { healthSamples ->
                        if (healthSamples.isNotEmpty()) {
                            val transData = prepareHealthData(healthSamples)
                            vh.linechart.visibility = View.VISIBLE
                            // The goal is passed as a Float so the chart can draw it. It is null
                            // when no goal is set.
                            loadLineChartData(vh, transData.second, transData.third, userSettings.bodyFatPercentGoal?.toFloat())
                        }
                    }

                    // Goals
                    val goal = userSettings.bodyFatPercentGoal
                    if (goal != null) {
                        // The goal is shown with one decimal, for example 22.46 becomes "22.5%".
                        vh.txtGoalValue.setText("%.1f%%".format(goal))
                        vh.txtSetGoal.visibility = View.GONE
                        vh.txtGoal.visibility = View.VISIBLE
                        vh.txtGoalValue.visibility = View.VISIBLE
                        vh.txtResetGoal.visibility = View.VISIBLE
                        vh.imgResetGoal.visibility = View.VISIBLE
                    } else {
                        vh.txtSetGoal.visibility = View.VISIBLE
                        vh.txtGoal.visibility = View.GONE
                        vh.txtGoalValue.visibility = View.GONE
                        vh.txtResetGoal.visibility = View.GONE
                        vh.imgResetGoal.visibility = View.GONE
                    }

                    // Goal Button
                    vh.setGoalLayout.setOnClickListener {
                        setBodyFatGoal()
                    }
                    // Reset Button
                    vh.resetGoalLayout.setOnClickListener {
                        setBodyFatGoal()
                    }
                } else {
                    vh.lockLayout.visibility = View.VISIBLE
                }
            }

            DashboardBiaType.skeletalMuscleMass -> {
                // View Title
                vh.txtTitle.setText(actContext.getString(R.string.SettingsSkeletalMuscleMass).uppercase())
                vh.txtValue.setText(actContext.getString(R.string.GeneralEmptyPercentage))
                vh.txtSecondaryValue.setText(actContext.getString(R.string.GeneralEmptyInt))
                vh.txtValueChange.setText(actContext.getString(R.string.GeneralEmptyInt))
                vh.txtSecondaryValueChange.setText(actContext.getString(R.string.GeneralEmptyInt))

                val today = fromDate.time
                var tomorrow = LocalDateTime(fromDate.time).plusDays(1).milliseconds
                toDate?.let {
                    tomorrow = it.time
                }

                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE
                    val shealth = SHealthHelper()
                    shealth.readWeight(actContext, today, tomorrow) { healthSamples ->
                        if (healthSamples.isNotEmpty()) {
                            val transData = prepareHealthData(healthSamples)
                            vh.linechart.visibility = View.VISIBLE
                            loadLineChartData(vh, transData.second, transData.third, userSettings.skeletalMuscleMassGoal?.toFloat())
                        }
                    }

                    // Goals
                    val goal = userSettings.skeletalMuscleMassGoal
                    if (goal != null) {
                        // Goals are kept in kg. When the user is not metric, convWeight(goal,
                        // true) converts the goal and the label switches to lbs.
                        var unit = goal.getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.GeneralKgs)
                        if (!userSettings.isMetric) {
                            unit = motiFitLibCommon.convWeight(goal, true).getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.MetricsLbs)
                        }
                        vh.txtGoalValue.text = unit
                        vh.txtSetGoal.visibility = View.GONE
                        vh.txtGoal.visibility = View.VISIBLE
                        vh.txtGoalValue.visibility = View.VISIBLE
                        vh.txtResetGoal.visibility = View.VISIBLE
                        vh.imgResetGoal.visibility = View.VISIBLE
                    } else {
                        vh.txtSetGoal.visibility = View.VISIBLE
                        vh.txtGoal.visibility = View.GONE
                        vh.txtGoalValue.visibility = View.GONE
                        vh.txtResetGoal.visibility = View.GONE
                        vh.imgResetGoal.visibility = View.GONE
                    }

                    // Goal Button
                    vh.setGoalLayout.setOnClickListener {
                        setMuscleMassGoal()
                    }
                    // Reset Button
                    vh.resetGoalLayout.setOnClickListener {
                        setMuscleMassGoal()
                    }
                } else {
                    vh.lockLayout.visibility = View.VISIBLE
                }
            }

            DashboardBiaType.weight -> {
                // View Title
                vh.txtTitle.setText(actContext.getString(R.string.SocialWeight).uppercase())
                // This shows the current weight from the settings, not a value read over the
                // window, so it is filled even when the chart has no samples.
                var unit = userSettings.weight.value.getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.GeneralKgs)
                if (!userSettings.isMetric) {
                    unit = motiFitLibCommon.convWeight(userSettings.weight.value, true).getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.MetricsLbs)
                }
                vh.txtValue.text = unit
                vh.txtSecondaryValue.visibility = View.GONE
                vh.txtValueChange.visibility = View.GONE
                vh.txtSecondaryValueChange.visibility = View.GONE
                vh.imgValueChange.setImageResource(R.drawable.ic_arrow_upward)
                vh.imgSecondaryValueChange.setImageResource(R.drawable.ic_arrow_upward)
                vh.imgValueChange.visibility = View.GONE
                vh.imgSecondaryValueChange.visibility = View.GONE

                vh.linechart.visibility = View.VISIBLE

                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE
                    // Chart
                    val weightsValue: MutableList<IxtedorHealthData> = ArrayList()
                    // The window starts at the start of fromDate's day and ends at the start of
                    // the next day. For fromDate at 15:00 on day D, that is 00:00 on D up to 00:00
                    // on D+1.
                    val today = DateTime(fromDate.time).withTimeAtStartOfDay()
                    var tomorrow = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
                    toDate?.let {
                        // If toDate is set, the end becomes toDate plus one day minus 1 ms. It
                        // keeps toDate's time of day, so toDate at 10:00 on day E gives an end of
                        // 09:59:59.999 on E+1.
                        tomorrow = DateTime(it.time).plusDays(1).minusMillis(1)
                    }
                    for (weight in userSettings.weightSamples) {
                        // The sample timestamp is scaled by 1000 so it can be compared with
                        // millisecond epoch values.
                        val weightedDate = weight.timestamp * 1000
                        // Both bounds are exclusive, so a sample exactly at the window start or
                        // end is left out.
                        if (weightedDate > today.toDate().time && weightedDate < tomorrow.toDate().time) {
                            if (userSettings.isMetric) {
                                weightsValue.add(IxtedorHealthData(weightedDate.toDouble().toLong(), weight.value))
                            } else {
                                // Samples are converted here so the chart matches the unit shown
                                // in the labels.
                                weightsValue.add(IxtedorHealthData(weightedDate.toDouble().toLong(), motiFitLibCommon.convWeight(weight.value, true)))
                            }
                        }
                    }
                    if(weightsValue.isNotEmpty()) {
                        val transData = prepareHealthData(weightsValue)
                        vh.linechart.visibility = View.VISIBLE
                        val weightGoal: Float?
                        if (userSettings.isMetric) {
                            weightGoal = userSettings.weightGoal?.toFloat()
                        } else {
                            weightGoal = userSettings.weightGoal?.let { motiFitLibCommon.convWeight(it, true).toFloat() }
                        }
                        loadLineChartData(vh, transData.second, transData.third, weightGoal)
                    } else {
                        // This branch shows the chart before its data is known, so it has to be
                        // hidden again when no sample falls in the window.
                        vh.linechart.visibility = View.GONE
                    }

                    // Goals
                    val goal = userSettings.weightGoal
                    if (goal != null) {
                        var unit = goal.getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.GeneralKgs)
                        if (!userSettings.isMetric) {
                            unit = motiFitLibCommon.convWeight(goal, true).getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.MetricsLbs)
                        }
                        vh.txtGoalValue.text = unit
                        vh.txtSetGoal.visibility = View.GONE
                        vh.txtGoal.visibility = View.VISIBLE
                        vh.txtGoalValue.visibility = View.VISIBLE
                        vh.txtResetGoal.visibility = View.VISIBLE
                        vh.imgResetGoal.visibility = View.VISIBLE
                    } else {
                        vh.txtSetGoal.visibility = View.VISIBLE
                        vh.txtGoal.visibility = View.GONE
                        vh.txtGoalValue.visibility = View.GONE
                        vh.txtResetGoal.visibility = View.GONE
                        vh.imgResetGoal.visibility = View.GONE
                    }
                    // Goal Button
                    vh.setGoalLayout.setOnClickListener {
                        setGoalWeight()
                    }
                    // Reset Button
                    vh.resetGoalLayout.setOnClickListener {
                        setGoalWeight()
                    }
                } else {
                    vh.lockLayout.visibility = View.VISIBLE
                }
            }



            else -> { }
        }
    }
}
