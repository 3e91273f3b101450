/*
 * Fills a body-composition card with body fat figures from BIA samples: the latest percentage, the
 * fat mass in kg or lbs, the change since the previous sample with arrows, and a line chart of the
 * percentages. The class is itself a function of the sample list, and each call rewrites the same
 * view holder, reading texts from the adapter's context and the unit choice from userSettings at
 * call time.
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

internal class ConfigureBodyFatLineChartLambda(
  private val vh: DashboardBiaLineChartView,
  private val adapter: SamsungHealthDashboardAdapter
) : (List<BiaData>) -> Unit {
  override fun invoke(biaData: List<BiaData>) {
    // Drops samples whose bodyFat is exactly 0.0; a null bodyFat is not equal to 0.0, so such
    // samples stay, which is why later reads fall back with ?: 0.0.
    val bodyFatSamples = biaData.filter { it.bodyFat != 0.0 }

    motiFitLib.debugLog(message = "body fat samples: $bodyFatSamples")
    // With no samples only the four texts get placeholders, and the change views keep whatever
    // visibility an earlier call gave them.
    if (bodyFatSamples.isEmpty()) {
      vh.txtValue.text = adapter.actContext.getString(R.string.GeneralEmptyPercentage)
      vh.txtSecondaryValue.text = adapter.actContext.getString(R.string.GeneralEmptyInt)
      vh.txtValueChange.text = adapter.actContext.getString(R.string.GeneralEmptyInt)
      vh.txtSecondaryValueChange.text = adapter.actContext.getString(R.string.GeneralEmptyInt)
    } else {
      // The newest sample is the last in list order, e.g. 23.46 becomes "23.5%" with the default
      // locale's decimal mark.
      vh.txtValue.text = bodyFatSamples.last().bodyFat?.let { String.format("%.1f%%", it) }
        ?: adapter.actContext.getString(R.string.GeneralEmptyPercentage)
      // A stored fat mass wins; otherwise it is weight times percentage, e.g. 80.0 * (25.0 / 100)
      // = 20.0 kg, or 0.0 when the percentage is null.
      val bodyFatWeight = bodyFatSamples.last().bodyFatMass ?: (
        bodyFatSamples.last().weight *
          ((bodyFatSamples.last().bodyFat ?: 0.0) / 100)
        )
      var fatWeightResult = "${bodyFatWeight.getLocalizedString(
        IXTEDORPulse.mLocale, 1
      )} ${adapter.actContext.getString(
        R.string.GeneralKgs
      )}"
      if (userSettings.isMetric.not()) {
        fatWeightResult =
          "${motiFitLibCommon.convWeight(bodyFatWeight, true).getLocalizedString(
            IXTEDORPulse.mLocale, 1
          )} ${adapter.actContext.getString(
            R.string.MetricsLbs
          )}"
      }
      vh.txtSecondaryValue.text = fatWeightResult

      if (bodyFatSamples.size >= 2) {
        vh.txtValueChange.visibility = View.VISIBLE
        vh.imgValueChange.visibility = View.VISIBLE
        vh.txtSecondaryValueChange.visibility = View.VISIBLE
        vh.imgSecondaryValueChange.visibility = View.VISIBLE

        // Signed percentage-point change from the second-to-last sample to the last, e.g. 24.0 -
        // 25.0 gives "-1.0%".
        vh.txtValueChange.text = String.format(
          "%.1f%%",
          (
            bodyFatSamples.last().bodyFat ?: 0.0
            ) - (bodyFatSamples[bodyFatSamples.size - 2].bodyFat ?: 0.0)
        )

        // The fat mass change uses the user's stored weight for both samples rather than each
        // sample's weight, e.g. 80 * 0.24 - 80 * 0.25 = -0.8 kg.
        val weightDifference = userSettings.weight.value *
          ((bodyFatSamples.last().bodyFat ?: 0.0) / 100.0) -
          userSettings.weight.value *
          ((bodyFatSamples[bodyFatSamples.size - 2].bodyFat ?: 0.0) / 100.0)
        var weightDiffResult =
          "${weightDifference.getLocalizedString(
            IXTEDORPulse.mLocale, 1
          )} ${adapter.actContext.getString(
            R.string.GeneralKgs
          )}"
        if (userSettings.isMetric.not()) {
          weightDiffResult =
            "${motiFitLibCommon.convWeight(weightDifference, true).getLocalizedString(
              IXTEDORPulse.mLocale, 1
            )} ${adapter.actContext.getString(
              R.string.MetricsLbs
            )}"
          weightDiffResult =
            "${motiFitLibCommon.convWeight(weightDifference, true).getLocalizedString(
              IXTEDORPulse.mLocale, 1
            )} ${adapter.actContext.getString(
              R.string.MetricsLbs
            )}"
        }
        vh.txtSecondaryValueChange.text = weightDiffResult

        // Set Increase or Decrease Image
        if ((bodyFatSamples.last().bodyFat ?: 0.0) > (bodyFatSamples[bodyFatSamples.size - 2].bodyFat ?: 0.0)) {
          vh.imgValueChange.setImageResource(R.drawable.ic_arrow_upward)
          vh.imgSecondaryValueChange.setImageResource(R.drawable.ic_arrow_upward)
        } else {
          // A tie counts as a decrease, so equal percentages show the downward arrows.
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

    // The chart is made visible first and hidden again below when no sample has a percentage to
    // plot.
    vh.linechart.visibility = View.VISIBLE
    val userHealthData = arrayListOf<IxtedorHealthData>()
    bodyFatSamples.forEach {
      if (it.bodyFat != null) {
        userHealthData.add(IxtedorHealthData(it.timestamp, it.bodyFat!!))
      }
    }
    if (userHealthData.isNotEmpty()) {
      // Only the entries and labels of the prepared data are used, and a missing goal is passed on
      // as null.
      val (_, entries, labels) = adapter.prepareHealthData(userHealthData)
      adapter.loadLineChartData(vh, entries, labels, userSettings.bodyFatPercentGoal?.toFloat())
    } else {
      vh.linechart.visibility = View.GONE
    }
  }
}
