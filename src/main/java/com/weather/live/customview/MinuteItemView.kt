package com.weather.live.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * One minute of the precipitation chart: a bar rising from the bottom, its height the radar
 * reflectivity (dBZ) and its colour the precipitation type.
 */
class MinuteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()
    private var type = TYPE_NONE
    private var progressValue = 0f

    /**
     * 0 rain, 1 snow, 2 ice, 3 mixed, 4 none, as MinuteChartAdapter maps them.
     */
    fun setType(type: Int) {
        if (type != this.type) {
            this.type = type
            invalidate()
        }
    }

    /**
     * Reflectivity in dBZ. 0 or less draws nothing; MAX_DBZ and above fill the whole height.
     */
    fun setProgressValue(value: Float) {
        if (value != progressValue) {
            progressValue = value
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progressValue <= 0f) return
        val fraction = (progressValue / MAX_DBZ).coerceIn(0f, 1f)
        val h = height - paddingTop - paddingBottom
        // With a 100 px tall view and 30 dBZ, the bar covers the bottom 40 px.
        rect.set(
            paddingLeft.toFloat(),
            height - paddingBottom - h * fraction,
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        paint.color = when (type) {
            TYPE_RAIN -> Color.parseColor("#4FA3F7")
            TYPE_SNOW -> Color.parseColor("#E8F1FA")
            TYPE_ICE -> Color.parseColor("#B388FF")
            TYPE_MIX -> Color.parseColor("#80CBC4")
            else -> Color.parseColor("#90A4AE")
        }
        canvas.drawRect(rect, paint)
    }

    companion object {
        private const val TYPE_RAIN = 0
        private const val TYPE_SNOW = 1
        private const val TYPE_ICE = 2
        private const val TYPE_MIX = 3
        private const val TYPE_NONE = 4
        private const val MAX_DBZ = 75f
    }
}
