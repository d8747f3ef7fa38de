/*
 * Draws a pill-shaped track filled with a left-to-right gradient of the given colors, and a round
 * knob whose centre follows progressValue. The track rectangle, the knob diameter and the gradient
 * are computed in onSizeChanged, so the gradient first appears after layout. Setting colors after
 * layout rebuilds the gradient at once. The knob is a black disc with a white disc drawn over it,
 * one dp smaller in radius, which leaves a thin black ring.
 */
package com.weather.live.customview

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
import com.weather.tools.commonutil.SizeUtils

class ColorsProgressBar : View {

    private var paddingedge = SizeUtils.dp2px(1)
    private var aqiCircleSize: Int = 0

    var colors: List<Int> = listOf()
        set(value) {
            field = value
            // Before layout the width is zero, so building is skipped here and done in
            // onSizeChanged instead.
            if (width > 0) buildGradient()
            invalidate()
        }

    private var paintOuter = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private var outerInner = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
    }
    private var innerInner = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    /**
     * Keeps the accessors under their own names when the code is shrunk, so they can still be
     * found by name.
     */
    @Keep var progressValue = 0F
        get() = field
        set(value) {
            // Redraws only when the value actually changes.
            if (value != field) {
                field = value
                invalidate()
            }
        }
    private var rect: RectF? = null
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)


    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            val r = (height / 2).toFloat()
            val a = (height / 2).toFloat() - paddingedge
            //画背景
            rect?.run {
                drawRoundRect(this, r, r, paintOuter)
            }

            //画滑块
            //滑块的实际位置
            val cent = (viewWidth - aqiCircleSize) * progressValue + r
            // progressValue from 0 to 1 moves the centre from r to viewWidth - aqiCircleSize + r;
            // with a 200x20 view, r is 10 and 0.5 gives 100, while 1 gives 190, so the knob
            // touches the right edge.
            drawCircle(cent, r, r, outerInner)
            drawCircle(cent, r, a, innerInner)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Inset by one dp at top and bottom, so the track is slightly thinner than the knob.
        rect = RectF(0F, paddingedge.toFloat(), width.toFloat(), height.toFloat() - paddingedge)
        viewWidth = w
        viewHeight = h
        // Knob diameter, the smaller of width and height.
        aqiCircleSize = Math.min(w, h)
        buildGradient()
    }

    /** The gradient is built on layout, and again when colors are set after layout. */
    private fun buildGradient() {
        if (colors.isNotEmpty()) {
            // Spaces the color stops evenly: with three colors the step is 0.5 and the stops are
            // 0, 0.5 and 1.
            val step = 1.0f / (colors.size - 1)
            val pos: FloatArray = colors.mapIndexed { index, i ->
                index * step
            }.toFloatArray()
            paintOuter.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, colors.toIntArray(), pos, Shader.TileMode.CLAMP)
        }

    }


}
