/*
 * Draws a vertical bar whose gradient segment spans from minPercent to maxPercent of the height,
 * with higher fractions placed nearer the top. State flows the same way for every input: setting
 * maxPercent or minPercent, onSizeChanged and every progressValue change all run setupRect, which
 * refreshes rect and requests a redraw. setupRect returns early until both percents are set and
 * the size is non-zero. progressValue starts at 0, so the segment is collapsed to the midpoint of
 * the range until startAnim grows it toward both ends.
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

class MaxMinProgressBar: View {
    private lateinit var paintInner: Paint
    private lateinit var paintOuter: Paint
    private val bottomColor = Color.parseColor("#078AED")
    private val topColor = Color.parseColor("#E69981")
    private val bgColor = Color.parseColor("#16000000")

    private var bgRect : RectF? = null
    private var rect : RectF? = null

    /**
     * The default -1 blocks drawing until a caller assigns a value, which the setter clamps into
     * 0..1.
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
     * Converts the 0..100 progress into a scale factor for the segment's half-height. For example,
     * 25 gives 0.25.
     */
    fun getPrecentProgress(): Float {
        return this.progressValue / 100f
    }

    // The bar spreads out from the middle of the max/min range as progress grows
    private fun setupRect() {
        // Without both percents and a laid-out size there is nothing to place, so the rect is left
        // as it was.
        if (maxPercent < 0
            || minPercent < 0
            || viewHeight <= 0 || viewWidth <=0) {

            return
        }

        // Y grows downward, so the fraction is flipped: with height 100 and max 0.9, maxy is 10.
        val maxy = viewHeight * (1 - maxPercent)
        val miny = viewHeight * (1 - minPercent)

        // Example: height 100, max 0.9, min 0.3 gives maxy 10, miny 70, centre 40. At progress 50
        // the segment spans 25 to 55, and at 100 it spans 10 to 70.
        val centerY = (maxy + miny) / 2
        val topY = centerY - (centerY - maxy) * getPrecentProgress()
        val bottomY = centerY + (miny - centerY) * getPrecentProgress()
        if (rect == null) {
            // Left is set only here. Later calls move the vertical edges and the right edge.
            rect = RectF(0f, topY, viewWidth.toFloat(), bottomY)
        } else {
            // The right edge follows the current width, so a resize widens the segment along with
            // the track.
            rect!!.right = viewWidth.toFloat()
            rect!!.top = topY
            rect!!.bottom = bottomY
        }
        // postInvalidate requests the redraw, and it is allowed from any thread.
        postInvalidate()
    }

    /**
     * The !! makes a null context fail immediately. The paints are created in every constructor to
     * satisfy the lateinit fields.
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
            // Half the width is the corner radius, which rounds the ends of a narrow vertical bar.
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
        // The background track always covers the whole view and is rebuilt on each size change.
        bgRect = RectF(0F, 0F, w.toFloat(), h.toFloat())

        viewWidth = w
        viewHeight = h
        paintInner.run {
            // The gradient runs top to bottom over the full height, from topColor to bottomColor.
            shader = LinearGradient(0f, 0f, 0f, height.toFloat(), topColor, bottomColor, Shader.TileMode.CLAMP)
        }
        setupRect()
    }

    @Keep
    var progressValue: Int = 0
        set(value) {
            if (value == field) return
            field = value
            setupRect()
        }

    private var aimObj: ObjectAnimator? = null

    @JvmOverloads
    fun startAnim(targetValue: Int, duartiion: Long = 1000L, delay: Long = 0L) {
        if (this.progressValue == targetValue) return
        // Small targets of 10 or less are set directly without animation. Cancelling first stops
        // the old animator's cancel listener from overwriting the new value.
        if (targetValue <= 10) {
            aimObj?.cancel()
            this.progressValue = targetValue
            return
        }
        // The cancel listener snaps progressValue to the previous target, and ofInt reads that
        // value as the new start.
        aimObj?.run {
            cancel()
        }
        this.aimObj = ObjectAnimator.ofInt(this, "progressValue", this.progressValue, targetValue).apply {
            duration = duartiion
            startDelay = delay
            addListener(object : AnimatorListenerAdapter() {
                // The end and cancel listeners both force progressValue to the target. Exceptions
                // are swallowed, and an OutOfMemoryError triggers a gc request.
                override fun onAnimationEnd(animation: Animator?) {
                    try {
                        this@MaxMinProgressBar.progressValue = targetValue
                    } catch (e: Exception) {

                    } catch (e: OutOfMemoryError) {
                        System.gc()
                    }

                }

                override fun onAnimationCancel(animation: Animator?) {
                    try {
                        this@MaxMinProgressBar.progressValue = targetValue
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
        // Detaching cancels the animator, and its cancel listener leaves progressValue at the
        // target.
        cancleAnim()
    }

    fun cancleAnim() {
        aimObj?.run {
            cancel()
        }
    }
}
