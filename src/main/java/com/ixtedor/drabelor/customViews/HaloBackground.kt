/*
 * Draws the full ring behind the value ring: same arc bounds, same 3.6-degree segments starting at
 * the top, but every segment is drawn whatever the value. Without a color it runs through the zone
 * gradient built from the userSettings thresholds and maximum read at construction. After setColor
 * it draws every segment in that color with a wider stroke.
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

class HaloBackground : View {

    private lateinit var mCircle: Paint
    private var mRadius = 0f
    private var mArcBounds: RectF = RectF()
    private var maxHeartRate =  userSettings.maxHeartRate


    private var fitnessThreshold = userSettings.hrZone2Threshold
    private var enduranceThreshold = userSettings.hrZone3Threshold
    private var hardcoreThreshold = userSettings.hrZone4Threshold
    private var redlineThreshold = userSettings.hrZone5Threshold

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
        mRadius = min(w, h) / 2f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        setMeasuredDimension(width, width)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if(color != null) {
            drawSolidHalo(canvas)
        }else{
            drawGradientHalo(canvas)
        }
    }

    fun drawGradientHalo(canvas: Canvas) {
        // The cap is reset to round because each draw switches the shared paint to butt partway
        // through.
        mCircle.strokeCap = Paint.Cap.ROUND
        val delta = mRadius / 3
        // Same square bounds as Halo, inset by a third of the radius on each side through
        // RectF.set(left, top, right, bottom).
        mArcBounds[delta, delta, mRadius * 2 - delta] = mRadius * 2 - delta

        // Thresholds become cumulative shares of the range above half the maximum. The red-line
        // share is then padded so the four ramps together hold 100 colors when no share is
        // negative.
        val offsetPoint = maxHeartRate/2

        val fitnessPercent = (((fitnessThreshold - offsetPoint) / (offsetPoint)))
        val endurancePercent = (((enduranceThreshold - offsetPoint) / (offsetPoint)))
        val hardcorePercent = (((hardcoreThreshold - offsetPoint) / (offsetPoint)))
        val redLinePercent = (((redlineThreshold - offsetPoint) / (offsetPoint)))

        val fitnessDivision = (fitnessPercent * 100f).roundToInt()
        val enduranceDivision = (endurancePercent * 100f).roundToInt() - fitnessDivision
        val hardcoreDivision = (hardcorePercent * 100f).roundToInt() - fitnessDivision - enduranceDivision
        val redlineDivision = (redLinePercent * 100f).roundToInt() - fitnessDivision - enduranceDivision - hardcoreDivision

        val totalDivisions = fitnessDivision + enduranceDivision + hardcoreDivision + redlineDivision
        val actualDivisions = if(totalDivisions != 100) redlineDivision + (100 - totalDivisions) else redlineDivision

        val warmUp = interpolateColors(WorkoutZone.WARM_UP, WorkoutZone.FITNESS, fitnessDivision)
        val fitness = interpolateColors(WorkoutZone.FITNESS, WorkoutZone.ENDURANCE, enduranceDivision)
        val endurance = interpolateColors(WorkoutZone.ENDURANCE, WorkoutZone.HARDCORE, hardcoreDivision)
        val hardcore = interpolateColors(WorkoutZone.HARDCORE, WorkoutZone.RED_LINE, actualDivisions)

        val colors = warmUp + fitness + endurance + hardcore


        var angle = 270f

        // Draws one segment per color, so the ring covers 360 degrees when the list has 100
        // entries.
        colors.forEachIndexed { index, element ->
            if(angle == 360f)
                angle = 0f

            mCircle.color = Color.rgb(colors[index][0], colors[index][1], colors[index][2])

            val sweep = 3.6f

            // From index 98 onward the segments use butt caps, so only those last segments have no
            // rounded ends.
            if(index == 98){
                mCircle.strokeCap = Paint.Cap.BUTT
            }

            canvas.drawArc(mArcBounds, angle, sweep, false, mCircle)
            angle += sweep
        }
    }

    fun drawSolidHalo(canvas: Canvas) {
        // Solid mode uses 18 dp instead of the 13 dp set in initPaints, and this width stays on
        // the paint for later draws.
        mCircle.strokeWidth = (18 * resources.displayMetrics.density)
        mCircle.strokeCap = Paint.Cap.ROUND
        val delta = mRadius / 3
        mArcBounds[delta, delta, mRadius * 2 - delta] = mRadius * 2 - delta
        var angle = 270f

        // 101 segments of 3.6 degrees sweep 363.6 degrees, so the last segment overlaps the start.
        for (i in 0 until 101) {
            if(angle == 360f)
                angle = 0f

            if(i == 98){
                mCircle.strokeCap = Paint.Cap.BUTT
            }

            // onDraw only calls this with color set; the angle advances only inside this block.
            color?.let {
                mCircle.color = Color.rgb(it[0], it[1], it[2])
                val sweep = 3.6f
                canvas.drawArc(mArcBounds, angle, sweep, false, mCircle)
                angle += sweep
            }
        }
    }

    /**
     * Switches later draws to solid mode; no call sets color back to null.
     */
    fun setColor(color: IntArray){
        this.color = color
    }
}
