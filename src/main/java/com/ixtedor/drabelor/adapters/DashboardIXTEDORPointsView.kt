/*
 * Holds references to the views of one dashboard row so that a RecyclerView adapter can fill them
 * without repeated lookups. Every view is found once by id when the holder is constructed. The
 * inflated layout must therefore contain each id, with a matching view type, or construction
 * fails. The row pairs a horizontal bar for progress toward a weekly goal with seven vertical
 * bars, each drawn over its own background view and labelled by its own text.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.HorizontalProgressBar
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground
import com.ixtedor.drabelor.customViews.VerticalProgressBar
import com.ixtedor.drabelor.customViews.VerticalProgressBarBackground

/**
 * The passed view is the row root, and every lookup searches only its subtree.
 */
class DashboardIXTEDORPointsView(v: View): RecyclerView.ViewHolder(v) {
    val dayValue: TextView = v.findViewById(R.id.txtDayValue)
    val weekValue: TextView = v.findViewById(R.id.txtWeekValue)
    val weekGoalValue: TextView = v.findViewById(R.id.txtWeekGoal)
    /**
     * The foreground bar and its background are held as separate references, as are the seven
     * daily pairs below.
     */
    val ixtedorPointProgress: HorizontalProgressBar = v.findViewById(R.id.ixtedorPointProgress)
    val ixtedorPointProgressBG: HorizontalProgressBarBackground = v.findViewById(R.id.ixtedorPointProgressBG)
    val percentOfGoal: TextView = v.findViewById(R.id.txtPercentOfGoal)
    /**
     * Days One to Seven each have a bar, a background and a value text, and all three ids carry
     * the same day name.
     */
    val pointProgressDayOne: VerticalProgressBar = v.findViewById(R.id.pointProgressDayOne)
    val pointProgressDayOneBG: VerticalProgressBarBackground = v.findViewById(R.id.pointProgressDayOneBG)
    val pointProgressDayTwo: VerticalProgressBar = v.findViewById(R.id.pointProgressDayTwo)
    val pointProgressDayTwoBG: VerticalProgressBarBackground = v.findViewById(R.id.pointProgressDayTwoBG)
    val pointProgressDayThree: VerticalProgressBar = v.findViewById(R.id.pointProgressDayThree)
    val pointProgressDayThreeBG: VerticalProgressBarBackground = v.findViewById(R.id.pointProgressDayThreeBG)
    val pointProgressDayFour: VerticalProgressBar = v.findViewById(R.id.pointProgressDayFour)
    val pointProgressDayFourBG: VerticalProgressBarBackground = v.findViewById(R.id.pointProgressDayFourBG)
    val pointProgressDayFive: VerticalProgressBar = v.findViewById(R.id.pointProgressDayFive)
    val pointProgressDayFiveBG: VerticalProgressBarBackground = v.findViewById(R.id.pointProgressDayFiveBG)
    val pointProgressDaySix: VerticalProgressBar = v.findViewById(R.id.pointProgressDaySix)
    val pointProgressDaySixBG: VerticalProgressBarBackground = v.findViewById(R.id.pointProgressDaySixBG)
    val pointProgressDaySeven: VerticalProgressBar = v.findViewById(R.id.pointProgressDaySeven)
    val pointProgressDaySevenBG: VerticalProgressBarBackground = v.findViewById(R.id.pointProgressDaySevenBG)
    val pointValueDayOne: TextView = v.findViewById(R.id.pointValueDayOne)
    val pointValueDayTwo: TextView = v.findViewById(R.id.pointValueDayTwo)
    val pointValueDayThree: TextView = v.findViewById(R.id.pointValueDayThree)
    val pointValueDayFour: TextView = v.findViewById(R.id.pointValueDayFour)
    val pointValueDayFive: TextView = v.findViewById(R.id.pointValueDayFive)
    val pointValueDaySix: TextView = v.findViewById(R.id.pointValueDaySix)
    val pointValueDaySeven: TextView = v.findViewById(R.id.pointValueDaySeven)
    val lastSevenDaysValue: TextView = v.findViewById(R.id.txtLast7DaysValue)
    /**
     * This is the root constraint layout of the row, found by the headerLayout id.
     */
    val parentLayout: ConstraintLayout = v.findViewById(R.id.headerLayout)
}
