/*
 * Draws an hourly temperature chart from a list of forecast entries, one point per entry, with
 * evenly spaced x values and y values scaled between the highest and lowest temperature. Setting
 * `data` or changing `unit` invalidates the view, and every `onDraw` rebuilds the shared `points`
 * list and the `maxTempPoint`/`minTempPoint` references through `setupPoints` before any drawing.
 * The draw helpers then read those points in a fixed order: dashed guide lines, a spline curve
 * with a gradient fill underneath, dots, and temperature labels. The fill's gradient is created in
 * `onSizeChanged`, so it depends on the view height. `isRealFeal` picks the "real feel" fields
 * instead of the plain temperature fields.
 */
package com.weather.live.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.service.weather.api.forecast.HourlyForecastBean
import com.util.Cubic
import com.weather.tools.commonutil.SizeUtils

import java.util.Collections

class WeatherHoursChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val DEFAULT_LINE_COLOR = Color.parseColor("#E69981")
    private val DEFAULT_POINT_COLOR = 0xFFFFFFFF.toInt()
    private val DEFAULT_BIG_POINT_COLOR = 0x88FFFFFF.toInt()
    private val DEFAULT_TEXT_COLOR = 0xFFFFFFFF.toInt()
    private val DEFAULT_DASH_LINE_COLOR = 0x9AFFFFFF.toInt()

    /**
     * Number of straight segments each spline piece is split into when the curve is drawn.
     */
    private val STEPS = 20//一段的分割数
    private val OTHER_TEMP_COLOR = Color.TRANSPARENT
    private val MAX_TEMP_COLOR = Color.parseColor("#FF9800")
    private val MIN_TEMP_COLOR = Color.parseColor("#078AED")

    private val pointColor = DEFAULT_POINT_COLOR
    private val tempTextColor = DEFAULT_TEXT_COLOR
    private val lineColor = DEFAULT_LINE_COLOR
    private val dashedLineColor = DEFAULT_DASH_LINE_COLOR

    private val fontSize = SizeUtils.sp2px(12F)
    private val textMargin = SizeUtils.dp2px(12)
    private val bottomPadding = SizeUtils.dp2px(12)
    private val pointRadius = SizeUtils.dp2px(2)
    private val pointBigRadius = SizeUtils.dp2px(4)
    private val textBgPadding = SizeUtils.dp2px(4)
    /**
     * Horizontal inset kept on both the left and right edges before the first and last point.
     */
    private val slidePadding = SizeUtils.dp2px(26)//在这里也是paddingX
    private val minDashedLineLength = SizeUtils.dp2px(12)
    private val triangleLength = SizeUtils.dp2px(10)
    /**
     * One point per data entry, in the same order as `data`; it is cleared and refilled by
     * `setupPoints` on every draw.
     */
    private val points = mutableListOf<Point>()
    /**
     * Set to the point with the smallest y (highest on screen), while `minTempPoint` gets the
     * largest y; `drawTextBackground` matches them by identity.
     */
    private var maxTempPoint: Point? = null
    private var minTempPoint: Point? = null

    private lateinit var pointPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var tempPaint: Paint
    private lateinit var dashedLinePaint: Paint
    private lateinit var charPaint: Paint
    private lateinit var textBgPaint: Paint

    private var viewWidth = 0
    private var viewHeight =0

    /**unit: 0 代表摄氏度，1 代表华氏度*/
    var unit: Int = 0
        set(value) {
            // Redraws only when the unit actually changes.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Read by `setupPoints` and `drawTemp`; setting it does not invalidate, so the change appears
     * on the next draw.
     */
    var isRealFeal:Boolean=false

    var data: List<HourlyForecastBean>? = null
        get() = field
        set(data) {
            field = data
            invalidate()
        }

    val count: Int
        get() = if (data == null) 0 else data!!.size

    init {
        init(context)
    }

    private fun init(context: Context) {
        initPaints(context)
    }

    private fun initPaints(context: Context) {
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = pointColor
            style = Paint.Style.FILL
        }
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            strokeWidth = SizeUtils.dp2px(1).toFloat()
            style = Paint.Style.STROKE
            isDither = true
        }
        tempPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = tempTextColor
            textSize = fontSize.toFloat()
        }
        dashedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dashedLineColor
            strokeWidth = SizeUtils.dp2px(0.5F).toFloat()
            style = Paint.Style.STROKE
            isDither = true
            val dashLength = SizeUtils.dp2px(2).toFloat()
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 1F)
        }
        charPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isDither = true
        }
        textBgPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isDither = true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stores the size used for point layout and creates a vertical gradient spanning the full
        // view height for the area fill paint.
        viewWidth = w
        viewHeight = h
        charPaint.shader = LinearGradient(
            0F, 0F, 0F, viewHeight.toFloat(),
            Color.parseColor("#E69981"), Color.TRANSPARENT, Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Points are recomputed before every draw; each helper then draws over the previous one,
        // so labels end up on top.
        setupPoints()
        if (!points.isEmpty()) {
            drawDashedLine(canvas)
            drawCurve(canvas)
            drawPoints(canvas)
            drawTemp(canvas)
        }
    }

    /**
     * 开始布局需要渲染的点
     */
    private fun setupPoints() {
        // With no data the list is emptied, so `onDraw` draws nothing.
        if (data == null || data!!.isEmpty()) {
            points.clear()
            return
        }
        var maxT: Int = 0
        // Extremes are picked by the raw value and then truncated toward zero, so 29.7 becomes a
        // `maxT` of 29.
        var minT: Int = 0
        if (isRealFeal) {
            maxT = data!!.maxByOrNull {
                it.realFeelTempC
            }!!.realFeelTempC.toInt()
            minT = data!!.minByOrNull {
                it.realFeelTempC
            }!!.realFeelTempC.toInt()
        } else {
            maxT = data!!.maxByOrNull {
                it.tempC
            }!!.tempC.toInt()
            minT = data!!.minByOrNull {
                it.tempC
            }!!.tempC.toInt()
        }

        var average = 0
        if (isRealFeal) {
            data!!.forEach {
                average += it.realFeelTempC.toInt()
            }
        } else {
            data!!.forEach {
                average += it.tempC.toInt()
            }
        }
        // This is an integer mean of truncated values, e.g. 20, 21, 21 gives 62 / 3 = 20.
        average /= data!!.size

        // True when every truncated temperature is equal; all points are then centred vertically,
        // which also keeps `maxT - minT` out of the division below.
        val onePoint = maxT == minT && average == maxT

        points.clear()
        val dw =
            (viewWidth - slidePadding * 2 - pointBigRadius) / (data!!.size - 1).coerceAtLeast(1)
        for (index in 0..data!!.lastIndex) {
            val dx = slidePadding + pointBigRadius / 2 + dw * index
            if (onePoint) {
                points.add(Point(dx, viewHeight / 2))
            } else {
                // Leaves room above the highest point for its label, and below the lowest point
                // for the label-sized gap plus the dashed-line stub.
                val topPadding = fontSize + textMargin + bottomPadding - pointBigRadius / 2
                val bottomPadding =
                    fontSize + textMargin + bottomPadding + pointBigRadius / 2 + minDashedLineLength
                val validHeight = viewHeight - bottomPadding
                val deltaY =
                    (validHeight * (maxT - (if (isRealFeal) data!![index].realFeelTempC else data!![index].tempC)) / (maxT - minT)).toInt()
                val dy = topPadding + deltaY
                points.add(Point(dx, dy))
            }
        }

        maxTempPoint = Collections.min(points) { p1, p2 ->
            p1.y - p2.y
        }
        minTempPoint = Collections.max(points) { p1, p2 ->
            p1.y - p2.y
        }
    }


    private fun drawTextBackground(canvas: Canvas, point: Point, text: String) {
        // Drawing stops until points and data have the same count.
        if (data == null || points.size != data!!.size) {
            return
        }
        val color = when {
            // The minimum is checked first, so if one point is both the highest and the lowest it
            // gets the minimum colour; all other labels get a transparent background.
            point === minTempPoint -> MIN_TEMP_COLOR
            point === maxTempPoint -> MAX_TEMP_COLOR
            else -> OTHER_TEMP_COLOR
        }
        textBgPaint.setColor(color)

        val rect = Rect()
        tempPaint.getTextBounds(text, 0, text.length, rect)

        val left = point.x - rect.width() / 2 - textBgPadding
        val right = point.x + rect.width() / 2 + textBgPadding
        // The label baseline sits at `point.y - textMargin - pointBigRadius / 2`, so the box rises
        // one text height above it plus padding.
        val top = point.y - textMargin - pointBigRadius / 2 - rect.height() - textBgPadding
        val bottom = top + rect.height() + textBgPadding * 2
        val f=RectF()
            f.set(left.toFloat(),top.toFloat(),right.toFloat(),bottom.toFloat())
        canvas.drawRoundRect(f,SizeUtils.dp2px(3)
            .toFloat(),SizeUtils.dp2px(3).toFloat(),textBgPaint)

        val path = Path()
        path.moveTo((point.x - triangleLength / 2).toFloat(), bottom.toFloat())
        path.lineTo((point.x + triangleLength / 2).toFloat(), bottom.toFloat())
        // The pointer tip lies `triangleLength * π/6` (about 0.52 times the length) below the box,
        // e.g. 15.7 px for a 30 px length.
        path.lineTo(
            point.x.toFloat(),
            (bottom + triangleLength * Math.toRadians(30.0)).toFloat()
        )
        path.lineTo((point.x - triangleLength / 2).toFloat(), bottom.toFloat())
        path.close()
        canvas.drawPath(path, textBgPaint)
    }


    /**
     * 画底部横向虚线以及每个点向下的竖直虚线
     */
    private fun drawDashedLine(canvas: Canvas) {
        if (data == null || points.size != data!!.size) {
            return
        }
        val startX = points[0].x
        val endX = points[points.lastIndex].x
        // The baseline sits `minDashedLineLength` below the lowest point on screen; `drawCurve`
        // uses the same y for the bottom of its fill.
        val y =
            Collections.max(points) { p1, p2 -> p1.y - p2.y }.y + minDashedLineLength
        val path = Path()
        path.moveTo(startX.toFloat(), y.toFloat())
        path.lineTo(endX.toFloat(), y.toFloat())


        canvas.drawPath(path, dashedLinePaint)

        // The same path is reset and reused for each vertical drop line from a point to the
        // baseline.
        points.forEach {
            path.reset()
            path.moveTo(it.x.toFloat(), it.y.toFloat())
            path.lineTo(it.x.toFloat(), y.toFloat())
            canvas.drawPath(path, dashedLinePaint)
        }
    }

    /**
     * 描点
     */
    private fun drawPoints(canvas: Canvas) {
        if (data == null || points.size != data!!.size) {
            return
        }
        for (pt in points) {
            // Both circles share one paint, so the colour is set again before each circle: first
            // the large translucent ring, then the small opaque dot over it.
            pointPaint.color = DEFAULT_BIG_POINT_COLOR

            canvas.drawCircle(
                pt.x.toFloat(),
                pt.y.toFloat(),
                pointBigRadius.toFloat(),
                pointPaint
            )

            pointPaint.color = DEFAULT_POINT_COLOR

            canvas.drawCircle(pt.x.toFloat(), pt.y.toFloat(), pointRadius.toFloat(), pointPaint)
        }
    }

    /**
     * 絮絮叨叨的显示温度的地方
     */
    private fun drawTemp(canvas: Canvas) {
        if (data == null || points.size != data!!.size) {
            return
        }
        for (index in 0..data!!.lastIndex) {
            // Unit 0 uses the Celsius fields and any other value uses the Fahrenheit fields;
            // values are truncated, so 21.8 shows as "21°".
            var text : String =   if ( unit == 0) {
                "${  if(isRealFeal) data!![index].realFeelTempC.toInt() else  data!![index].tempC.toInt() }°"
            }else{
                "${  if(isRealFeal )data!![index].realFeelTempF.toInt() else  data!![index].tempF.toInt() }°"
            }
            val width = tempPaint.measureText(text)
            val point = points[index]
            // The background is drawn first so the text stays visible; the text x is shifted by
            // half its measured width to centre it on the point.
            drawTextBackground(canvas, point, text)
            canvas.drawText(
                text,
                (points[index].x - width / 2).toFloat(),
                (points[index].y - textMargin - pointBigRadius / 2).toFloat(),
                tempPaint
            )
        }
    }

    /**
     * Builds one spline for the x values and one for the y values, both driven by the same step
     * parameter, and approximates each piece with `STEPS` lines.
     */
    private fun drawCurve(canvas: Canvas) {

        val xs: MutableList<Float> = mutableListOf()
        val ys: MutableList<Float> = mutableListOf()
        points.forEach {
            xs.add(it.x.toFloat())
            ys.add(it.y.toFloat())
        }

        // With fewer than three points neither the curve nor its fill is drawn.
        if (xs.size <= 2 || ys.size <= 2)
            return

        val xSpline: List<Cubic> = calculate(xs)
        val ySpline: List<Cubic> = calculate(ys)

        val path1 = Path()
        val path2 = Path()

        // The path starts at the first piece evaluated at 0.
        path1.moveTo(xSpline[0].eval(0F), ySpline[0].eval(0F))
        for (index in 0..xSpline.lastIndex) {
            for (step in 1..STEPS) {
                val u = step.toFloat() / STEPS.toFloat()

                val x = xSpline[index].eval(u)
                val y = ySpline[index].eval(u)

                path1.lineTo(x, y)
            }
        }

        // Same baseline as the dashed line, so the fill ends exactly on it.
        val y =
            Collections.max(points) { p1, p2 -> p1.y - p2.y }.y + minDashedLineLength

        // 曲线下方的渐变填充区域
        path2.moveTo(xSpline[0].eval(0F), ySpline[0].eval(0F))
        // The lines to the baseline continue from the curve's end point, and closing the path
        // returns to its start, which encloses the area under the curve.
        path2.addPath(path1)
        path2.lineTo(points.last().x.toFloat(), y.toFloat())
        path2.lineTo(points.first().x.toFloat(), y.toFloat())
        path2.close()

        // The fill is drawn before the stroke so the line stays on top of it.
        canvas.drawPath(path2, charPaint)
        canvas.drawPath(path1, linePaint)
    }

    /**
     * Calculate a cubic series based on one axis' data set.
     * 计算曲线的样条函数
     *
     * @param x x axis or y axis
     * @return X series of cubic function y = k1 * x3 + k2 * x2 + k3 * x + k4
     */
    private fun calculate(x: List<Float>): List<Cubic> {
        // Solves the tridiagonal system of a natural cubic spline: `g` and `w` do forward
        // elimination, and `p` gets the derivative at each sample by back substitution. It returns
        // `size - 1` pieces, e.g. 24 values give 23 cubics and 23 * 20 = 460 drawn segments.
        val size = x.size
        val n = size - 1

        val g = FloatArray(n + 1)
        val w = FloatArray(n + 1)
        val p = FloatArray(n + 1)

        // The reciprocal pivots come from a diagonal of 2 at both ends and 4 in the middle; e.g.
        // g[1] = 1 / (4 - 0.5) ≈ 0.286.
        g[0] = 0.5F
        for (index in 1..n - 1) {
            g[index] = 1F / (4F - g[index - 1])
        }
        g[n] = 1F / (2F - g[n - 1])

        w[0] = 3F * (x[1] - x[0]) * g[0]
        for (index in 1..n - 1) {
            w[index] = (3F * (x[index + 1] - x[index - 1]) - w[index - 1]) * g[index]
        }
        w[n] = (3F * (x[n] - x[n - 1]) - w[n - 1]) * g[n]

        p[n] = w[n]
        for (index in n - 1 downTo 0) {
            p[index] = w[index] - g[index] * p[index + 1]
        }


        val cubicAxes: MutableList<Cubic> = mutableListOf()
        // Each piece's coefficients come only from its two end values and the two end derivatives,
        // so neighbouring pieces share a value and a slope at their joint.
        for (i in 0..n - 1) {
            cubicAxes.add(
                Cubic(
                    x[i], p[i],
                    3F * (x[i + 1] - x[i]) - 2F * p[i] - p[i + 1],
                    2F * (x[i] - x[i + 1]) + p[i] + p[i + 1]
                )
            )
        }

        return cubicAxes.toList()
    }
}
