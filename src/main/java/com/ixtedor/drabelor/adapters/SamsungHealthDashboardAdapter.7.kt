package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.DashboardIxtedorPointsInfoActivity
import com.ixtedor.drabelor.firebase.Period
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.userSettings
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class SamsungHealthDashboardAdapter(private val mDataset:Array<SamsungHealthDashboardItem>,
                                    private val mIXTEDORPointsDashboardItem:DashboardIxtedorPointsItem,
                                    private val mCaloriesBurnedDashboardItem:DashboardCaloriesBurnedItem,
                                    private val mSleepDashboardItem:DashboardSleepItem)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be assigned before any configure method runs, because the click handler and string
     * lookup read it.
     */
    private lateinit var actContext: Context
    private var period: Period = Period.none
    /**
     * Captured once when the adapter is built, so every date window below is anchored to that
     * moment and does not move forward while the adapter lives.
     */
    private val fromDate:Date = Date()
    private var toDate: Date? = null

    private fun configureCaloriesBurnedCell(vh: DashboardCaloriesBurnedView){

        if (toDate == null){
            when (period){
                Period.none -> Date()
                Period.day -> DateTime(fromDate).plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                Period.week -> DateTime(fromDate).plusWeeks(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                Period.month -> DateTime(fromDate).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                Period.year -> DateTime(fromDate).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
        }

        vh.totalCaloriesProgress.setColor(R.color.kGuiColorCaloriesTotal)
        vh.totalCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesTotalBackground)
        vh.restingCaloriesProgress.setColor(R.color.kGuiColorCaloriesResting)
        vh.restingCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesRestingBackground)
        vh.activeCaloriesProgress.setColor(R.color.kGuiColorCaloriesActive)
        vh.activeCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesActiveBackground)

        // The default window runs from midnight of fromDate's day to the next midnight. When
        // toDate is set, the window instead ends at the last millisecond of toDate's day.
        val fromTime:DateTime = DateTime(fromDate.time).withTimeAtStartOfDay();
        var toTime:DateTime = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()

        if (toDate != null){
            toTime = DateTime(toDate!!.time).plusDays(1).minusMillis(1)
        }

        var caloriesActive:Double = 0.toDouble()
        var caloriesRest:Double = 0.toDouble()
        var caloriesTotal:Double = 0.toDouble()

        for (workout in firebaseServer.getWorkoutsByDates(fromTime.millis, toTime.millis)){
            caloriesActive += workout.caloriesActive
            caloriesTotal += workout.caloriesTotal
            // Resting calories are not stored separately; they are derived per workout as total
            // minus active.
            caloriesRest += (workout.caloriesTotal - workout.caloriesActive)
        }

        vh.totalValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(caloriesTotal.roundToInt())
        vh.restingValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(caloriesRest.roundToInt())
        vh.activeValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(caloriesActive.roundToInt())


        // This guards the division below. With no calories, the percent labels and fills are left
        // as they were.
        if (caloriesTotal > 0){

            // Each share is rounded on its own, so the two can sum to 101. For example, with 1000
            // total and 625 active, the shares are 37.5 → 38 and 62.5 → 63.
            val restPercent:Int = ((caloriesRest / caloriesTotal) * 100).roundToInt()
            val activePercent:Int = ((caloriesActive / caloriesTotal) * 100).roundToInt()

            vh.restingPercent.text = "$restPercent%"
            vh.activePercent.text = "$activePercent%"

            vh.totalCaloriesProgress.setFillPercentage(100f)
            vh.restingCaloriesProgress.setFillPercentage(restPercent.toFloat())
            vh.activeCaloriesProgress.setFillPercentage(activePercent.toFloat())

            vh.totalCaloriesProgress.invalidate()
            vh.restingCaloriesProgress.invalidate()
            vh.activeCaloriesProgress.invalidate()

        }
    }

    private fun configureIXTEDORPointsCell(vh: DashboardIXTEDORPointsView){

        // FLAG_ACTIVITY_NEW_TASK is required when actContext is not an Activity; without it,
        // startActivity throws.
        vh.parentLayout.setOnClickListener {
            val intent = Intent(actContext, DashboardIxtedorPointsInfoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(actContext, intent, null)
        }

        vh.pointProgressDayOneBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayTwoBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayThreeBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayFourBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayFiveBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDaySixBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDaySevenBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayOne.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayTwo.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayThree.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayFour.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayFive.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDaySix.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDaySeven.setColor(R.color.kGuiColorProgressBar)
        vh.ixtedorPointProgress.setColor(R.color.kGuiColorProgressBar)
        vh.ixtedorPointProgressBG.setColor(R.color.kGuiColorProgressBar)

        val pointsData = loadPointsData()
        val pointsDayCurrent:Int? = pointsData.dayPoints
        val pointsWeekCurrent:Int? = pointsData.weekPoints
        val pointsLastWeek:PointsLastWeekStruct? = pointsData.pointsLastWeekStruct

        // When the value is null, the label keeps whatever text it already had.
        if (pointsDayCurrent != null){
            vh.dayValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(pointsDayCurrent)
        }

        var weekPercentage = 0
        if (pointsWeekCurrent != null){
            vh.weekValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(pointsWeekCurrent)
            vh.weekGoalValue.text = "/"+NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(
                userSettings.ixtedorPointsGoal)
            // toInt() truncates, and the result is not capped. For example, 450 of a 1000 goal
            // gives 45, and 1500 of 1000 gives 150.
            weekPercentage = ((pointsWeekCurrent.toDouble() / userSettings.ixtedorPointsGoal.toDouble())*100).toInt()
            vh.percentOfGoal.text = "$weekPercentage%"
        }
        // Without weekly points, weekPercentage stays 0, so the bar shows empty alongside the
        // zero-percent label.
        if (pointsWeekCurrent == null){
            vh.percentOfGoal.text = actContext.getString(R.string.GeneralZeroPercent)
        }
        vh.ixtedorPointProgress.setFillPercentage(weekPercentage.toFloat())


        // "E" gives the short weekday name for IXTEDORPulse.mLocale. The labels run oldest first,
        // six days back, with fromDate's day last.
        val sdf = SimpleDateFormat("E", IXTEDORPulse.mLocale)
        val currentDate = LocalDateTime(fromDate)
        vh.pointValueDayOne.text = (sdf.format(currentDate.minusDays(6).toDate())).toString().uppercase(Locale.getDefault())
        vh.pointValueDayTwo.text = (sdf.format(currentDate.minusDays(5).toDate())).toString().uppercase(Locale.getDefault())
        vh.pointValueDayThree.text = (sdf.format(currentDate.minusDays(4).toDate())).toString().uppercase(Locale.getDefault())
        vh.pointValueDayFour.text = (sdf.format(currentDate.minusDays(3).toDate())).toString().uppercase(Locale.getDefault())
        vh.pointValueDayFive.text = (sdf.format(currentDate.minusDays(2).toDate())).toString().uppercase(Locale.getDefault())
        vh.pointValueDaySix.text = (sdf.format(currentDate.minusDays(1).toDate())).toString().uppercase(Locale.getDefault())
        vh.pointValueDaySeven.text = (sdf.format(fromDate)).toString().uppercase(Locale.getDefault())

        if (pointsLastWeek != null){
            val weekDays = mutableListOf(pointsLastWeek.dayOne,
                                        pointsLastWeek.dayTwo,
                                        pointsLastWeek.dayThree,
                                        pointsLastWeek.dayFour,
                                        pointsLastWeek.dayFive,
                                        pointsLastWeek.daySix,
                                        pointsLastWeek.daySeven)

            // The list always has seven entries, so daysMax is never null here and the let block
            // always runs.
            val daysMax:Int? = weekDays.maxOrNull()

            val weekSum:Int = weekDays.sumOf { it }

            daysMax?.let {
                vh.lastSevenDaysValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(weekSum)
                // Bars are scaled to the busiest day rather than to a goal. For example, days of
                // 50 and 100 points fill 50% and 100%.
                vh.pointProgressDayOne.setFillPercentage(((pointsLastWeek.dayOne.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDayTwo.setFillPercentage(((pointsLastWeek.dayTwo.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDayThree.setFillPercentage(((pointsLastWeek.dayThree.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDayFour.setFillPercentage(((pointsLastWeek.dayFour.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDayFive.setFillPercentage(((pointsLastWeek.dayFive.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDaySix.setFillPercentage(((pointsLastWeek.daySix.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDaySeven.setFillPercentage(((pointsLastWeek.daySeven.toDouble() / daysMax.toDouble()) * 100).toFloat())
            }
            ?: run{

            }
        }
    }

    // Loads today's, this week's and the last seven days' points one after another, blocking until all are done.
    private fun loadPointsData():PointsData{

        // Today's and this week's totals are both keyed on the fromDate moment, not on the current
        // time.
        val currentDate = DateTime(fromDate.time)
        var pointsDayCurrent:Int? = null
        var pointsWeekCurrent:Int? = null
        var pointsLastMonth:PointsLastWeekStruct? = null

        // Blocks the calling thread until all three fetches finish. Each job is joined before the
        // next is launched, so the requests run one after another, never in parallel.
        runBlocking{
            // GlobalScope jobs are not children of runBlocking, so the explicit join() calls are
            // the only thing that makes this block wait for them.
            val pointsDayCurrentCoroutine = GlobalScope.launch(Dispatchers.IO){
                pointsDayCurrent = firebaseServer.getTodaysIXTEDORPoints(currentDate)
            }
            pointsDayCurrentCoroutine.join()

            val pointsWeeklyCurrentCoroutine = GlobalScope.launch(Dispatchers.IO){
                pointsWeekCurrent = firebaseServer.getThisWeeksPoints(currentDate)
            }
            pointsWeeklyCurrentCoroutine.join()

            // This shadows the property. The window starts at midnight six days back, so with
            // today it spans seven calendar days. For example, from Wednesday 15:00 it starts at
            // the previous Thursday 00:00.
            val fromDate = DateTime(fromDate.time).minusDays(6).withTimeAtStartOfDay()

            val pointsLastWeekCoroutine = GlobalScope.launch(Dispatchers.IO){
                pointsLastMonth = firebaseServer.getIxtedorPointsForLastWeeks(fromDate, currentDate)
            }
            pointsLastWeekCoroutine.join()
        }

        val pointsData = PointsData(pointsDayCurrent, pointsWeekCurrent, pointsLastMonth)

        return pointsData
    }

}
