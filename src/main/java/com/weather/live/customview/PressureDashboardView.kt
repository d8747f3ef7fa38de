/*
 * Draws a pressure gauge: a dashed 270° ring, a highlight arc whose shape depends on the trend,
 * and a rounded pointer. Callers set angleProgress and trendType, and each setter calls
 * invalidate. onDraw then paints the ring, the highlight and the pointer in that order, so the
 * pointer stays on top. All geometry (center, radius, dial rectangle and pointer rectangle) is
 * computed in onSizeChanged and shared with the draw methods, so nothing is drawn until the view
 * has a size. Angles follow the canvas convention: 0° is at three o'clock and angles increase
 * clockwise.
 */
package com.weather.live.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import com.velverex.PressureTrendType
import com.weather.tools.commonutil.SizeUtils

/**
 * 气压仪表盘
 */
class PressureDashboardView : View {

    /**
     * The dial starts at 135° (lower left) and sweeps 270° clockwise to 405°, which is 45° at
     * lower right, leaving the bottom quarter open.
     */
    private val START_ANGLE = 135f
    private val SWEEP_ANGLE = 270f

    /**
     * Stroke thickness shared by the dashed ring and the highlight arc, so the highlight lies
     * exactly over the ticks.
     */
    private val tickStrokeWidth = SizeUtils.dp2px(8)
    private val pointLength = SizeUtils.dp2px(12)
    private val pointWidth = SizeUtils.dp2px(4)
    /**
     * Inset subtracted from half the shorter side so the stroke, which is centered on the radius,
     * stays inside the view.
     */
    private var paddingedge = SizeUtils.dp2px(6)
    /**
     * Angular width of the highlight arc in every trend branch, also used as 35/360 of the circle
     * for shader positions.
     */
    private val GRADIENT_ANGLE = 35f
    private var viewWidth = 0//控件宽度
    private var viewHeight = 0//控件高度
    private var centerX = 0f//控件中心
    private var centerY = 0f//控件中心
    /**
     * Read in drawGradient: 0 draws the highlight ahead of the pointer, 2 draws it behind the
     * pointer, and any other value centers it on the pointer.
     */
    @PressureTrendType
    var trendType = 0//气压趋势
    set(value) {
        field = value
        invalidate()
    }
    /**
     * Not clamped here, so values outside 0..100 turn the pointer and the highlight past the dial
     * ends.
     */
    var angleProgress = 0// 指针进度（0-100）
        set(value) {
            field = value
            invalidate()
        }
    private var paint: Paint
    private var gradientPaint: Paint
    private var pointPaint: Paint

    private var radius = 0// 半径

