/*
 * Collects a freehand signature from touch input and can export it as a bitmap. onTouchEvent adds
 * every stroke to one Path and smooths moves into quadratic curves. It tells the delegate when
 * signing is enabled or disabled. onDraw paints the path and a fixed gray guide line.
 * clearSignature and a cancelled gesture both empty the path.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.ixtedor.drabelor.fragments.SignatureViewDelegate

import kotlin.math.max
import kotlin.math.min

/**
 * A custom views which allow to draw Signature.
 */
class SignatureView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Gets enableSign(true) on any touch event and enableSign(false) after clearSignature or a
     * cancelled gesture.
     */
    var signatureViewDelegate: SignatureViewDelegate? = null
    private var path = Path()
    private var paint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 8f
    }
    /**
     * Last touch point, used as the control point of the next curve segment.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private val dirtyRect = RectF()

    private var guidePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    private val guideY = 180f // Vertical position of the guide line

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
        // Draw the guide line
        canvas.drawLine(10f, guideY, width.toFloat() - 10f, guideY, guidePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eventX = event.x
        val eventY = event.y
        // Runs for every event, including cancel, before the cancel branch turns signing off
        // again.
        signatureViewDelegate?.enableSign(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(eventX, eventY)
                lastTouchX = eventX
                lastTouchY = eventY
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                resetDirtyRect(eventX, eventY)
                // Curves through the previous point to the midpoint of the two points. For
                // example, previous (0,0) and new (10,20) give control (0,0) and end (5,10), so
                // segments join smoothly.
                path.quadTo(lastTouchX, lastTouchY, (eventX + lastTouchX) / 2, (eventY + lastTouchY) / 2)
                lastTouchX = eventX
                lastTouchY = eventY
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                // Draws the last piece from the previous midpoint to the final touch point, which
                // quadTo alone leaves undrawn.
                path.lineTo(lastTouchX, lastTouchY)
                invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                // Clear the path if the action is canceled
                path.reset()
                signatureViewDelegate?.enableSign(false)
                invalidate()
            }
        }
        return true
    }

    private fun resetDirtyRect(eventX: Float, eventY: Float) {
        dirtyRect.left = min(lastTouchX, eventX)
        dirtyRect.right = max(lastTouchX, eventX)
        dirtyRect.top = min(lastTouchY, eventY)
        dirtyRect.bottom = max(lastTouchY, eventY)
    }

    /**
     * Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height. The white
     * fill gives a solid background, and draw runs onDraw, so the guide line appears in the
     * bitmap.
     */
    fun getSignatureBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        draw(canvas)
        return bitmap
    }


    /**
     * Clears the drawn signature.
     */
    fun clearSignature() {
        path.reset()
        signatureViewDelegate?.enableSign(false)
        invalidate()
    }

}
