/*
 * Draws an intensity ring of 3.6-degree arc segments, clockwise from the top (270 degrees), across
 * three concentric bounds. The heart-rate thresholds taken from userSettings split the 100
 * segments into four color ranges. Current intensity fills the middle ring with those colors,
 * average intensity draws white marks on a slightly smaller ring, and a SharedPreferences count
 * draws white marks on a slightly larger ring. The setters store values only, so a redraw must
 * follow for them to show.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.motifitLibShared.WorkoutZone

import kotlin.math.min
import kotlin.math.roundToInt

class IntensityHaloActive : View{

    private var intensity : Int = 0
    private var avgIntensity : Int = 0

    private lateinit var mCircle : Paint
    private lateinit var mCircleEdges : Paint
    private var mArcBounds = RectF()
    private var mInnerArcBounds = RectF()
    private var mOuterArcBounds = RectF()
    private var mRadius: Float = 0F

    /**
     * The thresholds are read once, when the view is constructed, so later settings changes need a
     * new view.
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
        mCircleEdges = Paint(Paint.ANTI_ALIAS_FLAG)
        mCircleEdges.style = Paint.Style.FILL_AND_STROKE
        mCircleEdges.strokeWidth = 5*resources.displayMetrics.density
        mCircleEdges.strokeCap = Paint.Cap.ROUND
        mCircleEdges.color = Color.WHITE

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

        // For example, with a 300 px view, mRadius is 150, so the main ring spans 50 to 250. The
        // inner ring spans 62.5 to 237.5 and the outer ring spans 37.5 to 262.5.
        mArcBounds.set(
            mRadius / 3,
            mRadius / 3,
            mRadius * 2 - mRadius / 3,
            mRadius * 2 - mRadius / 3
        )

        mInnerArcBounds.set(
            mRadius / 3 + (mRadius / 3)/4,
            mRadius / 3 + (mRadius / 3)/4,
            mRadius * 2 - mRadius / 3 - (mRadius / 3)/4,
            mRadius * 2 - mRadius / 3 - (mRadius / 3)/4
        )

        mOuterArcBounds.set(
            mRadius / 3 - (mRadius / 3)/4,
            mRadius / 3 - (mRadius / 3)/4,
            mRadius * 2 - mRadius / 3 + (mRadius / 3)/4,
            mRadius * 2 - mRadius / 3 + (mRadius / 3)/4
        )

        // Calculate threshold points on the circle, where one percent is 3.6 degrees
        val halfMaxHeartRate = maxHeartRate/2
        // Each threshold becomes its fraction of the span above half of max heart rate. For
        // example, with max 200 and thresholds 120, 140, 160 and 180, the fractions are 0.2, 0.4,
        // 0.6 and 0.8.
        val fitnessZone = (fitnessThreshold - halfMaxHeartRate)/halfMaxHeartRate
        val enduranceZone = (enduranceThreshold - halfMaxHeartRate)/halfMaxHeartRate
        val hardcoreZone = (hardcoreThreshold - halfMaxHeartRate)/halfMaxHeartRate
        val redlineZone = (redlineThreshold - halfMaxHeartRate)/halfMaxHeartRate

        val fitnessPercentage = (fitnessZone * 100).roundToInt()
        // The offsets are segment counts per range, so the example gives 20, 20, 20 and 20.
        val enduranceOffset = (enduranceZone * 100).roundToInt()-fitnessPercentage
        val hardcorePercentage = (hardcoreZone * 100).roundToInt()
        val hardcoreOffset = hardcorePercentage - fitnessPercentage - enduranceOffset
        val redlinePercentage =  (redlineZone * 100).roundToInt()
        val redlineOffset =  redlinePercentage - fitnessPercentage - enduranceOffset - hardcoreOffset

        val testSum = fitnessPercentage+enduranceOffset+hardcoreOffset+redlineOffset

        // The last range absorbs the shortfall so the four counts sum to 100. In the example,
        // testSum is 80, so the red-line count becomes 40.
        val redlineOffsetFINAL = if (testSum != 100) (100 - testSum) + redlineOffset else redlineOffset

        val fitList = interpolateColors(WorkoutZone.WARM_UP, WorkoutZone.FITNESS, fitnessPercentage)
        val endList = interpolateColors(WorkoutZone.FITNESS, WorkoutZone.ENDURANCE, enduranceOffset)
        val hardList = interpolateColors(WorkoutZone.ENDURANCE, WorkoutZone.HARDCORE, hardcoreOffset)
        val redList = interpolateColors(WorkoutZone.HARDCORE, WorkoutZone.RED_LINE, redlineOffsetFINAL)

        val finalList = fitList + endList + hardList + redList

        // The outer ring's count comes from the DRAW_UNTIL preference, or 1 when that preference
        // is absent.
        val filledCircles = if (IXTEDORPulse.mSharedPrefs.contains("DRAW_UNTIL")) IXTEDORPulse.mSharedPrefs.getInt("DRAW_UNTIL", 1) else 1
        // Intensity from 50 to 100 maps to 0 to 100 segments. For example, 75 fills 50 segments,
        // which is 180 degrees. Values of 50 or below still draw one segment.
        var filledInnerCircles = if (intensity > 50) (intensity-50)*2 else 1
        val filledOuterCircles = if (avgIntensity > 50) (avgIntensity-50)*2 else 1

        // The cap keeps the index within the 100 color entries and the ring within one turn.
        if (filledInnerCircles > 100)
            filledInnerCircles = 100

        var offset = 270F
        for (i in 0 until filledInnerCircles) {
            if (offset == 360F) offset = 0F
            // Each finalList entry is read as a red, green, blue triple.
            mCircle.color = Color.rgb(finalList[i][0], finalList[i][1], finalList[i][2])
            canvas.drawArc(mArcBounds, offset, 3.6F, false, mCircle)
            offset += 3.6F

        }
        var startOuterIntAngle = 270F
        // Average intensity uses the same mapping as current intensity, with white marks on the
        // inner bounds.
        for (i in 0 until filledOuterCircles) {
            canvas.drawArc(mInnerArcBounds, startOuterIntAngle, 3.6F, false, mCircleEdges)
            startOuterIntAngle += 3.6F
        }

        var startOuterAngle = 270F
        for (i in 0 until filledCircles) {
            canvas.drawArc(mOuterArcBounds, startOuterAngle, 3.6F, false, mCircleEdges)
            startOuterAngle += 3.6F
        }
    }

    fun setIntensity(value : Int) {
        intensity = value
    }

    fun setAvgIntensity(value : Int) {
        avgIntensity = value
    }
}
