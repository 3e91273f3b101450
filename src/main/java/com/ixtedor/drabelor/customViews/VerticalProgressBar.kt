/*
 * Draws a vertical progress bar as one thick, rounded line in a square view. Callers set a color
 * resource id and a fill percentage. onDraw resolves the color and draws upward from three
 * quarters of the height, covering at most the middle half of the view.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import kotlin.math.min

class VerticalProgressBar : View {
    /**
     * Set in onSizeChanged and read by onDraw instead of View's own size getters.
     */
    private var height = 0f
    private var width = 0f
    private lateinit var mCircle: Paint
    private var color: Int = 0
    private var fillPercentage: Float = 0f

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttribute: Int) : super(context, attributeSet, defStyleAttribute) {
        initPaints()
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0) {

    }

    private fun initPaints() {
        mCircle = Paint(Paint.ANTI_ALIAS_FLAG)
        mCircle.style = Paint.Style.FILL_AND_STROKE
        // 25 dp wide; the round cap also extends the line by half this width past each end.
        mCircle.strokeWidth = 25 * resources.displayMetrics.density
        mCircle.strokeCap = Paint.Cap.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w.toFloat()
        height = h.toFloat()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Forces a square of the smaller given size; for example, 300 by 500 becomes 300 by 300.
        val desiredDimension = min(parentWidth, parentHeight)
        setMeasuredDimension(desiredDimension, desiredDimension)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (fillPercentage > 0) {
            // Unfilled part of the middle half. For example, height 400 at 25 percent gives (400 -
            // 100 - 100) / 100 * 75 = 150, so top = 100 + 150 = 250 and the line runs from y 300
            // up to y 250.
            val strokeHeight = (height - height / 4 - height / 4) / 100 * (100 - fillPercentage)
            var top = if (fillPercentage < 100) {
                height / 4 + strokeHeight
            } else {
                // At 100 percent or more, top is pinned to the top of the middle half.
                height / 4
            }
            top = if (top < height / 4) {
                height / 4
            } else {
                top
            }

            // color is treated as a color resource id, so setColor must receive one before a fill
            // is drawn.
            mCircle.color = ContextCompat.getColor(context, color)
            canvas.drawLine(
                (width / 2),
                height - height / 4,
                width / 2,
                top,
                mCircle
            )

        }
    }

    /**
     * Neither setter calls invalidate, so the caller must trigger a redraw to show the change.
     */
    fun setColor(color: Int) {
        this.color = color
    }

    fun setFillPercentage(fillPer: Float) {
        this.fillPercentage = fillPer
    }
}
