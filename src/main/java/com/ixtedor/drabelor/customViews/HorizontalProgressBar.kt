/*
 * Draws a horizontal progress bar as one thick, round-capped line across the vertical middle of a
 * square view. Its length follows the fill percentage and its color is a resource id resolved in
 * onDraw. Neither setter redraws the view, so a change shows on the next draw.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.ixtedor.drabelor.R

class HorizontalProgressBar : View {

    private var fillPercentage : Float = 0F
    private lateinit var mCircle : Paint
    private var width: Float = 0F
    private var height : Float = 0F
    private var color: Int = R.color.kGuiColorProgressBar

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initPaints()
    }

    private fun initPaints() {
        mCircle = Paint(Paint.ANTI_ALIAS_FLAG)
        mCircle.style = Paint.Style.FILL_AND_STROKE
        mCircle.strokeWidth = 25 * resources.displayMetrics.density
        mCircle.strokeCap = Paint.Cap.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Ten pixels come off the width here, and onDraw adds them back to the start x.
        width = w.toFloat() - 10
        height = h.toFloat()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sizeWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        val desired = sizeWidth.coerceAtMost(sizeHeight)
        setMeasuredDimension(desired, desired)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A value of zero skips resolving, so the paint keeps whatever color it last had.
        if (color != 0) mCircle.color = ContextCompat.getColor(context, color)

        if (fillPercentage > 0) {
            // For example, with w = 200, width is 190 and width/19 is 10, so the line starts at x
            // = 20. At 100 or more it ends at 180, and at 50 it ends at 10 + 170/100*50 = 95.
            val lineEnd = if (fillPercentage >= 100) width - width / 19
                else (width / 19) + (width - (width / 19) - (width / 19)) / 100 * fillPercentage
            canvas.drawLine(
                width / 19 + 10, height / 2,
                lineEnd, height / 2, mCircle)

        } else canvas.drawLine(
            width / 19 + 10, height / 2,
            width / 19 + 10, height / 2, mCircle)
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setFillPercentage(fillPer: Float) {
        fillPercentage = fillPer
    }
}
