/*
 * Draws a vertical bar as a translucent rounded track with a gradient fill that rises from the
 * bottom to a percentage of the height, and can animate that percentage. The animator drives
 * progressValue by name through its setter, which rebuilds the fill rectangle and redraws.
 * onSizeChanged builds the track and the gradient, and rebuilds the fill if progress is already
 * above zero. onDraw paints only the rectangles that exist so far, and detaching cancels any
 * running animation.
 */
package com.weather.live.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.annotation.Keep

class VericalProgressBar : View {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    private var aimObj: ObjectAnimator? = null
    private val bottomColor = Color.parseColor("#078AED")
    private val topColor = Color.parseColor("#F15928")
    private var rect: RectF? = null
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var progressRect: RectF? = null
    private var paintOuter: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#16000000")
        style = Paint.Style.FILL
    }

    private var paintInner: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * ObjectAnimator in startAnim finds this setter by the string "progressValue", so the name and
     * the setter must stay reachable under that name.
     */
    @Keep
    var progressValue: Int = 0
        set(value) {
            if (value != field) {
                field = value
                // The value is read as a percent of the height, e.g. height 200 and value 30 give
                // top = 200 × 0.7 = 140, so the bottom 60 px are filled; before layout the height
                // is 0 and the rectangle is empty.
                progressRect = RectF(0f, height * (1f - field * 1f / 100f), width.toFloat(), height.toFloat())
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        // Half the width as the corner radius gives the track fully rounded ends.
        val hookRadius = (width / 2).toFloat()
        rect?.let { canvas.drawRoundRect(it, hookRadius, hookRadius, paintOuter) }
        progressRect?.let {
            // The corner radius is half of the larger side, e.g. a 40×60 fill gets radius 30.
            val br = it.width().coerceAtLeast(it.height()) / 2
            canvas.drawRoundRect(it, br, br, paintInner)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        viewWidth = w
        viewHeight = h
        // The gradient spans the whole view height, so a short fill shows only the colours near
        // the bottom.
        paintInner.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), topColor, bottomColor, Shader.TileMode.CLAMP)
        // At 0 the fill stays as it was; otherwise it is rebuilt because the setter used the old
        // height.
        if (progressValue > 0) {
            progressRect = RectF(0f, height * (1f - progressValue * 1f / 100f), width.toFloat(), height.toFloat())
        }
    }

    fun startAnim(targetValue: Int, duartiion: Long = 1000, delay: Long = 0) {
        if (progressValue == targetValue) {
            return
        }
        // Targets of 10 or less are applied at once, with no animation.
        if (targetValue <= 10) {
            aimObj?.cancel()
            progressValue = targetValue
            return
        }
        // Cancelling runs the old listener, which sets progressValue to the old target, so the new
        // animation starts from there.
        aimObj?.cancel()
        val objAnimator = ObjectAnimator.ofInt(this, "progressValue", progressValue, targetValue).apply {
            setDuration(duartiion)
            startDelay = delay
            addListener(object : AnimatorListenerAdapter() {
                // End and cancel both snap to the target, so an interrupted animation still leaves
                // the bar at its final value.
                override fun onAnimationEnd(animation: Animator?) {
                    try {
                        progressValue = targetValue
                    } catch (e: Exception) {

                    } catch (e: java.lang.OutOfMemoryError) {
                        System.gc()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                    try {
                        progressValue = targetValue
                    } catch (e: Exception) {

                    } catch (e: java.lang.OutOfMemoryError) {
                        System.gc()
                    }
                }
            })
        }
        aimObj = objAnimator
        objAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancleAnim()

    }

    /**
     * The cancel listener sets progress to the pending target rather than leaving it mid-way.
     */
    fun cancleAnim() {
        aimObj?.cancel()
    }
}
