/*
 * Shows a max and min reading in a detail view and tints its icon with the blood pressure color,
 * but only when both values are positive; otherwise the view is left as it was.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R

internal class ConfigureMinMaxRangeLambda(
  private val vh: DashboardDetailMinMaxView,
  private val adapter: SamsungHealthDashboardAdapter
) : (Int, Int) -> Unit {
  override fun invoke(maxValueData: Int, minValueData: Int) {
    if (maxValueData > 0 && minValueData > 0) {
      vh.imgDetail.colorFilter = PorterDuffColorFilter(
        ContextCompat.getColor(adapter.actContext, R.color.kGuiColorBloodPressure),
        PorterDuff.Mode.SRC_ATOP
      )
      vh.maxValue.text = maxValueData.toString()
      vh.minValue.text = minValueData.toString()
    }
  }
}
