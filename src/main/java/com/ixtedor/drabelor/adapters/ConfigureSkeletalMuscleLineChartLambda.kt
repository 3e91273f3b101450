/*
 * Fills a body-composition card with skeletal muscle figures from BIA samples: the latest muscle
 * mass in kg or lbs as the main value, the muscle percentage as the secondary value, the changes
 * since the previous sample with arrows, and a line chart of the masses. Like the body fat card it
 * is a function of the sample list that rewrites its view holder on each call, reading the unit
 * choice from userSettings at call time.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.getLocalizedString
import drabelor.models.BiaData
import drabelor.models.IxtedorHealthData

internal class ConfigureSkeletalMuscleLineChartLambda(
  private val vh: DashboardBiaLineChartView,
  private val adapter: SamsungHealthDashboardAdapter
) : (List<BiaData>) -> Unit {
  override fun invoke(biaData: List<BiaData>) {
    // Samples are kept by their bodyFat value, not a muscle field: only an exact 0.0 is removed
    // and a null stays.
    val skeletalMuscleSamples = biaData.filter { it.bodyFat != 0.0 }

    motiFitLib.debugLog(message = "skeletalMuscleMass samples: $skeletalMuscleSamples")
    // With no samples only the texts get placeholders, and the change views keep their earlier
    // visibility.
    if (skeletalMuscleSamples.isEmpty()) {
      vh.txtValue.text = adapter.actContext.getString(R.string.GeneralEmptyPercentage)
      vh.txtSecondaryValue.text = adapter.actContext.getString(R.string.GeneralEmptyInt)
      vh.txtValueChange.text = adapter.actContext.getString(R.string.GeneralEmptyInt)
      vh.txtSecondaryValueChange.text = adapter.actContext.getString(R.string.GeneralEmptyInt)
    } else {
      // Formats the percentage of the newest sample, e.g. 38.24 as "38.2%".
      vh.txtSecondaryValue.text =
        String.format("%.1f%%", skeletalMuscleSamples.last().skeletalMuscle)
      // A missing mass is shown as 0.0 rather than as a placeholder.
      val skeletalMuscleMass = skeletalMuscleSamples.last().skeletalMuscleMass ?: 0.0
      var skeletalMuscleMassResult =
        "${skeletalMuscleMass.getLocalizedString(
          IXTEDORPulse.mLocale, 1
        )} ${adapter.actContext.getString(
          R.string.GeneralKgs
        )}"
      if (userSettings.isMetric.not()) {
        skeletalMuscleMassResult =
          "${motiFitLibCommon.convWeight(skeletalMuscleMass, true).getLocalizedString(
            IXTEDORPulse.mLocale, 1
          )} ${adapter.actContext.getString(
            R.string.MetricsLbs
          )}"
      }
      vh.txtValue.text = skeletalMuscleMassResult

      if (skeletalMuscleSamples.size >= 2) {
        vh.txtValueChange.visibility = View.VISIBLE
        vh.imgValueChange.visibility = View.VISIBLE
        vh.txtSecondaryValueChange.visibility = View.VISIBLE
        vh.imgSecondaryValueChange.visibility = View.VISIBLE

        // The percentage change goes on the secondary line and the mass change on the main line,
        // matching where the current values are shown.
        vh.txtSecondaryValueChange.text = String.format(
          "%.1f%%",
          (
            skeletalMuscleSamples.last().skeletalMuscle ?: 0.0
            ) - (skeletalMuscleSamples[skeletalMuscleSamples.size - 2].skeletalMuscle ?: 0.0)
        )

        // Difference of the last two skeletalMuscleMass values, e.g. 41.0 - 40.2 = 0.8, converted for
        // display when the user is not metric.
        val changeWeightResult =
          (skeletalMuscleSamples.last().skeletalMuscleMass ?: 0.0) -
          (skeletalMuscleSamples[skeletalMuscleSamples.size - 2].skeletalMuscleMass ?: 0.0)
        var skeletalMuscleChangeMassResult =
          "${changeWeightResult.getLocalizedString(IXTEDORPulse.mLocale, 1)} ${adapter.actContext.getString(
            R.string.GeneralKgs
          )}"
        if (userSettings.isMetric.not()) {
          skeletalMuscleChangeMassResult =
            "${motiFitLibCommon.convWeight(changeWeightResult, true).getLocalizedString(
              IXTEDORPulse.mLocale, 1
            )} ${adapter.actContext.getString(
              R.string.MetricsLbs
            )}"
        }
        vh.txtValueChange.text = skeletalMuscleChangeMassResult

        // Both arrows follow the mass comparison, even the one beside the percentage change; a tie
        // shows downward arrows.
        if ((skeletalMuscleSamples.last().skeletalMuscleMass ?: 0.0) > (skeletalMuscleSamples[skeletalMuscleSamples.size - 2].skeletalMuscleMass ?: 0.0)) {
          vh.imgValueChange.setImageResource(R.drawable.ic_arrow_upward)
          vh.imgSecondaryValueChange.setImageResource(R.drawable.ic_arrow_upward)
        } else {
          vh.imgValueChange.setImageResource(R.drawable.ic_arrow_downward)
          vh.imgSecondaryValueChange.setImageResource(R.drawable.ic_arrow_downward)
        }
      } else {
        vh.txtValueChange.visibility = View.GONE
        vh.imgValueChange.visibility = View.GONE
        vh.txtSecondaryValueChange.visibility = View.GONE
        vh.imgSecondaryValueChange.visibility = View.GONE
      }
    }

    // The chart is shown first and hidden again when no sample has a mass to plot.
    vh.linechart.visibility = View.VISIBLE
    val userHealthData = arrayListOf<IxtedorHealthData>()
    // Only non-null masses become chart points, in sample order.
    skeletalMuscleSamples.forEach {
      if (it.skeletalMuscleMass != null) {
        userHealthData.add(IxtedorHealthData(it.timestamp, it.skeletalMuscleMass!!))
      }
    }
    if (userHealthData.isNotEmpty()) {
      // Only the entries and labels of the prepared data are used.
      val (_, entries, labels) = adapter.prepareHealthData(userHealthData)
      // The goal is kept in kg, the same unit as the plotted masses.
      adapter.loadLineChartData(vh, entries, labels, userSettings.skeletalMuscleMassGoal?.toFloat())
    } else {
      vh.linechart.visibility = View.GONE
    }
  }
}
