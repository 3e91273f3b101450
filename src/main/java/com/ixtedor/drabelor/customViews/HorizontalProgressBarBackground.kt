/*
 * Draws the full-length track that sits behind the progress bar. It uses the same paint, square
 * measuring and inset geometry as the bar, so the track's ends match the bar's start and its 100%
 * end.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.ixtedor.drabelor.R

class HorizontalProgressBarBackground : View {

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
        // Ten pixels come off here and are added back to the start x in onDraw.
        width = w.toFloat() - 10
        height = h.toFloat()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sizeWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        // The view is forced square on the smaller offered size, so height / 2 is its middle row.
        val desired = sizeWidth.coerceAtMost(sizeHeight)
        setMeasuredDimension(desired, desired)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // color is a resource id, and it is resolved on every draw, so a setColor call takes
        // effect on the next redraw.
        mCircle.color = ContextCompat.getColor(context, color)

        // For example, with w = 200, width is 190, and the line runs from x = 20 to x = 180.
        canvas.drawLine(
            (width / 19) + 10, height / 2,
            width - (width / 19), height / 2, mCircle
        )
    }

    fun setColor(color: Int) {
        this.color = color
    }
}
