/*
 * Draws a fixed test string along an arc path with a large, anti-aliased white fill-and-stroke
 * paint.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class TestCurvedText : View{

    private var _arc: Path? = null
    private var _paintText : Paint? = null

    /**
     * initView is not called here, so both fields stay null and onDraw draws nothing unless
     * initView is called later.
     */
    constructor(context:Context) : super(context){

    }

    constructor(context:Context,attributeSet: AttributeSet, defStyleAttribute:Int) : super(context,attributeSet,defStyleAttribute)
    {
        initView()
    }

    constructor(context:Context,attributeSet: AttributeSet): this(context, attributeSet, 0)

    private val YOUR_TEXT: String ="TEST CURVE"

    fun initView()
    {
        _arc = Path()
        val oval:RectF = RectF(500f,100f,700f,400f)
        // Starts at the oval's left edge (-180 degrees) and sweeps 200 degrees clockwise over the
        // top, ending 20 degrees past the right edge.
        _arc?.addArc(oval,-180f,200f)

        _paintText = Paint(Paint.ANTI_ALIAS_FLAG)
        _paintText?.setStyle(Paint.Style.FILL_AND_STROKE)
        _paintText?.setColor(Color.WHITE)
        _paintText?.setTextSize(100f)


    }

    override fun onDraw(canvas: Canvas) {
        _arc?.also { arc ->
            _paintText?.also { paintText ->
                canvas.drawTextOnPath(YOUR_TEXT,arc, 0f,20f,paintText)

            }
        }
        invalidate()
    }


}
