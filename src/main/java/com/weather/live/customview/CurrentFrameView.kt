/*
 * Draws a rounded rectangle with a half-disc notch cut from the middle of its top edge, filled
 * with frameColor and then outlined in translucent white. The shape is built in onSizeChanged and
 * stored in viewPath, and onDraw draws nothing until it exists. The notch uses the radius current
 * at the last size change.
 */
package com.weather.live.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.weather.tools.commonutil.SizeUtils

class CurrentFrameView : View {
    private var rids: FloatArray

    var viewPath: Path? = null
    private var arcRect: RectF? = null
    private var viewWidth: Int = 0
    private var viewHeight: Int= 0
    private val strokColor = Color.parseColor("#36ffffff")
    var ceneterCircleRadius = SizeUtils.dp2px(40)
        set(value){
            if(field != value){
                field = value
                invalidate()
            }
        }
    private var paintInner = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = SizeUtils.dp2px(1).toFloat()
    }

    @ColorInt
    var frameColor = 0
        set(value) {
            if(field != value){
                field = value
                invalidate()
            }
        }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context!!, attrs, defStyle) {
        val r = SizeUtils.dp2px(8).toFloat()
        val b = SizeUtils.dp2px(2).toFloat()
        // Corner radii in top-left, top-right, bottom-right, bottom-left order as x,y pairs: 8 dp
        // on top, 2 dp at the bottom.
        rids = floatArrayOf(r, r, r, r, b, b, b, b)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        viewPath ?: return
        // Both passes share one paint, so style and color are set again before each draw.
        paintInner.style = Paint.Style.FILL
        paintInner.color = frameColor
        canvas?.run { drawPath(viewPath!!, paintInner) }
        paintInner.style = Paint.Style.STROKE
        paintInner.color = strokColor
        canvas?.run { drawPath(viewPath!!, paintInner) }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h


        // A circle centred on the middle of the top edge, so half of it lies above the view.
        arcRect = RectF(viewWidth / 2.0f - ceneterCircleRadius, - ceneterCircleRadius.toFloat(), viewWidth / 2.0f + ceneterCircleRadius, ceneterCircleRadius.toFloat())
        val path1 = Path().apply {
            arcRect?.run {
                // Sweeping from 180 down to 0 degrees traces the lower half, inside the view;
                // close() joins it along the top edge.
                addArc(this, 180f, -180f)
            }
            close()

        }

        val mainPath = Path().apply {
            addRoundRect(RectF(0.0f, 0.0f, viewWidth.toFloat(), viewHeight.toFloat()), rids, Path.Direction.CW)
            // Subtracts the half-disc; with a 40 dp radius the notch is 80 dp wide and 40 dp deep.
            op(path1, Path.Op.DIFFERENCE)
        }
        viewPath = mainPath
    }

}
