/*
 * Draws a wind-direction dial: a dashed ring, eight small ticks, four filled triangles at the
 * quarter points and a white arrow turned by angle degrees about the centre. onSizeChanged
 * computes the centre and radius and creates rect, and onDraw draws nothing until rect exists.
 * Each mark is drawn pointing straight up in unrotated coordinates, and the canvas is rotated
 * about the centre between save and restore to place it. Setting angle redraws only when the value
 * changes.
 */
package com.weather.live.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.obbenex.weather.R
import com.weather.tools.commonutil.SizeUtils

class WindDashboardView : View {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    private val startAngle = 135f
    private val sweepAngle = 270f
    private val tickStrokeWidth = SizeUtils.dp2px(6)
    private var rect: RectF? = null
    private var radius: Int = 0
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private val pointLength = SizeUtils.dp2px(8)
    private val arrowWidth = SizeUtils.dp2px(2.5f)
    /**
     * Gap kept between the ring and the nearer view edge.
     */
    private var paddingedge = SizeUtils.dp2px(6)
    /**
     * Degrees the arrow turns clockwise about the centre; 0 points the arrowhead up.
     */
    var angle: Float = 0.0f
        get() = field
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private lateinit var paint: Paint
    private lateinit var pointPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var arrowPaint: Paint

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = tickStrokeWidth.toFloat()
            // A 6 dp stroke broken into 1.5 dp dashes and 1.5 dp gaps draws the ring as fine
            // radial stripes.
            color = Color.parseColor("#33ffffff")
            val lineLength = SizeUtils.dp2px(1.5f).toFloat()
            pathEffect = DashPathEffect(floatArrayOf(lineLength, lineLength), 0f)
        }
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = resources.getColor(R.color.transparent_60p)
        }
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.dp2px(1.5f).toFloat()
            color = resources.getColor(R.color.transparent_60p)
        }
        arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = arrowWidth.toFloat()
            color = Color.WHITE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // rect is set only after the first size change, so centre and radius are known before
        // anything is drawn.
        rect ?: return
        drawAre(canvas)
        drawLines(canvas)
        drawPoint(canvas, 0f)
        drawPoint(canvas, 90f)
        drawPoint(canvas, 180f)
        drawPoint(canvas, 270f)
        drawArrow(canvas, angle)
    }

    /**
     * 1..11 without multiples of 3 gives 30, 60, 120, 150, 210, 240, 300 and 330 degrees, which
     * skips the quarter points where the triangles sit.
     */
    private fun drawLines(canvas: Canvas) {
        (1 until 12).filter { it % 3 != 0 }.map { it * 30f }.forEach { drawLine(canvas, it) }
    }

    private fun drawAre(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, radius.toFloat(), paint)
    }

    private fun drawArrow(canvas: Canvas, rotate: Float) {
        canvas.save()
        canvas.rotate(rotate, centerX, centerY)
        val arrowHeight = SizeUtils.dp2px(8)
        val arrowWidth = SizeUtils.dp2px(4).toFloat()
        val lineHeight = SizeUtils.dp2px(32).toFloat()
        val lastLineHeight = SizeUtils.dp2px(28).toFloat()
        //linePaintLength
        val linePaintLength = SizeUtils.dp2px(3)
        // draw arrow
        val arrowPath = Path()
        // The chevron half-width is 8 dp × 0.65 = 5.2 dp; its tip is 4 dp below the top edge and
        // its arms end at 12 dp.
        var offset = arrowHeight * 0.65f
        arrowPath.moveTo(centerX - offset, arrowHeight.toFloat() + arrowWidth)
        arrowPath.lineTo(centerX, arrowWidth)
        arrowPath.lineTo(centerX + offset, arrowHeight.toFloat() + arrowWidth)
        canvas.drawPath(arrowPath, arrowPaint)
        // draw line
        canvas.drawLine(centerX, arrowWidth, centerX, arrowWidth + lineHeight, arrowPaint)
        // draw last point
        canvas.drawCircle(centerX, viewHeight - arrowWidth - linePaintLength, linePaintLength.toFloat(), arrowPaint)
        //draw last line
        val y = viewHeight - arrowWidth - linePaintLength * 2f
        canvas.drawLine(centerX, y - lastLineHeight, centerX, y, arrowPaint)
        canvas.restore()
    }

    private fun drawLine(canvas: Canvas, rotate: Float) {
        canvas.save()
        canvas.rotate(rotate, centerX, centerY)
        // The tick starts 2 dp outside the circle and runs 6 dp inward, so it crosses the dashed
        // ring.
        val y = centerY - radius - SizeUtils.dp2px(2)
        canvas.drawLine(centerX, y, centerX, y + tickStrokeWidth, linePaint)
        canvas.restore()
    }

    private fun drawPoint(canvas: Canvas, rotate: Float) {
        canvas.save()
        canvas.rotate(rotate, centerX, centerY)
        val path = Path()
        // The triangle tip touches the view top and its base is 8 dp lower and 10.4 dp wide; on a
        // non-square view the rotated side triangles sit at distance centerY from the centre, not
        // at the edge.
        path.moveTo(centerX, 0f)
        path.lineTo(centerX - pointLength * 0.65f, pointLength.toFloat())
        path.lineTo(centerX + pointLength * 0.65f, pointLength.toFloat())
        path.close()
        canvas.drawPath(path, pointPaint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // For example, a 200×240 view gives radius 100 minus 6 dp, centred on the middle of the
        // view.
        radius = Math.min(w, h) / 2 -  paddingedge
        centerX = viewWidth / 2f
        centerY = viewHeight / 2f

        rect = RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius)

    }
}
