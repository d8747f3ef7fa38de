/*
 * Draws two smoothed line charts, one for daily high temperatures and one for daily lows, with a
 * dot on each day's value, and reveals them left to right as a progress value rises. Setting data
 * or unit clears the cached points; each onDraw then calls setupPoints to map the temperatures to
 * pixel positions. After that, drawCurve fits cubic splines through the points and drawPoints
 * places the dots. startAnim drives progressValue through an ObjectAnimator, and each dot starts
 * its own grow animation the first time the progress passes it. cancleAnim stops all of these
 * animators and resets the per-dot state.
 */
package com.weather.live.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.service.weather.api.forecast.DailyForecastItemBean
import com.util.Cubic
import com.weather.tools.commonutil.SizeUtils

class MaxMinTempChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    private val MAX_LINE_COLOR = Color.parseColor("#E69981")
    private val MIN_LINE_COLOR = Color.parseColor("#078AED")

    private val MAX_LINE_COLOR_SHADOW = Color.parseColor("#56000000")
    private val MIN_LINE_COLOR_SHADOW = Color.parseColor("#56000000")

    private val DEFAULT_LINE_COLOR = 0x88ffffff.toInt()

    private val DEFAULT_POINT_COLOR = Color.parseColor("#99ffffff")

    private val pointColor = DEFAULT_POINT_COLOR
    private val lineColor = 0x88ffffff.toInt()

    private val bottomPadding = SizeUtils.dp2px(16)

    private val pointBigRadius = SizeUtils.dp2px(5)
    private val pointRadius = SizeUtils.dp2px(3.5f)

    private val slidePadding = SizeUtils.dp2px(32)

    private val shadowY = SizeUtils.dp2px(3).toFloat()

    private val extraBottom = SizeUtils.dp2px(4)


    private val linePath = Path()

    private var viewWidth = 0
    private var viewHeight = 0

    private lateinit var pointPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var charPaint: Paint

    private val maxPoints = ArrayList<Point>()
    private val minPoints = ArrayList<Point>()

    /**
     * Always drops the cached points, even when the same list is set again, so positions are
     * rebuilt on the next draw.
     */
    var data: List<DailyForecastItemBean>? = null
        set(value) {
            maxPoints.clear()
            minPoints.clear()
            field = value
            invalidate()
        }

    /**
     * Clears the points only when the value actually changes; the draw code does not read it
     * directly.
     */
    var unit = 0
        set(value) {
            if (field != value) {
                maxPoints.clear()
                minPoints.clear()
                field = value
                invalidate()
            }
        }


    /**
     * 0-100
     */
    var progressValue = 100
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * 进度占比 srcProgress/maxProgress
     */
    private val precentProgress: Float
        get() {
            // Maps 0..100 to 0..1; for example 50 reveals content up to half the view width.
            return progressValue / 100f
        }

    val count: Int
        get() = data?.size ?: 0

    init {
        initPaints()
    }

    private fun initPaints() {
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = pointColor
            style = Paint.Style.FILL
        }
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            strokeWidth = SizeUtils.dp2px(1.5f).toFloat()
            style = Paint.Style.STROKE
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
        charPaint.shader = LinearGradient(0f, 0f, 0f, viewHeight.toFloat(), Color.parseColor("#78ffffff"), 0x00000000, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setupPoints()
        if (maxPoints.isNotEmpty()) {
            drawCurve(canvas)
            drawPoints(canvas)
        }
    }


    private fun setupPoints() {

        val data = data ?: return

        if (viewHeight <= 0) {
            return
        }

        // Points are otherwise rebuilt on every draw, so a size change or new data shows up
        // without any other bookkeeping.
        if (maxPoints.isNotEmpty() && minPoints.isEmpty()) {
            return
        }

        // An empty list yields no points, so nothing is drawn.
        val maxTemp = data.maxByOrNull { it.getTempMaxF() }?.getTempMaxF()?.toFloat() ?: return
        val minTemp = data.minByOrNull { it.getTempMinF() }?.getTempMinF()?.toFloat() ?: return



        maxPoints.clear()
        minPoints.clear()

        // Columns are 2 × slidePadding (64dp) apart, and the first is at 8 + 32 = 40dp; position 2
        // lands at 40 + 128 = 168dp.
        data.forEachIndexed { position, item ->
            val x = SizeUtils.dp2px(8) + slidePadding + slidePadding * 2 * position
            // The highest temperature sits bottomPadding − pointBigRadius (11dp) from the top, and
            // the lowest at height − 10dp. With 1px per dp, height 200, max 30, min 10 and t = 20,
            // y = 11 + 179 × 10 / 20 = 100.
            val maxY = bottomPadding - pointBigRadius + ((viewHeight - bottomPadding - pointBigRadius) * (maxTemp - (item.getTempMaxF())) / (maxTemp - minTemp)).toInt()
            val minY = bottomPadding - pointBigRadius + ((viewHeight - bottomPadding - pointBigRadius) * (maxTemp - (item.getTempMinF())) / (maxTemp - minTemp)).toInt()

            maxPoints.add(Point(x, maxY))
            minPoints.add(Point(x, minY))
        }

    }

    /**
     * Maps a dot index to its current scale (0.2..1.0) and records whether its grow animation has
     * been started; cancleAnim empties both maps.
     */
    private val dopSizeMap = LinkedHashMap<Int, Float>()
    private val dopAnimMap = LinkedHashMap<Int, Boolean>()

    private fun isDotStartedAnim(postion: Int): Boolean {
        return dopAnimMap[postion] ?: false
    }


    private var isAnimating = false

    private fun startDropAnim(postion: Int) {
        // Counts from 20 to 100 over 500ms, stored as a scale of 0.2..1.0. The listener only
        // records the value, so the dot redraws when progressValue changes invalidate the view.
        ValueAnimator.ofInt(20, 100).let {
            it.duration = 500L
            it.addUpdateListener { valueAnimator ->
                dopSizeMap[postion] = (valueAnimator.animatedValue as Int / 100f)
            }
            it.start()
            dotAnimList.add(it)
        }
    }


    private fun drawPoints(canvas: Canvas) {
        if (data == null) {
            return
        }

        // High and low points share an index and an x, so the reveal test on the high point also
        // gates the matching low point.
        maxPoints.forEachIndexed { position, mp ->

            if (mp.x <= precentProgress * viewWidth) {
                // Starts at most one grow animation per index until cancleAnim clears the map.
                if (!isDotStartedAnim(position)) {
                    dopAnimMap[position] = true
                    startDropAnim(position)
                }

                // The per-dot scale only applies while the progress animation runs; otherwise dots
                // draw at full size.
                val currentRadio = if (isAnimating)
                    dopSizeMap.getOrDefault(position, 0.2f)
                else 1f

                // A larger translucent disc is drawn first and the smaller coloured disc over it,
                // giving each dot a ring.
                pointPaint.color = DEFAULT_POINT_COLOR
                canvas.drawCircle(mp.x.toFloat(), mp.y.toFloat(), pointBigRadius * currentRadio, pointPaint)


                pointPaint.color = MAX_LINE_COLOR
                canvas.drawCircle(mp.x.toFloat(), mp.y.toFloat(), pointRadius * currentRadio, pointPaint)

                // 最低温的点与最高温的点共用同一下标
                val minPoint = minPoints[position]

                pointPaint.color = DEFAULT_POINT_COLOR
                canvas.drawCircle(minPoint.x.toFloat(), minPoint.y.toFloat(), pointBigRadius * currentRadio, pointPaint)

                pointPaint.color = MIN_LINE_COLOR

                canvas.drawCircle(minPoint.x.toFloat(), minPoint.y.toFloat(), pointRadius * currentRadio, pointPaint)


            }


        }
    }

    /**
     * 三次样条曲线
     */
    private fun drawCurve(canvas: Canvas) {

        if (maxPoints.isEmpty()) return


        linePath.reset()

        linePaint.color = MAX_LINE_COLOR

        val x = ArrayList<Float>()

        val y = ArrayList<Float>()

        maxPoints.forEach {
            x.add(it.x.toFloat())
            y.add(it.y.toFloat())
        }

        // Needs at least three points; with two or fewer no curve is drawn, and because this
        // returns early the low curve is skipped too.
        if (x.size <= 2 || y.size <= 2) {
            return
        }

        // x and y are splined separately, which makes the curve parametric in u; segment i runs
        // from point i to point i+1.
        val cubicX: List<Cubic> = x.calculate()
        val cubicY: List<Cubic> = y.calculate()


        val path = Path()


        path.moveTo(cubicX[0].eval(0f), cubicY[0].eval(0f))

        // Capped at the last point's x, so when progress reaches the full width the curve stops at
        // the last point and does not extend toward the edge.
        val xEval =  (viewWidth * precentProgress).coerceAtMost(maxPoints.last().x.toFloat())

        // Each segment is sampled at STEPS (20) even steps of u and joined with straight lines.
        // Samples beyond the reveal x are skipped, and later samples keep testing against the same
        // limit.
        cubicX.indices.forEach { i ->
            (1..STEPS).forEach { j ->
                val u = j.toFloat() / STEPS
                val x1 = cubicX[i].eval(u)
                val y1 = cubicY[i].eval(u)

                if (x1 <=xEval ) path.lineTo(x1, y1)
            }
        }

        canvas.drawPath(path, linePaint)

        // 绘制阴影
        canvas.save()
        // The shadow is the same path drawn again shadowY (3dp) lower; save and restore undo the
        // translation before the low curve is drawn.
        canvas.translate(0f, shadowY)
        linePaint.color = MAX_LINE_COLOR_SHADOW
        canvas.drawPath(path, linePaint)
        canvas.restore()

        linePath.reset()

        linePaint.color = MIN_LINE_COLOR


        // The coordinate lists are reused for the low curve, so they must be cleared first.
        x.clear()
        y.clear()

        minPoints.forEach {
            x.add(it.x.toFloat())
            y.add(it.y.toFloat())
        }


        if (x.size <= 2 || y.size <= 2) {
            return
        }


        val cubicX2: List<Cubic> = x.calculate()
        val cubicY2: List<Cubic> = y.calculate()

        val path2 = Path()

        path2.moveTo(cubicX2[0].eval(0f), cubicY2[0].eval(0f))

        val xEval2 =  (viewWidth * precentProgress).coerceAtMost(minPoints.last().x.toFloat())

        cubicX2.indices.forEach { i ->
            (1..STEPS).forEach { j ->
                val u = j.toFloat() / STEPS
                val x1 = cubicX2[i].eval(u)
                val y1 = cubicY2[i].eval(u)
                if (x1 <= xEval2) path2.lineTo(x1, y1)
            }
        }

        canvas.drawPath(path2, linePaint)

        // 绘制阴影
        canvas.save()
        canvas.translate(0f, shadowY)
        linePaint.color = MIN_LINE_COLOR_SHADOW
        canvas.drawPath(path2, linePaint)
        canvas.restore()

    }


    /**
     * Fits a natural cubic spline through the values and returns one cubic per gap, so n + 1
     * values give n cubics. It needs at least two values, because it reads points[1].
     */
    private fun List<Float>.calculate(): List<Cubic> {
        val points = this
        var n = points.size - 1
        val gamma = FloatArray(n + 1)

        val delta = FloatArray(n + 1)

        val D = FloatArray(n + 1)

        var i = 0

        /* We solve the equation [2 1 ] [D[0]]   [3(x[1] - x[0]) ]
    [1 4 1 ] [D[1]]=[3(x[2] - x[0]) ]
         ...[1 4 1]...........[...]
             [1 4 1] ...........[3(x[n-1]-x[n-3]) ]
             [1 2]...............[3(x[n] - x[n-2])]

    by using Thomas algorithm
     */
        gamma[0] = 1.0f / 2.0f
        // Forward sweep of the Thomas algorithm; the diagonal is 2 at both ends and 4 inside,
        // matching the matrix above.
        i = 1
        while (i < n) {
            gamma[i] = 1 /
                    (4 - gamma[i - 1])
            i++
        }
        gamma[n] = 1 /
                (2 - gamma[n - 1])



        delta[0] = 3 *
                (points[1] - points[0]) * gamma[0]
        i = 1
        while (i < n) {
            delta[i] = (3 *
                    (points[i + 1] - points[i - 1]) -
                    delta[i - 1]) * gamma[i]
            i++
        }
        delta[n] = (3 *
                (points[n] - points[n - 1]) -
                delta[n - 1]) * gamma[n]

        // Back substitution yields the derivative D[i] at every point, running from the last point
        // toward the first.
        D[n] = delta[n]
        i = n - 1
        while (i >= 0) {
            D[i] = delta[i] -
                    gamma[i] * D[i + 1]
            i--
        }

        fun f(x0: Float, Dx0: Float, x1: Float, Dx1: Float): Cubic {
            // As a + bu + cu² + du³, these coefficients give x0 at u = 0 and x1 at u = 1, with
            // slopes Dx0 and Dx1. For example, x0 = 0, x1 = 3 and both slopes 0 give c = 9 and d =
            // −6.
            return Cubic(x0, Dx0, 3 * (x1 - x0) - 2 * Dx0 - Dx1,
                    2 * (x0 - x1) + Dx0 + Dx1)
        }

        return (0 until n).map { i -> f(points[i], D[i], points[i + 1], D[i + 1]) }
    }

    private val STEPS = 20

    fun startAnim(targetValue: Int, duartiion: Long = 1000L, delay: Long = 0L) {
        if (progressValue == targetValue) return
        // Targets of 10 or less are set at once with no animation; the dot animators are left
        // running.
        if (targetValue <= 10) {
            animObj?.cancel()
            progressValue = targetValue
            return
        }

        // Cancelling also clears the per-dot maps, so every dot grows again as the new sweep
        // reaches it.
        cancleAnim()

        // Always sweeps from 0 rather than from the current value, so the chart redraws from the
        // left each time.
        val valueAnimator = ObjectAnimator.ofInt(this, "progressValue", 0, targetValue)
        animObj = valueAnimator
        valueAnimator.duration = duartiion
        valueAnimator.startDelay = delay

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                isAnimating = true
            }

            override fun onAnimationCancel(animation: Animator?) {
                isAnimating = false
                try {
                    // A cancelled sweep jumps straight to its target, so the chart is not left
                    // partly drawn.
                    progressValue = targetValue
                } catch (e: Exception) {
                } catch (e: OutOfMemoryError) {
                    System.gc()
                }

            }

            override fun onAnimationEnd(animation: Animator?) {
                isAnimating = false
                // postInvalidate redraws with isAnimating now false, so any dot still scaled down
                // appears at full size.
                postInvalidate()
            }
        })
        valueAnimator.start()
    }

    private var animObj: ObjectAnimator? = null
    private val dotAnimList = ArrayList<ValueAnimator>()

    /**
     * Stops every animator when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancleAnim()
    }

    fun cancleAnim() {
        animObj?.cancel()
        for (anim in dotAnimList) {
            anim.cancel()
        }
        dopAnimMap.clear()
        dopSizeMap.clear()
        dotAnimList.clear()
    }

}
