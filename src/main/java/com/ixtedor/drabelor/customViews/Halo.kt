/*
 * Draws a ring of up to 100 arc segments, each 3.6 degrees, running clockwise from the top; the
 * ring's length shows a value against a maximum. The maximum and the zone thresholds are read from
 * userSettings once, at construction. setValue, setMax and setColor only store values for the next
 * onDraw. With no color set, the segments follow the zone gradient and only the part of the value
 * above half the maximum fills the ring. After setColor, the whole range counts and every segment
 * uses that one color.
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
import kotlin.math.roundToInt

class Halo : View {

    private lateinit var mCircle: Paint
    private var mRadius = 0f
    private var mArcBounds: RectF = RectF()

    private var max =  userSettings.maxHeartRate.toFloat()
    private var fitnessThreshold = userSettings.hrZone2Threshold
    private var enduranceThreshold = userSettings.hrZone3Threshold
    private var hardcoreThreshold = userSettings.hrZone4Threshold
    private var redlineThreshold = userSettings.hrZone5Threshold

    private var fillValue = 0
    private var color : IntArray? = null

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttribute: Int) : super(
        context,
        attributeSet,
        defStyleAttribute
    ) {
        initPaints()
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    private fun initPaints() {
        mCircle = Paint(Paint.ANTI_ALIAS_FLAG)
        mCircle.style = Paint.Style.FILL_AND_STROKE
        mCircle.strokeWidth = (13 * resources.displayMetrics.density)
        mCircle.strokeCap = Paint.Cap.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Radius of the largest circle that fits the view; the arc bounds are derived from it at
        // draw time.
        mRadius = w.coerceAtMost(h) / 2f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec).coerceAtMost(
            MeasureSpec.getSize(heightMeasureSpec)
        )
        setMeasuredDimension(width, width)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing resets color to null, so after setColor the view stays in solid mode.
        if(color != null) {
            drawSolidHalo(canvas)
        }else{
            drawGradientHalo(canvas)
        }
    }

    fun drawSolidHalo(canvas: Canvas) {
        // The wider stroke stays on the shared paint, so later gradient draws keep it too.
        mCircle.strokeWidth = (18 * resources.displayMetrics.density)
        val delta = mRadius / 3
        // Calls RectF.set(left, top, right, bottom), insetting by a third of the radius. Radius 90
        // gives bounds from 30 to 150, an arc of radius 60.
        mArcBounds[delta, delta, mRadius * 2 - delta] = mRadius * 2 - delta
        var angle = 270f
        val factor = fillValue / max
        // Percent of max, clamped to 1..100 ticks so at least a dot shows. A value of 50 with max
        // 200 gives 25 ticks, a quarter turn.
        var ticks = (factor * 100).toInt()
        if(ticks > 100){
            ticks = 100
        }

        if(ticks == 0)
            ticks = 1

        for (i in 0 until ticks) {
            if(angle == 360f)
                angle = 0f

            color?.let { mCircle.color = Color.rgb(it[0], it[1], it[2]) }

            val sweep = 3.6f
            canvas.drawArc(mArcBounds, angle, sweep, false, mCircle)
            angle += sweep
        }

    }

    fun drawGradientHalo(canvas: Canvas) {
        val delta = mRadius / 3
        mArcBounds[delta, delta, mRadius * 2 - delta] = mRadius * 2 - delta

        val offsetPoint = max/2

        // Each threshold becomes its fraction of the upper half of the range. With max 200 the
        // offset is 100, so threshold 120 gives 0.2.
        val fitnessPercent = (((fitnessThreshold - offsetPoint) / (offsetPoint)))
        val endurancePercent = (((enduranceThreshold - offsetPoint) / (offsetPoint)))
        val hardcorePercent = (((hardcoreThreshold - offsetPoint) / (offsetPoint)))
        val redLinePercent = (((redlineThreshold - offsetPoint) / (offsetPoint)))

        val fitnessDivision = (fitnessPercent * 100f).roundToInt()
        // Each division is its zone's cumulative share minus the earlier shares. Thresholds 120,
        // 140, 160 and 180 give 20 entries each.
        val enduranceDivision = (endurancePercent * 100f).roundToInt() - fitnessDivision
        val hardcoreDivision = (hardcorePercent * 100f).roundToInt() - fitnessDivision - enduranceDivision
        val redlineDivision = (redLinePercent * 100f).roundToInt() - fitnessDivision - enduranceDivision - hardcoreDivision

        val totalDivisions = fitnessDivision + enduranceDivision + hardcoreDivision + redlineDivision
        // The red-line segment absorbs whatever is left of 100, here 20 plus 20. So the four ramps
        // below total 100 colors when no division is negative.
        var actualDivisions = if(totalDivisions != 100) redlineDivision + (100 - totalDivisions) else redlineDivision

        val warmUp = interpolateColors(WorkoutZone.WARM_UP, WorkoutZone.FITNESS, fitnessDivision)
        val fitness = interpolateColors(WorkoutZone.FITNESS, WorkoutZone.ENDURANCE, enduranceDivision)
        val endurance = interpolateColors(WorkoutZone.ENDURANCE, WorkoutZone.HARDCORE, hardcoreDivision)
        val hardcore = interpolateColors(WorkoutZone.HARDCORE, WorkoutZone.RED_LINE, actualDivisions)

        val colors = warmUp + fitness + endurance + hardcore

        var angle = 270f

        // actualDivisions is reused here as the tick count, and only the part above half of max
        // fills the ring. A value of 150 with max 200 is 75 percent, giving (75 - 50) * 2 = 50
        // ticks, half a turn. At 50 percent or less, one tick shows.
        val percent = (fillValue / max) * 100
        if(percent > 50){
            val factor = (percent).toInt() - 50

            actualDivisions = factor * 2
        }else{
            actualDivisions = 1
        }


        if(actualDivisions > 100)
            actualDivisions = 100

        if(actualDivisions == 0)
            actualDivisions = 1

        // colors[i] needs at least actualDivisions entries; the cap of 100 matches the 100 colors
        // built above.
        for (i in 0 until actualDivisions) {
            if(angle == 360f)
                angle = 0f

            mCircle.color = Color.rgb(colors[i][0], colors[i][1], colors[i][2])

            val sweep = 3.6f
            canvas.drawArc(mArcBounds, angle, sweep, false, mCircle)
            angle += sweep
        }
    }

    fun setValue(value: Int){
        fillValue = value
    }

    fun setColor(value: IntArray){
        color = value
    }

    public fun setMax(value: Float){
        max = value
    }

}
