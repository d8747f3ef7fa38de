/*
 * Draws a wind-value line chart that reveals itself from left to right. Each draw maps data to
 * pixel points, then paints dashed drop lines, a gradient-filled spline curve, dots and labels for
 * every point whose x lies within progressValue percent of the view width. startAnim drives
 * progressValue from 0 up to a target through an ObjectAnimator. The first time each dot is
 * revealed, it starts its own grow animation, and the scale it reaches is kept in dopSizeMap for
 * later draws. Labels come from beaufortData when it is non-empty, otherwise from data, and
 * cancleAnim, also run on detach, stops every animator and forgets which dots have grown.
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
import java.util.LinkedList

class WindChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    View(context, attrs, defStyle) {
    /**
     * Turns the 0–100 progressValue into a fraction of the view width; for example 50 on a 1080 px
     * view reveals everything with x <= 540.
     */
    private fun getPrecentProgress():Float{
        return progressValue/100f
    }
    /**
     * True only when beaufortData is non-null and non-empty; then labels show its integers instead
     * of the data floats.
     */
    private fun isBeaufort():Boolean{
        return !(beaufortData == null || beaufortData?.isEmpty()==true)
    }

    private val DEFAULT_LINE_COLOR = Color.parseColor("#078AED")
    private val DEFAULT_POINT_COLOR = Color.parseColor("#078AED")
    private val DEFAULT_BIG_POINT_COLOR = Color.parseColor("#aaffffff")
    private val DEFAULT_TEXT_COLOR = Color.parseColor("#ffffffff")
    private val DEFAULT_DASH_LINE_COLOR = 0x65ffffff
    private val STEPS = 20 //生成值的密度，数值越小曲线越接近直线
    private val pointColor = DEFAULT_POINT_COLOR
    private val tempTextColor = DEFAULT_TEXT_COLOR
    private val lineColor = DEFAULT_LINE_COLOR
    private val dashedLineColor = DEFAULT_DASH_LINE_COLOR
    private val fontSize = com.weather.tools.commonutil.SizeUtils.sp2px(14f)
    private val textMargin = com.weather.tools.commonutil.SizeUtils.dp2px(12)

    private val bottomPadding = com.weather.tools.commonutil.SizeUtils.dp2px(12)
    private val pointRadius = com.weather.tools.commonutil.SizeUtils.dp2px(3.5f)//point半径
    private val pointBigRadius = com.weather.tools.commonutil.SizeUtils.dp2px(5)//point半径
    private val slidePadding = com.weather.tools.commonutil.SizeUtils.dp2px(26)
    private val minDashedLineLength = com.weather.tools.commonutil.SizeUtils.dp2px(12)//虚线长度
    /**
     * Setting data invalidates the view, so setupPoints rebuilds the points on the next draw.
     */
    var data: List<Float>? = null
        set(value) {
            field = value
            invalidate()
        }

    //蒲福风级
    var beaufortData: List<Int>? = null
    /**
     * Filled in setupPoints: minTempPoint is the point with the largest y (lowest on screen) and
     * maxTempPoint the one with the smallest y.
     */
    private var minTempPoint: Point? = null
    private var maxTempPoint: Point? = null

    private lateinit var charPaint: Paint
    private lateinit var tempPaint: Paint
    private lateinit var textBgPaint: Paint
    /**
     * Pixel positions for data, rebuilt on every draw; each drawing method checks that its size
     * equals data's before indexing it.
     */
    private val points = ArrayList<Point>()
    private lateinit var linePaint: Paint
    private lateinit var dashedLinePaint: Paint
    private lateinit var pointPaint: Paint

    private var viewWidth = 0
    private var viewHeight = 0
    private val dotAnimList = mutableListOf<ValueAnimator>()

    /**
     * Per index: the dot scale (0.2 to 1.0) written by that dot's grow animator, and whether that
     * animator has already been started; cancleAnim clears both.
     */
    private val dopSizeMap:MutableMap<Int,Float> = mutableMapOf() //map<postion,size>
    private val dopAnimMap:MutableMap<Int,Boolean> = mutableMapOf() //map<postion,isAnim>

    /**
     * Percent of the view width that is revealed. The setter redraws only on a change, and
     * ObjectAnimator sets it through the generated setProgressValue, so the property name must
     * match the string used in startAnim.
     */
    var progressValue = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    private var animObj:ObjectAnimator?=null

    fun getCount() = (data?.size?:0)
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
            strokeWidth = com.weather.tools.commonutil.SizeUtils.dp2px(1).toFloat()
            style = Paint.Style.STROKE
            isDither = true
        }

        tempPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = tempTextColor
            textSize = fontSize.toFloat()
        }
        dashedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dashedLineColor
            strokeWidth = com.weather.tools.commonutil.SizeUtils.dp2px(0.5f).toFloat()
            style = Paint.Style.STROKE
            isDither = true
            pathEffect = DashPathEffect(floatArrayOf(com.weather.tools.commonutil.SizeUtils.dp2px(2).toFloat(), com.weather.tools.commonutil.SizeUtils.dp2px(2).toFloat()), 1f)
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
        // The fill under the curve fades vertically from lineColor at the top to transparent at
        // the bottom edge; it is rebuilt on resize because it spans viewHeight.
        charPaint.shader = LinearGradient(
            0f, 0f, 0f, viewHeight.toFloat(),
            lineColor, 0, Shader.TileMode.CLAMP
        )
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setupPoints()
        // Nothing is painted at progress 0; the order matters because later layers (fill, dots,
        // labels) cover earlier ones.
        if (points.isNotEmpty() && progressValue > 0) {
            drawDashedLine(canvas)
            drawCurve(canvas)
            drawPoints(canvas)
            drawTemp(canvas)
        }
    }

    private fun setupPoints() {
        data?.let { list ->
            if (list.isEmpty()) return
            val maxTemp = list.maxOrNull()!!
            val minTemp = list.minOrNull()!!
            // An average equal to both extremes means every value is the same; that case, a single
            // value included, puts all points at mid-height and avoids dividing by maxTemp -
            // minTemp = 0.
            val isEqual = list.sum() / list.size == minTemp && list.sum() / list.size == maxTemp
            points.clear()
            // Example: width 1080, slidePadding 78, pointBigRadius 15 and 4 values give xOffset
            // 909 and xStep 303, so x = 85, 388, 691, 994.
            val xOffset = viewWidth - 2 * slidePadding - pointBigRadius
            val xStep = xOffset / (list.size - 1).coerceAtLeast(1)

            for (i in list.indices) {
                val x = slidePadding + pointBigRadius / 2 + xStep * i
                if (isEqual) {
                    points.add(Point(x, viewHeight / 2))
                } else {
                    // The largest value sits at the top offset and the smallest at the bottom of
                    // the range. Example: height 300, fontSize 40, textMargin 30, bottomPadding
                    // 30, pointBigRadius 12, minDashedLineLength 30 give top 94 and range 164, so
                    // values 8, 5, 2 land at y = 94, 176, 258.
                    val y =
                        fontSize + textMargin + bottomPadding - pointBigRadius / 2 + ((viewHeight - fontSize - textMargin - bottomPadding - pointBigRadius / 2 - minDashedLineLength) * (maxTemp - list[i]) / (maxTemp - minTemp)).toInt()
                    points.add(Point(x, y))
                }
            }

            //取最高温度点
            maxTempPoint = points.minWithOrNull { d1, d2 -> d1.y - d2.y }

            //取最低温度点
            minTempPoint = points.maxWithOrNull { d1, d2 -> d1.y - d2.y }
        }
    }

    private fun drawDashedLine(canvas: Canvas) {
        val list = data ?: return
        if (points.size != list.size) return
        val xLeft = points.first().x
        val xRight = points.last().x
        // The baseline sits minDashedLineLength below the lowest point; the dashed drops and the
        // fill outline both end on it.
        val maxY = points.maxWithOrNull { d1, d2 -> d1.y - d2.y }!!.y + minDashedLineLength
        val path = Path()
        path.moveTo(xLeft.toFloat(), maxY.toFloat())
        path.lineTo(xRight.toFloat(), maxY.toFloat())
        points.forEach {
            if (it.x <= getPrecentProgress()*viewWidth){
                // Reset per point so each drop is drawn on its own, from the point straight down
                // to the baseline.
                path.reset()
                path.moveTo(it.x.toFloat(), it.y.toFloat())
                path.lineTo(it.x.toFloat(), maxY.toFloat())
                canvas.drawPath(path, dashedLinePaint)
            }
        }
    }



    private fun drawPoints(canvas: Canvas) {
        val list = data ?: return
        if (points.size != list.size) return
        points.forEachIndexed { index, point ->
            if (point.x <= getPrecentProgress()*viewWidth){
                pointPaint.color = DEFAULT_BIG_POINT_COLOR
                // Each dot starts its grow animation once, on the first draw where it becomes
                // visible; dopAnimMap prevents restarts until cancleAnim clears it.
                if (!isDotStartedAnim(index)){
                    dopAnimMap[index] = true
                    startDropAnim(index)
                }

                // While the progress animation runs, a dot uses its animated scale, or 0.2 before
                // the first update; afterwards every dot is drawn at full size.
                val value = if(isAnimating) dopSizeMap[index]?: 0.2f else 1f
                canvas.drawCircle(
                    point.x.toFloat(), point.y.toFloat(),
                    pointBigRadius * value, pointPaint
                )
                pointPaint.color = DEFAULT_POINT_COLOR
                canvas.drawCircle(
                    point.x.toFloat(), point.y.toFloat(),
                    pointRadius * value, pointPaint
                )
            }
        }
    }

    private fun isDotStartedAnim(postion: Int):Boolean{
        return dopAnimMap[postion]?:false
    }
    private fun startDropAnim(postion: Int) {
        // Counts 20 to 100 over 500 ms and stores it as 0.2 to 1.0. It does not invalidate, so the
        // new scale shows on the next redraw caused by progress changes.
        val anim = ValueAnimator.ofInt(20, 100).apply {
            duration = 500
            addUpdateListener { valueAnimator ->
                val realValue = valueAnimator.animatedValue
                val precent = (realValue as Int) / 100f
                dopSizeMap[postion] = precent
            }
        }
        anim.start()
        dotAnimList.add(anim)
    }

    private fun drawTemp(canvas: Canvas) {
        val list = data ?: return
        if (points.size != list.size) {
            //size不相等，说明数据格式有问题
            return
        }
        // Beaufort labels are indexed into points, so beaufortData must not be longer than data;
        // assigning beaufortData alone does not trigger a redraw.
        if (isBeaufort()){
            beaufortData?.let { beaufortData->
                for (i in beaufortData.indices ) {
                    val text = beaufortData[i].toString()
                    val textWidth = tempPaint.measureText(text)

                    if (points[i].x <= getPrecentProgress()*viewWidth){
                        // Centred horizontally on the point, with the text baseline textMargin
                        // plus half the big radius above it.
                        canvas.drawText(
                            text, points[i].x - textWidth / 2,
                            (points[i].y - textMargin - pointBigRadius / 2).toFloat(),
                            tempPaint
                        )
                    }
                }
            }
        }else{
            for (i in list.indices) {
                // Float labels use toString, so 3f shows as "3.0".
                val text = list[i].toString()
                val textWidth = tempPaint.measureText(text)

                if (points[i].x <= getPrecentProgress()*viewWidth){
                    canvas.drawText(
                        text, points[i].x - textWidth / 2,
                        (points[i].y - textMargin - pointBigRadius / 2).toFloat(),
                        tempPaint
                    )
                }
            }
        }
    }

    private fun drawCurve(canvas: Canvas) {
        val x = mutableListOf<Float>()
        val y = mutableListOf<Float>()

        val path = Path()
        val frontLinePath = Path()
        points.forEach {
            x.add(it.x.toFloat())
            y.add(it.y.toFloat())
        }

        // The spline needs at least three points; with two or fewer, neither the curve nor the
        // fill is drawn.
        if (x.size > 2 && y.size > 2) {
            // x and y are splined separately against the same parameter, giving one Cubic for each
            // gap between neighbouring points.
            val calcX = calculate(x)
            val calcY = calculate(y)
            path.moveTo(calcX[0].eval(0f), calcY[0].eval(0f))
            // The curve is cut where the revealed width ends, and never extends past the last
            // point.
            val lastWidth = (viewWidth * getPrecentProgress()).coerceAtMost(points.last().x.toFloat())
            for (i in calcX.indices) {
                // Each span is sampled at u = 1/20 up to 1. Samples past lastWidth are skipped, so
                // the curve stops near the progress edge.
                for (j in 1..STEPS) {
                    val u = j.toFloat() / STEPS
                    val xEval = calcX[i].eval(u)
                    val yEval = calcY[i].eval(u)
                    if (xEval <= lastWidth){
                        path.lineTo(xEval, yEval)
                    }
                }
            }

            val maxY = points.maxWithOrNull { d1, d2 -> d1.y - d2.y }!!.y + minDashedLineLength

            // Fill outline: the curve, then down to the baseline at lastWidth, back to the first
            // point's x, then closed. It is drawn before the stroke so the line stays on top.
            frontLinePath.moveTo(calcX[0].eval(0f), calcY[0].eval(0f))
            frontLinePath.addPath(path)
            frontLinePath.lineTo(lastWidth, maxY.toFloat())

            frontLinePath.lineTo(points.first().x.toFloat(), maxY.toFloat())
            frontLinePath.close()

            canvas.drawPath(frontLinePath, charPaint)
            canvas.drawPath(path, linePaint)
        }
    }

    /**
     * Finds the slope at every sample of a natural cubic spline through x with a tridiagonal
     * sweep: fx holds the elimination factors, u the forward-swept right side, and fy2 the slopes
     * after back substitution. Worked example: x = 0, 10, 20 gives fx = 0.5, 0.286, 0.583, u = 15,
     * 12.86, 10, and slopes 10, 10, 10.
     */
    private fun calculate(x: MutableList<Float>): List<Cubic> {
        val size = x.size
        val last = size - 1
        val fx = FloatArray(last + 1)
        val fy2 = FloatArray(last + 1)
        val u = FloatArray(last + 1)

        fx[0] = .5f
        for (i in 1 until last) {
            fx[i] = 1 / (4 - fx[i - 1])
        }
        fx[last] = 1 / (2 - fx[last - 1])


        u[0] = 3 * (x[1] - x[0]) * fx[0]
        for (i in 1 until last) {
            u[i] = (3 * (x[i + 1] - x[i - 1]) - u[i - 1]) * fx[i]
        }
        u[last] = (3 * (x[last] - x[last - 1]) - u[last - 1]) * fx[last]

        fy2[last] = u[last]
        for (i in last - 1 downTo 0) {
            fy2[i] = u[i] - fx[i] * fy2[i + 1]
        }

        val cube = LinkedList<Cubic>()
        for (i in 0 until last) {
            // Coefficients a, b, c, d of a + b·u + c·u² + d·u³ that equal x[i] at u=0 and x[i+1]
            // at u=1, with slopes fy2[i] and fy2[i+1]; in the example above c and d are 0, a
            // straight line.
            cube.add(Cubic(x[i], fy2[i], 3 * (x[i + 1] - x[i]) - 2 * fy2[i] - fy2[i + 1],
                2 * (x[i] - x[i + 1]) + fy2[i] + fy2[i + 1]))
        }
        return cube
    }

    private var isAnimating = false
    fun startAnim(targetValue: Int, duartiion: Long = 1000L, delay: Long = 0L) {
        // Targets of 10 or less are set at once without animating; larger targets animate from 0,
        // not from the current value.
        if (this.progressValue == targetValue) return
        if (targetValue <= 10){
            cancleAnim()
            this.progressValue = targetValue
            return
        }
        cancleAnim()
        val anim = ObjectAnimator.ofInt(this, "progressValue", 0, targetValue).apply {
            duration = duartiion
            startDelay = delay
            // isAnimating holds from start until end or cancel; drawPoints uses it to choose
            // animated dot sizes.
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator?) {
                    isAnimating = false
                    try {
                        // A cancelled run jumps straight to its target so the chart is not left
                        // half revealed.
                        progressValue = targetValue
                    } catch (e: Exception) {

                    } catch (e: OutOfMemoryError) {
                        System.gc()
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    isAnimating = false
                    // One more redraw so the dots switch from their animated scale to full size.
                    this@WindChartView.postInvalidate()
                }

                override fun onAnimationStart(animation: Animator?) {
                    isAnimating = true
                }
            })
        }
        anim.start()
        animObj = anim
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancleAnim()
    }

    /**
     * Cancelling animObj runs its onAnimationCancel, which sets progressValue to that run's
     * target; clearing the maps lets the dots grow again on the next reveal.
     */
    fun cancleAnim(){
        animObj?.cancel()
        dotAnimList.forEach {
            it.cancel()
        }
        dopAnimMap.clear()
        dopSizeMap.clear()
        dotAnimList.clear()
    }

}