    /**
     * Both stay null until the first onSizeChanged; onDraw checks rect, and the draw methods then
     * dereference rect and pointRect with !!.
     */
    private var rect: RectF? = null//表盘区域
    private var pointRect: RectF? = null//指针区域
    /**
     * Each constructor asserts a non-null context with !!, so a null context throws, and builds
     * the same three paints.
     */
    constructor(context: Context?) : super(context!!){
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = tickStrokeWidth.toFloat()
            color = Color.parseColor("#46ffffff")
            val dash = SizeUtils.dp2px(2).toFloat()
            // Dashes of 2dp with 4dp gaps along the arc turn the 8dp-wide stroke into radial tick
            // marks.
            pathEffect = DashPathEffect(floatArrayOf(dash, dash *2),0F)
        }
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = pointLength.toFloat()
            color = Color.WHITE
        }
        gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = tickStrokeWidth.toFloat()
            color = Color.WHITE
        }
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs){
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = tickStrokeWidth.toFloat()
            color = Color.parseColor("#46ffffff")
            val dash = SizeUtils.dp2px(2).toFloat()
            pathEffect = DashPathEffect(floatArrayOf(dash, dash *2),0F)
        }
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = pointLength.toFloat()
            color = Color.WHITE
        }
        gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = tickStrokeWidth.toFloat()
            color = Color.WHITE
        }
    }
    /**
     * The paint setup repeats the other two constructors, so a change to any paint must be made in
     * all three.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle){
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = tickStrokeWidth.toFloat()
            color = Color.parseColor("#46ffffff")
            val dash = SizeUtils.dp2px(2).toFloat()
            pathEffect = DashPathEffect(floatArrayOf(dash, dash *2),0F)
        }
        pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = pointLength.toFloat()
            color = Color.WHITE
        }
        gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = tickStrokeWidth.toFloat()
            color = Color.WHITE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // rect is only assigned in onSizeChanged, so a draw before the first layout is skipped
        // instead of failing on rect!!.
        if (rect != null) {
            drawAre(canvas)
            drawGradient(canvas)
            drawPoint(canvas)
        }
    }

    /**
     * 绘制表盘轮廓
     */
    private fun drawAre(canvas: Canvas) {
        canvas.drawArc(rect!!, START_ANGLE, SWEEP_ANGLE, false, paint)
    }

    /**
     * 绘制表针
     */
    private fun drawPoint(canvas: Canvas) {
        // The pointer rect is built pointing straight up (270° on the canvas). A rotation of -135
        // at progress 0 aligns it with the dial start at 135°, +135 at progress 100 aligns it with
        // the end at 45°, and progress 50 gives 0.
        val rotateAngle: Float = -135f + angleProgress * 270f / 100f
        canvas.save()
        canvas.rotate(rotateAngle, centerX, centerY)
        //给rectf画圆角
        canvas.drawRoundRect(pointRect!!, pointWidth / 2.toFloat(), pointWidth / 2.toFloat(),pointPaint)
        canvas.restore()
    }

    /**
     * 绘制渐变色区域
     */
    private fun drawGradient(canvas: Canvas) {
        // The pointer's absolute canvas angle, from 135 to 405; for example, progress 50 gives
        // 270.
        val currentAngle = SWEEP_ANGLE * angleProgress / 100f + START_ANGLE

        when (trendType) {
            0-> {
                // 上升趋势：从指针位置往后渐变，渐变不跨越0度线
                var realStartAngle = currentAngle
                // currentAngle is at least 135, so the first term is at least 35 and this yields
                // 35 for any progress in range.
                var realSweepAngle = (currentAngle + GRADIENT_ANGLE - START_ANGLE).coerceAtMost(GRADIENT_ANGLE)

                // The unrotated shader's positions run from 0° to 360° and cannot wrap, so an arc
                // that crosses 360° is cut there. At progress 82, currentAngle is 356.4 and the
                // sweep becomes 3.6. At progress 85, the start becomes 4.5 with a sweep of 35. At
                // progress 100, the start is 45 and the sweep is 0.
                if (realStartAngle <= 360f && realStartAngle + realSweepAngle > 360f) {
                    // 截断到0度线
                    realSweepAngle = 360 - realStartAngle
                } else if (realStartAngle > 360f) {
                    // 指针已越过0度线，终点不超过表盘末端45度
                    realStartAngle -= 360
                    realSweepAngle = (45 - realStartAngle).coerceAtMost(GRADIENT_ANGLE).coerceAtLeast(0f)
                }

                // 设置渐变位置
                val fraction1 = (realStartAngle / 360f).coerceAtMost(1f)
                // The color fades from full at the pointer to transparent 35° further clockwise;
                // for example, a start of 90° gives positions 0.25 and about 0.347.
                val fraction2 = (realSweepAngle / 360f + fraction1).coerceAtMost(1f)
                val positions = floatArrayOf(fraction1, fraction2)
                val colors = intArrayOf(
                    android.graphics.Color.parseColor("#99ffffff"),
                    android.graphics.Color.TRANSPARENT,
                )

                gradientPaint.shader = SweepGradient(centerX, centerY, colors, positions)
                canvas.drawArc(rect!!, realStartAngle, realSweepAngle, false, gradientPaint)
            }

            2->{
                // 下降趋势：从指针位置往前突出显示
                val gradientStartAngle = (currentAngle - GRADIENT_ANGLE).coerceAtLeast(START_ANGLE)
                val sweepAngle = (currentAngle - gradientStartAngle).coerceAtMost(GRADIENT_ANGLE)
                // 设置渐变位置. Positions start at 0° and the shader is rotated to the arc's start,
                // so the gradient stays whole when the pointer is past 360°.
                val positions = floatArrayOf(0f, GRADIENT_ANGLE / 360f)
                val colors = intArrayOf(
                    android.graphics.Color.TRANSPARENT,
                    android.graphics.Color.parseColor("#99ffffff")
                )

                gradientPaint.shader = SweepGradient(centerX, centerY, colors, positions).apply {
                    // The rotation puts transparent 35° before the pointer and full color at the
                    // pointer. When the start is clamped, the arc begins partway into the fade: at
                    // progress 10 the shader starts at 127° but the arc starts at 135°.
                    setLocalMatrix(Matrix().apply { setRotate(currentAngle - GRADIENT_ANGLE, centerX, centerY) })
                }
                canvas.drawArc(rect!!, gradientStartAngle, sweepAngle, false, gradientPaint)
            }

            else->    // 稳定：以指针位置为中心的渐变
            {
                val gradientCenterAngle = currentAngle
                val halfGradientAngle = GRADIENT_ANGLE / 2

                // 设置渐变位置：前半段透明到白色，后半段白色到透明
                // Positions start at 0° and the shader is rotated to the arc's start, as above.
                val positions = floatArrayOf(
                    0f,
                    halfGradientAngle / 360f,
                    GRADIENT_ANGLE / 360f
                )

                val colors = intArrayOf(
                    android.graphics.Color.TRANSPARENT,
                    android.graphics.Color.parseColor("#99ffffff"),
                    android.graphics.Color.TRANSPARENT
                )

                gradientPaint.shader = SweepGradient(centerX, centerY, colors, positions).apply {
                    setLocalMatrix(Matrix().apply { setRotate(gradientCenterAngle - halfGradientAngle, centerX, centerY) })
                }
                // The arc spans 17.5° on either side of the pointer and is not clamped to the dial
                // ends; progress 50 draws from 252.5° to 287.5°, with the peak at 270°.
                canvas.drawArc(rect!!, gradientCenterAngle - halfGradientAngle, GRADIENT_ANGLE, false, gradientPaint)
            }
        }
    }

    /**
     * Recomputes every shared geometry value on each size change. For example, a 200×300 px view
     * with paddingedge at 18 px gives a radius of 200/2 - 18 = 82 (integer math), a center of
     * (100, 150) and a 164 px square dial rect.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        //取需要绘制的宽高的最小值
        radius = Math.min(w, h) / 2 - paddingedge
        //获取 view 中心点
        centerX = viewWidth / 2f
        centerY = viewHeight / 2f

        // 计算坐标
        rect = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        // The pointer sits at the top edge of the view (y from 0 to pointLength), centered on
        // centerX, and drawPoint swings it around the view center.
        pointRect = RectF(
            centerX - pointWidth / 2,
            0f,
            centerX + pointWidth / 2,
            pointLength.toFloat()
        )
    }
}
