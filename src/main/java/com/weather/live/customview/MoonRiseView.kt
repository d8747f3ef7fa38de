/*
 * Draws a moon-path card: a dashed arc cut by a horizon line, a filled wedge from the left horizon
 * crossing to the moon's current position, rise and set labels, and a small moon bitmap riding the
 * arc. onMeasure derives all geometry (radius, horizon, the circle's bounding box and the horizon
 * crossing angle startDegress), and it must run before getDegree can give the intended sweep.
 * setTimeInformation stores the timestamps and turns the current time into the angle degree.
 * startAnim drives progressValue from 0 to 200, and each draw scales degree by progressValue / 200
 * so the moon slides into place.
 */
package com.weather.live.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import com.obbenex.weather.R
import com.velverex.TimeFormatType
import com.util.TimeUtils
import com.weather.tools.commonutil.SizeUtils
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone

/**
 * 月出月落view
 */
class MoonRiseView : View {

    private lateinit var paint: Paint
    /**
     * Set only in onMeasure; under UNSPECIFIED it keeps its previous value, which is 0 before the
     * first measure.
     */
    private var viewWidth = 0f //view宽，对应px值.
    private var viewHeight = 0f //view高，对应px值. 设置了wrap_content后，会走内部确定高度的逻辑
    /**
     * Y of the horizon line, where the arc's ends, the end dots and the fill's base sit.
     */
    private var horizonY = 0f
    private var sunRotate = 0f
    private var radius = 0f
    /**
     * Angle in degrees between the horizontal diameter and the point where the circle meets the
     * horizon; it is positive when the horizon lies above the circle's center, which makes the
     * visible arc shorter than a half circle.
     */
    private var startDegress = 0f
    /**
     * Sweep in degrees from the left horizon crossing to the moon's current position, from 0 up to
     * the full visible sweep 180 - 2 * startDegress.
     */
    private var degree = 0f
    private var strStartTime = "06:00"
    private var strStopTime = "18:00"
    /**
     * Edge length in pixels of the drawn moon; half of it is also the top margin that keeps the
     * moon inside the view at the arc's highest point.
     */
    private var sunSize = 0f

    /**
     * Timestamps in milliseconds; 0 means unknown and makes getDegree return 0.
     */
    private var lgRiseTime: Long = 0
    private var lgSetTime: Long = 0

    private var textSize = 0f

    val ANIMATION_DURATION: Long = 1800  //动画时长
    private var valueAnimator: ValueAnimator? = null  //控制进度的动画
    private var rotateAnimator: ValueAnimator? = null

    private var linerShader: LinearGradient? = null
    /**
     * Bounding box of the full circle as left, top, right, bottom; the top is sunSize / 2, so a
     * moon centered on the topmost point is not clipped.
     */
    private val rect = FloatArray(4)  //绘制圆弧外框的矩形坐标
    private var minCircleRadius = 0f
    /**
     * Held weakly so the decoded bitmap can be collected; getMoonBitmap decodes again when the
     * reference is empty.
     */
    private var referenceMoonBitmap: WeakReference<Bitmap>? = null
    private var referenceSunBitmap: WeakReference<Bitmap>? = null

    /**
     * -1 means the animation has not run, and drawDetails treats it as 0; animator values scale
     * degree, so 100 puts the moon halfway along its current sweep.
     */
    var progressValue = -1  //过渡进度，0到200
        set(value) {
            // Equal values are skipped to avoid redundant redraws; postInvalidate lets the
            // animator callbacks request a redraw from any thread.
            if (value == field) return
            field = value
            postInvalidate()
        }

    @ColorInt
    private val nightColor = Color.parseColor("#44ffffff")

    @ColorInt
    private val colorArcOutline = Color.parseColor("#F8E85B")  //弧线边框

    @ColorInt
    private val colorText = Color.parseColor("#ffffff")

    @ColorInt
    private val colorBaseline = Color.parseColor("#ffffff")  //基线的颜色

    @ColorInt
    private val colorShape = Color.parseColor("#F8E85B")

    @ColorInt
    private val dotShape = Color.parseColor("#99ffffff")

