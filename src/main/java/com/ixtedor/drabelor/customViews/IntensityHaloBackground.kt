/*
 * Draws the full intensity ring as a colored backdrop for the active halo. It computes the same
 * four threshold ranges from userSettings and the same main arc bounds, then paints every color
 * entry as a 3.6-degree segment clockwise from the top.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.ixtedor.drabelor.firebase.userSettings

import drabelor.motifitLibShared.WorkoutZone

import kotlin.math.min
import kotlin.math.roundToInt

class IntensityHaloBackground : View{

    private lateinit var mCircle : Paint
    private var mArcBounds = RectF()
    private var mRadius: Float = 0F

    /**
     * The thresholds are captured at construction, so later settings changes are not picked up by
     * this view.
     */
    private var maxHeartRate = userSettings.maxHeartRate.toFloat()
    private var fitnessThreshold = userSettings.hrZone2Threshold
    private var enduranceThreshold = userSettings.hrZone3Threshold
    private var hardcoreThreshold = userSettings.hrZone4Threshold
    private var redlineThreshold = userSettings.hrZone5Threshold

    constructor(context: Context) : super (context) {
        initPaints()
    }

    constructor(context: Context, attributeSet : AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet : AttributeSet, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr) {
        initPaints()
    }

    private fun initPaints() {
        mCircle = Paint(Paint.ANTI_ALIAS_FLAG)
        mCircle.style = Paint.Style.FILL_AND_STROKE
        mCircle.strokeWidth = 20*resources.displayMetrics.density
        mCircle.strokeCap = Paint.Cap.ROUND
    }

    override fun onSizeChanged(w: Int , h: Int , oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRadius = min(w, h) / 2F
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val smallest = min(widthSize, heightSize)
        setMeasuredDimension(smallest, smallest)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The loop below leaves the paint with a butt cap, so the round cap is restored at the
        // start of each draw.
        mCircle.strokeCap = Paint.Cap.ROUND

        mArcBounds.set(
            mRadius / 3,
            mRadius / 3,
            mRadius * 2 - mRadius / 3,
            mRadius * 2 - mRadius / 3
        )

        // The thresholds map to percentages of the span above half of max heart rate. For example,
        // with max 200 and thresholds 120, 140, 160 and 180, the counts are 20, 20, 20 and 20
        // before padding.
        val halfMaxHeartRate = maxHeartRate/2
        val fitnessZone = (fitnessThreshold - halfMaxHeartRate)/halfMaxHeartRate
        val enduranceZone = (enduranceThreshold - halfMaxHeartRate)/halfMaxHeartRate
        val hardcoreZone = (hardcoreThreshold - halfMaxHeartRate)/halfMaxHeartRate
        val redlineZone = (redlineThreshold - halfMaxHeartRate)/halfMaxHeartRate

        val fitnessPercentage = (fitnessZone * 100).roundToInt()
        val enduranceOffset = (enduranceZone * 100).roundToInt()-fitnessPercentage
        val hardcorePercentage = (hardcoreZone * 100).roundToInt()
        val hardcoreOffset = hardcorePercentage - fitnessPercentage - enduranceOffset
        val redlinePercentage =  (redlineZone * 100).roundToInt()
        val redlineOffset =  redlinePercentage - fitnessPercentage - enduranceOffset - hardcoreOffset

        val testSum = fitnessPercentage+enduranceOffset+hardcoreOffset+redlineOffset

        // Padding the last range brings the total to 100. In the example, the red-line count grows
        // from 20 to 40.
        val redlineOffsetFINAL = if (testSum != 100) (100 - testSum) + redlineOffset else redlineOffset

        val fitList = interpolateColors(WorkoutZone.WARM_UP, WorkoutZone.FITNESS, fitnessPercentage)
        val endList = interpolateColors(WorkoutZone.FITNESS, WorkoutZone.ENDURANCE, enduranceOffset)
        val hardList = interpolateColors(WorkoutZone.ENDURANCE, WorkoutZone.HARDCORE, hardcoreOffset)
        val redList = interpolateColors(WorkoutZone.HARDCORE, WorkoutZone.RED_LINE, redlineOffsetFINAL)

        val finalList = fitList + endList + hardList + redList

        // 270 degrees is the top of the circle, and each of 100 segments at 3.6 degrees makes a
        // full turn.
        var startingAngle = 270F
        for (i in 0 until finalList.size) {
            if (startingAngle == 360F) startingAngle = 0F
            mCircle.color = Color.rgb(finalList[i][0], finalList[i][1], finalList[i][2])
            if (i == 98) mCircle.strokeCap = Paint.Cap.BUTT // Butt cap from segment 98 on
            canvas.drawArc(mArcBounds, startingAngle, 3.6F, false, mCircle)
            startingAngle += 3.6F
        }

    }
}
