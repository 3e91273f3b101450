/*
 * Draws one thick, round-capped vertical bar centered in a view that is always measured as a
 * square. Every constructor path builds the paint once. onSizeChanged caches the size for onDraw,
 * and onDraw resolves the bar color from the id last passed to setColor.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

class VerticalProgressBarBackground : View
{
    private var width: Float = 0f
    private var height: Float = 0f

    private var color: Int = 0

    private lateinit var mCircle: Paint

    constructor(context: Context) : super(context)
    {
        initPaints()
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttribute: Int) : super(context, attributeSet, defStyleAttribute)
    {
        initPaints()
    }

    private fun initPaints()
    {
        mCircle = Paint(Paint.ANTI_ALIAS_FLAG)
        mCircle.style = Paint.Style.FILL_AND_STROKE
        // The stroke width is 25dp in pixels, for example 75px at density 3.
        mCircle.strokeWidth = 25 * resources.displayMetrics.density
        mCircle.strokeCap= Paint.Cap.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {
        width = w.toFloat()
        height = h.toFloat()

        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the smaller of the two spec sizes for both sides, so a 300x200 spec is measured as
        // 200x200.
        val chosenDimension = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        setMeasuredDimension(chosenDimension, chosenDimension)
    }

    override fun onDraw(canvas: Canvas)
    {
        super.onDraw(canvas)
        // The color field is used as a color resource id, so setColor must receive an R.color id
        // before the first draw.
        mCircle.color = ContextCompat.getColor(context, color)
        // The line sits at the horizontal center and runs from three quarters down to one quarter
        // down, for example from y=150 to y=50 at 200px height. The round caps extend each end by
        // half the stroke.
        canvas.drawLine(width / 2f, height - (height / 4f), width / 2f, height / 4f, mCircle)
    }

    fun setColor(color: Int)
    {
        this.color = color
    }
}