    private val newMatrix = Matrix()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Returns the cached moon bitmap, decoding R.drawable.litte_moon again and replacing the
     * reference when the previous bitmap has been collected or cleared by release.
     */
    private fun getMoonBitmap(): Bitmap? {
        if (referenceMoonBitmap == null) {
            referenceMoonBitmap = WeakReference(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.litte_moon
                )
            )
        }
        val wrfBitmap = referenceMoonBitmap!!.get()
        var bitmap: Bitmap?
        if (null == wrfBitmap) {
            bitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.litte_moon
            )
            referenceMoonBitmap = WeakReference(bitmap)
        } else {
            bitmap = wrfBitmap
        }
        return bitmap
    }

    private fun init(context: Context) {

        minCircleRadius = SizeUtils.dp2px(3f).toFloat()
        initPaint()

        //强制软件渲染
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        //动画
        valueAnimator = ValueAnimator.ofInt(0, 200).apply {
            // Counts 0..200 over 1800 ms, easing in and out.
            duration = ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }

    }

    private fun initPaint() {

        paint = Paint(Paint.ANTI_ALIAS_FLAG)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDetails(canvas)
    }

    /**
     * 支持wrap_content类型,默认宽是300dp,默认高是150dp+1.2倍文字大小
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure sets the measured size; for wrap_content it is replaced below by the
        // default viewWidth and viewHeight, which also drive the drawing geometry.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Label positions and the default height use 14dp, while drawRiseSetTime paints the text
        // at 13dp.
        textSize = SizeUtils.dp2px(14f).toFloat()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // AT_MOST (wrap_content) gets a 300dp default width; EXACTLY takes the spec size.
        when (widthMode) {
            MeasureSpec.AT_MOST//用W_C的时候，可以用一个宽
            -> viewWidth = SizeUtils.dp2px(300f).toFloat()
            MeasureSpec.EXACTLY//MatchParent，确定的值，不需要自己处理，精确值就可以了
            -> viewWidth = widthSize.toFloat()
            MeasureSpec.UNSPECIFIED //父类没有东西，我们也没有东西，就让viewWidth默认0就可以了
            -> {
            }
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        when (heightMode) {
            MeasureSpec.AT_MOST //用W_C的时候，可以用一个高
            -> viewHeight = SizeUtils.dp2px(150f).toFloat() + (textSize * 1.2).toFloat()
            MeasureSpec.EXACTLY//MatchParent，确定的值，不需要自己处理，精确值就可以了
            -> viewHeight = heightSize.toFloat()
            MeasureSpec.UNSPECIFIED//父类没有东西，我们也没有东西，就让viewHeight默认0就可以了
            -> {
            }
        }
        // Only the wrap_content dimensions replace what super.onMeasure set; viewWidth and
        // viewHeight still drive the geometry in every mode.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.AT_MOST) viewWidth.toInt() else measuredWidth,
            if (heightMode == MeasureSpec.AT_MOST) viewHeight.toInt() else measuredHeight
        )

        sunSize = SizeUtils.dp2px(18).toFloat()
        // Wide views take 40% of the width as the radius, tall ones derive it from the height.
        // Example with textSize 42 px, width 900 and wrap_content height 500.4: (500.4 - 50.4) *
        // 1.8 = 810 < 900, so radius = 360.
        radius = if (viewWidth > (viewHeight - 1.2 * textSize) * 1.8) {
            (viewWidth * 0.4).toFloat()
        } else {
            (viewHeight * 0.8 - textSize * 1.2).toFloat()
        }

        // Continuing the example: horizonY = 0.9 * 500.4 - 50.4 = 399.96, while the circle's
        // center sits at 27 + 360 = 387 with sunSize 54.
        horizonY = (viewHeight * 0.9 - 1.2 * textSize).toFloat()
        rect[0] = viewWidth / 2 - radius
        rect[1] = sunSize / 2
        rect[2] = viewWidth / 2 + radius
        rect[3] = sunSize / 2 + 2 * radius

        // sin(startDegress) = (centerY - horizonY) / radius. In the example (387 - 399.96) / 360 ≈
        // -0.036, so startDegress ≈ -2.06 and the arc sweeps about 184.1 degrees, because the
        // horizon lies below the center. A ratio outside -1..1 makes Math.asin return NaN, and
        // every angle derived from it follows.
        startDegress =
            Math.toDegrees(Math.asin(((radius - horizonY + sunSize / 2) / radius).toDouble()))
                .toFloat()
        // Recomputed here because getDegree depends on startDegress, which a call to
        // setTimeInformation before measuring would have seen as 0.
        degree = getDegree(lgRiseTime, lgSetTime, System.currentTimeMillis())

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (rect.isNotEmpty()) {
            // Horizontal gradient across the circle's width, used only by drawArcPadding when
            // isDay is true; it relies on rect already being filled by onMeasure, which runs
            // before onSizeChanged during layout.
            linerShader = LinearGradient(
                rect[0],
                0f,
                rect[2],
                0f,
                Color.parseColor("#23F8E85B"),
                Color.parseColor("#94F8E85B"),
                Shader.TileMode.CLAMP
            )

        }
    }

    private fun drawDetails(canvas: Canvas) {

        // The moon's current angle along the arc in degrees; here it only decides which end dot is
        // drawn.
        val progress = if (progressValue == -1) 0f else degree * progressValue / 200

        //绘制弧形的边框
        drawArcOutline(canvas, nightColor)

        //绘制弧形填充
        drawArcPadding(canvas, false)

        //绘制升起与落下的时间
        drawRiseSetTime(canvas, colorText)

        //绘制指示的月亮
        drawLittleMoon(canvas)

        //绘制升起落下位置的圆点
        drawRiseSetSun(
            canvas, nightColor,
            startCircle = !(progress <= 0), endCircle = progress <= 0
        )
    }

    /**
     * 绘制基线
     */
    private fun drawBaseLine(canvas: Canvas, baseLineColor: Int) {
        paint.color = baseLineColor
        paint.pathEffect = null
        paint.shader = null
        paint.strokeWidth = SizeUtils.dp2px(0.5f).toFloat()
        // The horizon Y is truncated to whole pixels, matching the truncation used for the arc's
        // oval.
        canvas.drawLine(
            0f, horizonY.toInt().toFloat(),
            viewWidth, horizonY.toInt().toFloat(), paint
        )
    }

    /**
     * 绘制弧线
     */
    private fun drawArcOutline(canvas: Canvas, arcOutlineColor: Int) {
        paint.color = arcOutlineColor
        paint.shader = null
        paint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        val dash = SizeUtils.dp2px(4f).toFloat()
        val phase = 1f
        // Equal 4dp dashes and gaps give the dotted outline; the effect is cleared afterwards so
        // later shapes draw solid.
        val effect = DashPathEffect(floatArrayOf(dash, dash, dash, dash), phase)
        paint.pathEffect = effect
        paint.style = Paint.Style.STROKE
        val oval = RectF()
        // Same as oval.set(left, top, right, bottom), with each edge truncated to whole pixels.
        oval[rect[0].toInt().toFloat(), rect[1].toInt()
            .toFloat(), rect[2].toInt()
            .toFloat()] = rect[3].toInt().toFloat()
        // Canvas angles run clockwise from 3 o'clock, so 180 + startDegress is the left horizon
        // crossing, and a sweep of 180 - 2 * startDegress ends at the mirrored right crossing.
        canvas.drawArc(oval, 180 + startDegress, 180 - 2 * startDegress, false, paint)
        paint.pathEffect = null
    }

    /**
     * 绘制弧形填充
     */
    private fun drawArcPadding(canvas: Canvas, isDay: Boolean) {
        // On the night path the shader is left as it is; the earlier draw calls in drawDetails
        // have already set it to null.
        if (isDay) {
            paint.shader = linerShader
        } else {
            paint.color = nightColor
        }
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.pathEffect = null

        val oval = RectF()
        oval[rect[0].toInt().toFloat(), rect[1].toInt().toFloat(), rect[2].toInt()
            .toFloat()] = rect[3].toInt().toFloat()
        val path = Path()
        path.addArc(
            oval,
            180 + startDegress, degree * progressValue / 200
        )
        // Dropping to the horizon below the moon and closing back to the arc's start fills the
        // region between the arc and the horizon.
        path.lineTo(
            getSunCoordinateX((startDegress + degree * progressValue / 200).toDouble()).toFloat(),
            horizonY.toInt().toFloat()
        )
        path.close() // 封闭

        canvas.drawPath(path, paint)
    }

    /**
     * 在弧线上绘制小月亮，表示现在时间
     */
    private fun drawLittleMoon(canvas: Canvas) {
        val bitmap = getMoonBitmap()
        newMatrix.reset()
        // Scales the bitmap to a sunSize square, whatever its pixel size.
        newMatrix.postScale(sunSize / bitmap!!.width, sunSize / bitmap.height)
        val x =
            getSunCoordinateX(
                (startDegress + degree
                    .times(progressValue).div(
                        200
                    )).toDouble()
            ).toFloat()
        val y =
            (getSunCoordinateY(
                (startDegress + degree
                    .times(progressValue).div(
                        200
                    )).toDouble()
            ) - sunSize / 2).toFloat()
        // Shifting by half of sunSize on both axes centers the moon on the arc point for the
        // animated angle.
        newMatrix.postTranslate(x - sunSize / 2, y)
        paint.pathEffect = null
        canvas.drawBitmap(bitmap, newMatrix, paint)
    }

    private fun drawRiseSetSun(
        canvas: Canvas,
        colorShape: Int,
        startCircle: Boolean,
        endCircle: Boolean
    ) {
        val radius = minCircleRadius
        paint.color = colorShape
        paint.pathEffect = null
        paint.shader = null
        // Function angle 360 - startDegress has the same cosine as startDegress, so this dot sits
        // at the left horizon crossing, while 180 + startDegress gives the right one. drawDetails
        // asks for the left dot once progress is positive and the right dot otherwise.
        if (startCircle) {
            canvas.drawCircle(
                getSunCoordinateX((360 - startDegress).toDouble()).toFloat(),
                horizonY,
                radius,
                paint
            )
        }
        if (endCircle) {
            canvas.drawCircle(
                getSunCoordinateX((180 + startDegress).toDouble()).toFloat(),
                horizonY,
                radius,
                paint
            )
        }
    }

    private fun drawRiseSetTime(canvas: Canvas, colorText: Int) {
        paint.color = colorText
        paint.shader = null
        paint.textSize = SizeUtils.dp2px(13f).toFloat()
        paint.pathEffect = null
        // Labels sit below the horizon with rough width offsets: for "06:00" and textSize 42, the
        // start label begins 0.10 * 42 * 5 = 21 px left of rect[0], and the stop label begins 0.40
        // * 42 * 5 = 84 px left of rect[2].
        canvas.drawText(
            strStartTime, (rect[0] - 0.10 * textSize * strStartTime.length).toFloat(),
            (horizonY + sunSize / 2 + textSize * 0.6).toFloat(), paint
        )
        canvas.drawText(
            strStopTime, (rect[2] - 0.40 * textSize * strStopTime.length).toFloat(),
            (horizonY + sunSize / 2 + textSize * 0.6).toFloat(), paint
        )
    }

    /**
     * 获取角度对应点的x坐标
     */
    fun getSunCoordinateX(degree: Double): Int {
        // Angles here are measured from the circle's leftmost point, counterclockwise on screen: 0
        // gives rect[0], 90 the center x, and 180 gives rect[2]. Function angle a equals canvas
        // angle 180 + a.
        return (rect[0] + radius * (1 - Math.cos(degree * 2 * Math.PI / 360))).toInt()
    }

    /**
     * 获取角度对应点的y坐标
     */
    fun getSunCoordinateY(degree: Double): Int {
        // Y falls as the angle rises toward 90, the circle's top at rect[1]; at startDegress it
        // equals horizonY.
        return (rect[1] + radius * (1 - Math.sin(degree * 2 * Math.PI / 360))).toInt()
    }

    /**
     * 获取角度值
     */
    fun getDegree(risTime: Long, setTime: Long, currentTime: Long): Float {
        // Interpolates time linearly across the visible sweep. Example with startDegress 0: rise
        // 06:00, set 18:00 and now 12:00 give 180 * 6h / 12h = 90, the top of the arc.
        if (risTime == 0L || setTime == 0L) return 0f
        return when {
            currentTime <= risTime -> 0f
            // After the set time the moon rests at the right end; if setTime is not after risTime,
            // any time past risTime lands here too.
            currentTime >= setTime -> 180f - (2 * startDegress)
            currentTime in (risTime + 1) until setTime && setTime > risTime ->
                (180f - 2 * startDegress) * (currentTime - risTime) / (setTime - risTime)
            else -> 0f
        }
    }

    fun setTimeInformation(
        @TimeFormatType type: Int,
        lgRiseTime: Long,
        lgSetTime: Long,
        timeZone: TimeZone
    ) {
        Calendar.getInstance(timeZone)
        // Type 0 selects a 12-hour clock with an AM/PM marker; any other value selects 24-hour
        // time.
        val format = if (type == 0) "hh:mm a" else "HH:mm"

        this.lgRiseTime = lgRiseTime
        this.lgSetTime = lgSetTime
        // A zero timestamp shows the R.string.na text instead of a time.
        strStartTime =
            if (lgRiseTime == 0L) context.getString(R.string.na) else TimeUtils.getFormatDate(
                lgRiseTime,
                format,
                timeZone
            )
        strStopTime =
            if (lgSetTime == 0L) context.getString(R.string.na) else TimeUtils.getFormatDate(
                lgSetTime,
                format,
                timeZone
            )
        // Uses the device clock at call time; the angle changes only when this method or onMeasure
        // runs again.
        degree = getDegree(lgRiseTime, lgSetTime, System.currentTimeMillis())
        invalidate()
    }

    fun refreshTime(
        @TimeFormatType type: Int,
        lgRiseTime: Long,
        lgSetTime: Long,
        timeZone: TimeZone
    ) {
        // Only the two labels are replaced; the stored timestamps, degree and the na handling for
        // zero are left as they were.
        val format = if (type == 0) "hh:mm a" else "HH:mm"

        strStartTime =
            TimeUtils.getFormatDate(
                lgRiseTime, format, timeZone
            )
        strStopTime =
            TimeUtils.getFormatDate(
                lgSetTime, format, timeZone
            )
        invalidate()
    }

    /**
     * 开始动画，不允许重复开始
     */
    fun startAnim() {
        // Does nothing once stopAnim has nulled the animator, since init creates it only once.
        valueAnimator?.run {
            addUpdateListener { animation: ValueAnimator ->
                progressValue = animation.animatedValue as Int
            }
            addListener(object : AnimatorListenerAdapter() {
                // End and cancel both leave progressValue at 200, the full current-time sweep.
                override fun onAnimationEnd(animation: Animator) {
                    progressValue = 200
                }

                override fun onAnimationCancel(animation: Animator) {
                    progressValue = 200
                }
            })
            // The start is skipped if the animator is already started or running.
            if (!isStarted && !isRunning) start()
        }
    }

    fun stopAnim() {
        valueAnimator?.run {
            // cancel() runs before the listeners are removed, so onAnimationCancel sets
            // progressValue to 200 and the moon rests at the current-time position.
            cancel()
            removeAllUpdateListeners()
            removeAllListeners()
        }
        // From here on, startAnim has no animator to run for the life of the view.
        valueAnimator = null
    }

    /**
     * Recycles the cached bitmaps and clears their references, so the next getMoonBitmap decodes a
     * fresh moon, then stops both animators.
     */
    fun release() {
        if (null != referenceMoonBitmap) {
            val bitmap1 =
                referenceMoonBitmap!!.get()
            if (null != bitmap1 && !bitmap1.isRecycled) {
                bitmap1.recycle()
            }
        }
        if (null != referenceMoonBitmap) {
            referenceMoonBitmap!!.clear()
        }
        if (null != referenceSunBitmap) {
            val bitmap2 =
                referenceSunBitmap!!.get()
            if (null != bitmap2 && !bitmap2.isRecycled) {
                bitmap2.recycle()
            }
        }
        if (null != referenceSunBitmap) {
            referenceSunBitmap!!.clear()
        }
        stopAnim()
        stopSunRotate()
    }

    fun startSunRotate() {
    }

    fun stopSunRotate() {
        // Listeners are removed before cancel here, so no cancel callback runs, unlike in
        // stopAnim.
        rotateAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        rotateAnimator = null
    }

    /**
     * This ends the progress animation for good, because stopAnim drops the animator.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSunRotate()
        stopAnim()
    }
}
