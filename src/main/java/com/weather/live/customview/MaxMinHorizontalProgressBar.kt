/*
 * Draws a horizontal bar as a translucent rounded track with a gradient-filled segment between the
 * fractions minPercent and maxPercent of the view's width. The size from onSizeChanged, the two
 * percent setters and the progressValue setter all feed setupRect, which recomputes the segment
 * and queues a redraw. No segment appears until both percents have been set and the view has a
 * non-zero size. startAnim moves progressValue through an ObjectAnimator that finds the property
 * by name, so the segment grows outward from the middle of the range.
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

class MaxMinHorizontalProgressBar: View {
    private lateinit var paintInner: Paint
    private lateinit var paintOuter: Paint
    private val bottomColor = Color.parseColor("#E69981")
    private val topColor = Color.parseColor("#078AED")
    private val bgColor = Color.parseColor("#16000000")

    private var bgRect : RectF? = null
    private var rect : RectF? = null

    /**
     * -1 means "not set yet" and makes setupRect bail out. The setter clamps to 0..1, so once
     * assigned the value never goes negative again.
     */
    var maxPercent: Float = -1f
        set(value) {
            if (field != value) {
                field = value.coerceAtMost(1f).coerceAtLeast(0f)
                setupRect()
            }
        }

    var minPercent: Float = -1f
        set(value) {
            if (field != value) {
                field = value.coerceAtMost(1f).coerceAtLeast(0f)
                setupRect()
            }
        }

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * progressValue is on a 0..100 scale, so 50 gives 0.5. Values outside that range are not
     * clamped here.
     */
    fun getPrecentProgress(): Float {
        return this.progressValue / 100f
    }

    // The bar spreads out from the middle of the max/min range as progress grows
    private fun setupRect() {
        // Any call before both percents are set or before layout gives a size does nothing.
        // onSizeChanged calls setupRect again later, so no update is lost.
        if (maxPercent < 0
            || minPercent < 0
            || viewHeight <= 0 || viewWidth <=0) {

            return
        }

        val maxx = viewWidth * maxPercent
        val minx = viewWidth * minPercent

        // Example: width 200, max 0.8, min 0.2 gives maxx 160, minx 40, centre 100. At progress
        // 50, leftX is 130 and rightX is 70. At 100 they reach 160 and 40.
        val centerX = (maxx + minx) / 2
        val leftX = centerX - (centerX - maxx) * getPrecentProgress()
        val rightX = centerX + (minx - centerX) * getPrecentProgress()
        // The rect is created once and then updated in place on each progress step. Top and bottom
        // keep the height from the first call.
        if (rect == null) {
            rect = RectF(rightX, 0f, leftX, viewHeight.toFloat())
        } else {
            rect!!.left = rightX
            rect!!.right = leftX
        }
        // postInvalidate queues a redraw and may be called off the main thread.
        postInvalidate()
    }

    /**
     * A null context throws here because of !!. Each constructor builds both paints itself, since
     * the lateinit fields are never set anywhere else.
     */
    constructor(context: Context?) : super(context!!) {
        this.paintInner = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        paintOuter = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = bgColor
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        paintInner = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        paintOuter = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = bgColor
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        paintInner = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        paintOuter = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = bgColor
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            // The corner radius is half the view's width, and the same radius is used for the
            // track and the segment.
            val radius = (width / 2).toFloat()
            bgRect?.run {
                drawRoundRect(bgRect!!, radius, radius, paintOuter)
            }
            rect?.run {
                drawRoundRect(rect!!, radius, radius, paintInner)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bgRect = RectF(0F, 0F, w.toFloat(), h.toFloat())

        viewWidth = w
        viewHeight = h
        paintInner.run {
            // The gradient runs left to right across the full width, so the segment's colour
            // depends on where it sits, not on its length.
            shader = LinearGradient(0f, 0f, width.toFloat(), 0f, topColor, bottomColor, Shader.TileMode.CLAMP)
        }
        setupRect()
    }

    @Keep
    var progressValue: Int = 100
        set(value) {
            if (value == field) return
            field = value
            setupRect()
        }

    private var aimObj: ObjectAnimator? = null

    @JvmOverloads
    fun startAnim(targetValue: Int, duartiion: Long = 1000L, delay: Long = 0L) {
        if (this.progressValue == targetValue) return
        // Targets of 10 or less jump straight to the value. The running animation is cancelled
        // first, because its cancel listener writes its own target and would otherwise overwrite
        // this one.
        if (targetValue <= 10) {
            cancleAnim()
            this.progressValue = targetValue
            return
        }
        // Cancelling fires onAnimationCancel, which sets progressValue to the old target. The new
        // animator therefore starts from that value, not from a mid-animation one.
        aimObj?.run {
            cancel()
        }
        this.aimObj = ObjectAnimator.ofInt(this, "progressValue", this.progressValue, targetValue).apply {
            duration = duartiion
            startDelay = delay
            addListener(object : AnimatorListenerAdapter() {
                // The exact target is written again when the animation ends. If it already
                // matches, the setter makes this a no-op.
                override fun onAnimationEnd(animation: Animator?) {
                    try {
                        this@MaxMinHorizontalProgressBar.progressValue = targetValue
                    } catch (e: Exception) {

                    } catch (e: OutOfMemoryError) {
                        System.gc()
                    }

                }

                override fun onAnimationCancel(animation: Animator?) {
                    try {
                        this@MaxMinHorizontalProgressBar.progressValue = targetValue
                    } catch (e: Exception) {

                    } catch (e: OutOfMemoryError) {
                        System.gc()
                    }
                }
            })
        }
        aimObj!!.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops the animator and, through its cancel listener, leaves
        // progressValue at the target.
        cancleAnim()
    }

    fun cancleAnim() {
        aimObj?.run {
            cancel()
        }
    }
}
