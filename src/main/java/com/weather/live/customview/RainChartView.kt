/*
 * Plots a list of float values as a smooth curve with a gradient fill, a vertical dashed drop from
 * each point to a common baseline, a two-tone dot on each point and a text label above it. Each
 * onDraw maps the values to pixel points, then draws the dashed lines, curve, dots and labels in
 * that order. Every drawing step reveals only content whose x is at or left of progressValue
 * percent of the view width. startAnim drives progressValue from 0 to a target through an
 * ObjectAnimator. Each dot starts its own grow animation the first time it is revealed, and
 * cancleAnim resets that per-dot state.
 */
package com.weather.live.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.util.Cubic
import com.weather.tools.commonutil.SizeUtils
import java.util.Collections
import java.util.LinkedList

/**
 * The paints are built in the init block, so they exist before any outside caller can use the
 * lineColor setter, which writes to linePaint.
 */
class RainChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val DEFAULT_BIG_POINT_COLOR = Color.parseColor("#aaffffff")
    private val DEFAULT_TEXT_COLOR : Int = Color.parseColor("#ffffffff")
    private val DEFAULT_DASH_LINE_COLOR : Int = Color.parseColor("#65ffffff")

    /**
     * Number of straight segments used to sample each cubic piece of the curve.
     */
    private val STEPS = 20
    private var isAnimating = false
    /**
     * Public with a setter so ObjectAnimator can drive it by the property name "progressValue".
     * Each change redraws the view, and progress 0 draws nothing.
     */
    var progressValue: Int = 0
        set(value) {
            if (progressValue == value) return
            field = value
            invalidate()
        }

    private val tempTextColor: Int = DEFAULT_TEXT_COLOR
    private val dashedLineColor: Int = DEFAULT_DASH_LINE_COLOR
    private val fontSize = SizeUtils.sp2px(14f)
    private val textMargin = SizeUtils.dp2px(12)
    private val bottomPadding = SizeUtils.dp2px(12)
    private val pointRadius = SizeUtils.dp2px(3.5f)
    private val pointBigRadius = SizeUtils.dp2px(5)
    private val slidePadding = SizeUtils.dp2px(26)
    private val minDashedLineLength = SizeUtils.dp2px(12)

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var maxTempPoint: Point? = null
    private var minTempPoint: Point? = null

    private lateinit var pointPaint: Paint
    private lateinit var tempPaint: Paint
    private lateinit var charPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var dashedLinePaint: Paint
    private lateinit var textBgPaint: Paint

    /**
     * Raw values. points is rebuilt from these on every draw, so changing the list or the view
     * size needs only a redraw.
     */
    private var data: List<Float>? = null
    private val points: ArrayList<Point> = ArrayList<Point>()

    private var animObj: ObjectAnimator? = null

    private val dotAnimList: MutableList<ValueAnimator> = arrayListOf()
    /**
     * Keyed by point index: dopSizeMap holds the dot's current scale from 0.2 to 1.0, and
     * dopAnimMap marks dots whose grow animation has already started.
     */
    private val dopSizeMap = mutableMapOf<Int, Float>()
    private val dopAnimMap = mutableMapOf<Int, Boolean>()

    /**
     * Fraction of the width revealed; progressValue 50 on a 1000 px wide view reveals points with
     * x <= 500.
     */
    private val precentProgress:Float
    get() = progressValue / 100f

    init {
        init(context)
    }

    private fun init(context: Context) {
        initPaints(context)
    }

    private fun initPaints(context: Context) {
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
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
            strokeWidth = SizeUtils.dp2px(0.5f).toFloat()
            style = Paint.Style.STROKE
            isDither = true
            pathEffect = DashPathEffect(floatArrayOf(SizeUtils.dp2px(2).toFloat(), SizeUtils.dp2px(2).toFloat()), 1f)
        }

        textBgPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isDither = true
        }

        charPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isDither = true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Vertical gradient from lineColor at the top to transparent at the bottom, used to fill
        // the area under the curve.
        charPaint.shader = LinearGradient(0f, 0f, 0f, viewHeight.toFloat(), lineColor, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setupPoints()
        // Nothing is drawn while progress is 0 or there is no data.
        if (points.isNotEmpty() && progressValue > 0) {
            drawDashedLine(canvas)
            drawCurve(canvas)
            drawPoints(canvas)
            drawTemp(canvas)
        }
    }

    /**
     * Maps each value to a Point: x is spread evenly across the padded width, and y places the
     * largest value nearest the top, because screen y grows downward.
     */
    private fun setupPoints() {
        if (data == null || data!!.isNullOrEmpty()) {
            points.clear()
            return
        }
        val max = data!!.maxOrNull()!!
        val min = data!!.minOrNull()!!
        val avg = data!!.sum() / data!!.size
        // True only when all values are equal; those points are placed at mid-height, which also
        // avoids dividing by max - min = 0 below.
        val isStraight = (avg == min && avg == max)

        points.clear()
        // Integer step between points; if 829 px remain for 5 values, pw = 829 / 4 = 207. With a
        // single value the divisor is clamped to 1.
        val pw = ((viewWidth - slidePadding * 2 - pointBigRadius)) / 1.coerceAtLeast(data!!.size - 1)
        for (position in data!!.indices) {
            val x = slidePadding + pointBigRadius / 2 + pw * position
            if (isStraight) {
                val y = viewHeight / 2
                points.add(Point(x, y))
            } else {
                val rawHeightUsed = fontSize + textMargin + bottomPadding - pointBigRadius / 2
                val rawHeightFree = viewHeight - fontSize - textMargin - bottomPadding - pointBigRadius / 2 - minDashedLineLength
                // Linear mapping: the value equal to max lands at rawHeightUsed, min lands
                // rawHeightFree lower. With max 10, min 2 and value 6, the point is half of
                // rawHeightFree below rawHeightUsed.
                val y = rawHeightUsed + (rawHeightFree * (max - data!![position]) / (max - min)).toInt()
                points.add(Point(x, y))
            }
        }
        // The smallest y is the highest point on screen, so it holds the largest value; the
        // largest y holds the smallest value.
        maxTempPoint = Collections.min(points) { o1: Point, o2: Point -> o1.y - o2.y }
        minTempPoint = Collections.max(points) { o1: Point, o2: Point -> o1.y - o2.y }
    }

    private fun drawDashedLine(canvas: Canvas) {
        if (data == null || points.size != data!!.size) return

        val x1 = points[0].x
        val x2 = points[points.size - 1].x
        // Baseline: minDashedLineLength below the lowest point on screen, so even that point gets
        // a visible dash.
        val max = (Collections.max(points) { lhs: Point, rhs: Point -> lhs.y - rhs.y }.y + minDashedLineLength)

        val path = Path()
        path.moveTo(x1.toFloat(), max.toFloat())
        path.lineTo(x2.toFloat(), max.toFloat())


        for (point in points) {
            // The path is reset for each point so every dash is drawn as its own vertical segment.
            if (point.x <= precentProgress * viewWidth) {
                path.reset()
                path.moveTo(point.x.toFloat(), point.y.toFloat())
                path.lineTo(point.x.toFloat(), max.toFloat())
                canvas.drawPath(path, dashedLinePaint)
            }
        }
    }

    private fun drawPoints(canvas: Canvas) {
        if (data == null || points.size != data!!.size) return


        for ( (i,point) in points.withIndex()) {
            if (point.x <= precentProgress * viewWidth) {
                pointPaint.color = DEFAULT_BIG_POINT_COLOR
                // Each dot starts its grow animation only once, until cancleAnim clears the map.
                if (!isDotStartedAnim(i)) {
                    dopAnimMap[i] = true
                    startDropAnim(i)
                }
                // While animating, a dot without a recorded scale yet starts at 0.2
                val size = if (isAnimating) {
                    dopSizeMap[i] ?: 0.2f
                } else {
                    1f
                }

                // Two concentric circles share one paint, so its color is switched between them
                // and set back at the start of each iteration.
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), pointBigRadius * size, pointPaint)
                pointPaint.color = lineColor
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), pointRadius * size, pointPaint)

            }
        }
    }

    private fun isDotStartedAnim(postion: Int): Boolean {
        return dopAnimMap[postion] ?: false
    }

    private fun startDropAnim(postion: Int) {

        // Scale runs from 20 to 100 and is stored as 0.2 to 1.0; the stored value is read on the
        // next draw while the progress animation runs.
        val animator = ValueAnimator.ofInt(20, 100)
        animator.duration = 500
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            dopSizeMap[postion] = value / 100f
        }

        animator.start()
        dotAnimList.add(animator)
    }

    private fun drawTemp(canvas: Canvas) {
        if (data == null || points.size != data!!.size) return

        for (index in data!!.indices) {
            // Float.toString gives labels such as "2.5", or "3.0" for a whole number.
            val temp: String = data!![index].toString()
            val measureText = tempPaint.measureText(temp)
            if (points[index].x <= precentProgress * viewWidth) {
                // Centers the label on the point and puts its baseline textMargin plus half the
                // big dot radius above it.
                val x = points[index].x - measureText / 2
                val y = points[index].y - textMargin - pointBigRadius / 2
                canvas.drawText(temp, x.toFloat(), y.toFloat(), tempPaint)
            }
        }
    }

    var lineColor: Int = 0
        set(value) {
            if (field == value) return
            field = value
            linePaint.color = value
            // Before the first size is known the gradient is skipped; onSizeChanged builds it once
            // the height exists.
            if (viewHeight > 0) {
                charPaint.shader = LinearGradient(0f, 0f, 0f, viewHeight.toFloat(), lineColor, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            }
            postInvalidate()
        }

    private fun drawCurve(canvas: Canvas) {
        val dataX = ArrayList<Float>()
        val dataY = ArrayList<Float>()
        for (point in points) {
            dataX.add(point.x.toFloat())
            dataY.add(point.y.toFloat())
        }

        // Needs at least three points; with fewer, no curve or fill is drawn.
        if (dataX.size > 2 && dataY.size > 2) {
            // X and Y are splined separately against the point index, giving a parametric curve
            // through every point.
            val cubicX = calculate(dataX)
            val cubicY = calculate(dataY)
            val path = Path()
            val pathFill = Path()

            path.moveTo(cubicX[0].eval(0f), cubicY[0].eval(0f))


            // The curve stops at the revealed width and never runs past the last point.
            val maxX = (viewWidth * precentProgress).coerceAtMost(points.last().x.toFloat())
            for (i in 0 until cubicX.size) {
                for (j in 1..STEPS) {
                    val u = j.toFloat() / STEPS.toFloat()
                    val px = cubicX[i].eval(u)
                    val py = cubicY[i].eval(u)
                    // Samples beyond maxX are dropped; earlier samples stay, so the revealed part
                    // of the curve is kept.
                    if (px <= maxX) {
                        path.lineTo(px, py)
                    }
                }
            }

            // Same baseline as the dashed lines, so the fill ends where the dashes end.
            val max = Collections.max(points) { lhs: Point, rhs: Point -> lhs.y - rhs.y }.y + minDashedLineLength
            pathFill.moveTo(cubicX[0].eval(0f), cubicY[0].eval(0f))
            pathFill.addPath(path)
            pathFill.lineTo(maxX, max.toFloat())
            pathFill.lineTo(points.first().x.toFloat(), max.toFloat())
            pathFill.close()

            // Fill is drawn first so the stroke lies on top of it.
            canvas.drawPath(pathFill, charPaint)
            canvas.drawPath(path, linePaint)

        }
    }

    /**
     * Builds a cubic spline through the values: it solves the tridiagonal system below for the
     * slopes D at each knot, then makes one cubic per pair of neighbouring knots, so n + 1 values
     * give n cubics. It needs at least two values.
     */
    private fun calculate(x: List<Float>): List<Cubic> {
        val n = x.size - 1
        val gamma = FloatArray(n + 1)
        val delta = FloatArray(n + 1)
        val D = FloatArray(n + 1)
        var i: Int
        /* We solve the equation [2 1 ] [D[0]]   [3(x[1] - x[0]) ]
                              |1 4 1 | |D[1]|   |3(x[2] - x[0]) |
                              |  1 4 1 | | . |   | . |
                              |    ..... | | . | = | . |
                              |      1 4 1| | . |   |3(x[n] - x[n-2])|
                              [       1 2] [D[n]]   [3(x[n] - x[n-1])]
           by using row operations to convert the matrix to upper triangular
           and then back sustitution.  The D[i] are the derivatives at the knots.
        */
        gamma[0] = 1.0f / 2.0f
        // Forward elimination: gamma[1] = 1 / (4 - 0.5) ≈ 0.286, and each next gamma uses the
        // previous one.
        i = 1
        while (i < n) {
            gamma[i] = 1 / (4 - gamma[i - 1])
            i++
        }
        gamma[n] = 1 / (2 - gamma[n - 1])
        // delta carries the right-hand side through the same elimination.
        delta[0] = 3 * (x[1] - x[0]) * gamma[0]
        i = 1
        while (i < n) {
            delta[i] = (3 * (x[i + 1] - x[i - 1]) - delta[i - 1]) * gamma[i]
            i++
        }

        delta[n] = (3 * (x[n] - x[n - 1]) - delta[n - 1]) * gamma[n]
        // Back substitution from the last knot down to 0 gives every D.
        D[n] = delta[n]
        run {
            i = n - 1
            while (i >= 0) {
                D[i] = delta[i] - gamma[i] * D[i + 1]
                i--
            }
        }
        /* now compute the coefficients of the cubics */
        val cubics: MutableList<Cubic> = LinkedList()
        i = 0
        while (i < n) {
            // Coefficients built from the segment's end values and end slopes (x[i], x[i+1], D[i],
            // D[i+1]).
            cubics.add(Cubic(x[i], D[i], 3 * (x[i + 1] - x[i]) - 2 * D[i] - D[i + 1],
                    2 * (x[i] - x[i + 1]) + D[i] + D[i + 1]))
            i++
        }
        return cubics
    }

    fun getData(): List<Float>? = data

    /**
     * Returns 0 when no data is set.
     */
    fun getCount(): Int = data?.size ?: 0

    /**
     * Only stores the list and redraws; points are recomputed in onDraw.
     */
    fun setData(data: List<Float>?) {
        this.data = data
        invalidate()
    }

    /**
     * Animates progressValue from 0, not from its current value, to targetValue; the call is
     * ignored if progress already equals the target.
     */
    fun startAnim(targetValue: Int, duartiion: Long = 1000, delay: Long = 0) {
        if (progressValue == targetValue) return
        // Targets of 10 or less are applied at once, with no animation.
        if (targetValue <= 10) {
            cancleAnim()
            progressValue = targetValue
            return
        }
        // Clears dot state so the dots grow again during the new run.
        cancleAnim()
        animObj = ObjectAnimator.ofInt(this, "progressValue", *intArrayOf(0, targetValue)).apply {
            this.duration = duartiion
            this.startDelay = delay

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    isAnimating = true

                }
                // A cancelled run jumps straight to its target, so the chart is left fully drawn
                // rather than half revealed.
                override fun onAnimationCancel(animation: Animator?) {
                    isAnimating = false
                    try {
                        progressValue = targetValue
                    } catch (e: Exception) {
                    } catch (ee: OutOfMemoryError) {
                        System.gc()
                    }
                }

                // Redraws once with isAnimating false so every revealed dot is drawn at full size.
                override fun onAnimationEnd(animation: Animator?) {
                    isAnimating = false
                    postInvalidate()
                }
            })


            start()
        }
    }

    /**
     * Stops the progress and dot animators when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancleAnim()
    }

    /**
     * Cancels the progress animator and every dot animator, then clears the dot maps so each dot
     * animates again on its next reveal.
     */
    fun cancleAnim() {
        animObj?.cancel()
        dotAnimList.forEach { it.cancel() }
        dopAnimMap.clear()
        dopSizeMap.clear()
        dotAnimList.clear()
    }

}
