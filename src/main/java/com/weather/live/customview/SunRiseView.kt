/*
 * Draws a sunrise-to-sunset arc. It shows a dashed circular outline, a gradient fill from sunrise
 * up to the sun's current position, a rotating sun bitmap at that position, dots at the two
 * horizon crossings, and the rise and set times below them. onMeasure derives all of the geometry
 * (radius, horizonY, rect, startDegress) and the sun angle `degree`, and the draw helpers read
 * those fields. setTimeInformation supplies the times. startAnim moves progressValue from 0 to
 * 200, and every frame scales `degree` by progressValue / 200. startSunRotate spins the bitmap. A
 * single Paint is shared by all draw helpers, so each helper resets the shader, path effect or
 * style it depends on.
 */
package com.weather.live.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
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
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorInt

import com.obbenex.weather.R
import com.velverex.TimeFormatType
import com.util.TimeUtils
import com.weather.tools.commonutil.SizeUtils

import java.lang.ref.WeakReference
import java.util.TimeZone

import kotlin.math.PI
import kotlin.math.asin

/**
 *    desc   : 日出日落轨迹视图
 */
class SunRiseView : View {

    /**
     * Created once in init and never recreated. Once stopAnim or onDetachedFromWindow sets it to
     * null, startAnim does nothing.
     */
    private var valueAnimator: ValueAnimator? = null
    private var rotateAnimator: ValueAnimator? = null
    private lateinit var paint: Paint
    private var width:Float = 0f
    private var height:Float = 0f
    /**
     * The arc meets the horizon this many degrees away from the horizontal through the circle
     * centre. It is negative when horizonY lies below the centre, and the visible arc then spans
     * 180 - 2 * startDegress degrees.
     */
    private var startDegress:Float = 0f         // 日月起始终止点 角度
    private var minCircleRadius:Float = 0f
    private var radius:Float = 0f               // 圆弧半径
    /**
     * Left, top, right and bottom of the square that bounds the full circle. Its side is 2 *
     * radius, and its top is inset by half the sun size so the sun is not clipped at the apex.
     */
    private val rect = FloatArray(4)            // 日月轨迹的的矩形
    private var linerShader: LinearGradient? = null
    private var horizonY:Float = 0f             // 水平线的高度
    private var sunSize:Float = 0f              // 太阳大小
    private var sunRotate:Float = 0f            // 太阳旋转角度
    /**
     * Angle from the sunrise point, filled by getDegree when measuring and in setTimeInformation.
     * It is computed from the clock at that moment and does not advance on its own.
     */
    private var degree:Float = 0f               // 日出到日落时间在 0 ~ 180 - 2 * startDegress 度区间的对应角度
    private var textSize:Float = 0f             // 文字尺寸 px
    private var lgSetTime = 0L                  // 日落时间
    private var lgRiseTime = 0L                 // 日出时间
    private var strStartTime = "06:00"          // 日出时间字符串
    private var strStopTime = "18:00"           // 日落时间字符串

    private var newMatrix: Matrix = Matrix()    // 辅助矩阵
    private var referenceSunBitmap: WeakReference<Bitmap>? = null   // 太阳Bitmap的弱引用
    /**
     * The bitmap is decoded lazily and held weakly. If the reference was cleared by GC or by
     * release(), the next access decodes it again, so drawing after release still works.
     */
    private val sunBitmap: Bitmap
        get() {
            if (null == referenceSunBitmap) {
                referenceSunBitmap = WeakReference(BitmapFactory.decodeResource(resources, R.drawable.litte_sun))
            }
            var re = referenceSunBitmap!!.get()
            if (null == re) {
                re = BitmapFactory.decodeResource(resources, R.drawable.litte_sun)
                referenceSunBitmap = WeakReference(re)
            }
            return re!!
        }

    val ANIMATION_DURATION: Long = 1800
    /*日出日落动画进度值 默认值-1*/
    var progressValue = -1
        set(value) {
            // Equal values skip the redraw. postInvalidate lets the animator callbacks drive
            // redraws.
            if (value != field) {
                field = value
                postInvalidate()
            }
        }

    /* 常量*/
    @ColorInt
    private val nightColor = Color.parseColor("#44ffffff")
    @ColorInt
    private val colorArcOutline = Color.parseColor("#F8E85B")
    @ColorInt
    private val colorText = Color.parseColor("#ffffff")
    @ColorInt
    private val colorBaseline = Color.parseColor("#ffffff")  // 地平线颜色
    @ColorInt
    private val colorShape = Color.parseColor("#F8E85B")    // 绘制小圆点的颜色
    @ColorInt
    private val dotShape = Color.parseColor("#99ffffff")

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * 初始化
     */
    private fun init(context: Context) {
        // Radius of the sunrise and sunset dots.
        minCircleRadius = SizeUtils.dp2px(3f).toFloat()
        // 初始化画笔
        initPaint()
        // 关闭 HardwareAccelerated
        // 这会使View在渲染过程中创建一个额外的离屏缓冲区，相当于是额外地缓存了App View的渲染结果,频繁设置新的BaseLayer,可能消耗CPU
        setLayerType(View.LAYER_TYPE_SOFTWARE,null)
        // 200 steps give the fraction of `degree` drawn, so 100 means half of the sun's current
        // angle.
        valueAnimator = ValueAnimator.ofInt(0, 200).apply {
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

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        textSize = SizeUtils.dp2px(14f).toFloat()   // 文字大小
        // EXACTLY 200dp 或 match_parent
        // AT_MOST wrap_content
        // UNSPECIFIED 父容器不对View有任何限制
        when (MeasureSpec.getMode(widthMeasureSpec)) {
            // UNSPECIFIED keeps the previous value, which is 0 before the first measure. These
            // fields size the drawing; the measured size comes from super.onMeasure, except
            // that wrap_content (AT_MOST) takes them.
            MeasureSpec.EXACTLY->width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
            MeasureSpec.AT_MOST->width = SizeUtils.dp2px(300f).toFloat()
        }
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY->height = MeasureSpec.getSize(heightMeasureSpec).toFloat()
            MeasureSpec.AT_MOST->height = SizeUtils.dp2px(150f).toFloat()+(1.2*textSize).toFloat()
        }
        setMeasuredDimension(
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) width.toInt() else measuredWidth,
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) height.toInt() else measuredHeight
        )
        val circleDiameter = SizeUtils.dp2px(18f).toFloat()     // 圆点直径
        sunSize = circleDiameter                                // 太阳大小
        // A wide view takes 40% of the width, otherwise the height minus the text row. In the
        // wrap_content case (300dp by 166.8dp, text 14dp), 1.8 * 150 = 270 < 300, so radius =
        // 120dp.
        radius = (if (width > 1.8 * (height - 1.2 * textSize)) width * 0.4 else height * 0.8 - 1.2 * textSize).toFloat()
        // With the same numbers, horizonY = 0.9 * 166.8 - 16.8 = 133.32dp, which is below the
        // circle centre at 120 + 9 = 129dp.
        horizonY = (height * 0.9 - 1.2 * textSize).toFloat()    // 线的高度
        rect[0] = width / 2 - radius
        rect[1] = circleDiameter / 2
        rect[2] = width / 2 + radius
        rect[3] = radius * 2 + circleDiameter / 2
        // The sine is (centre Y - horizonY) / radius. With the numbers above, (129 - 133.32) / 120
        // ≈ -0.036, so startDegress ≈ -2.06° and the arc sweeps about 184.1°.
        startDegress = Math.toDegrees(asin(((radius - horizonY + (circleDiameter / 2)) / radius).toDouble())).toFloat()    // 底部与水平线的夹角
        // Recomputed here because startDegress has just changed. A call to setTimeInformation made
        // before the first measure used startDegress = 0.
        degree = getDegree(lgRiseTime, lgSetTime, System.currentTimeMillis())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (rect.size != 0)
            // Layout calls this after onMeasure, so rect already holds this pass's horizontal
            // bounds for the left-to-right gradient.
            linerShader = LinearGradient(rect[0], 0f, rect[2], 0f, Color.parseColor("#23F8E85B"), Color.parseColor("#94F8E85B"), Shader.TileMode.CLAMP)
    }

    private fun drawDetails(canvas: Canvas) {
        // progressValue -1 (no animation yet) is treated as no sweep. Otherwise, with degree 90
        // and progress 100, the value is 45.
        val pathEffectAngel =(if(progressValue==-1) 0f else
            degree * progressValue / 200F)
        // Each horizon dot is hidden where the sun bitmap sits on it. The left dot shows once the
        // angle is above 0. The right dot hides only within 0.5° of the full sweep.
        val needRiseSun = pathEffectAngel > 0 && pathEffectAngel < 180 - startDegress*2F - 0.5F
        // 绘制日出日落圆弧轮廓
        drawArcOutline(canvas,colorArcOutline)
        // 绘制日出日落圆弧填充
        drawArcPadding(canvas,true)
        // 绘制日出日落时间
        drawRiseSetTime(canvas,colorText)
        // 绘制小太阳
        drawLittleSun(canvas)
        // 绘制日出日落点
        drawRiseSetSun(canvas,colorShape,pathEffectAngel>0, pathEffectAngel <= 0 || needRiseSun)
    }

    /**
     * 绘制地平线
     */
    private fun drawBaseLine(canvas: Canvas, color: Int) {
        paint.color = color
        paint.pathEffect = null
        paint.shader = null
        paint.strokeWidth = SizeUtils.dp2px(0.5f).toFloat()
        canvas.drawLine(0f, horizonY.toInt().toFloat(), this.width, horizonY.toInt().toFloat(), paint)
    }

    /**
     * 绘制日出日落圆弧轮廓
     */
    private fun drawArcOutline(canvas: Canvas, color: Int) {
        paint.color = color
        paint.shader = null
        paint.strokeWidth = SizeUtils.dp2px(1.0f).toFloat()
        // Path Effect 可以使路径Path具有额外的效果 , 参数是intervals={是笔画长度,空白长度, 笔画长度,空白长度,...}
        val pathEffect = DashPathEffect(floatArrayOf(SizeUtils.dp2px(4.0f).toFloat(), SizeUtils.dp2px(4.0f).toFloat(), SizeUtils.dp2px(4.0f).toFloat(), SizeUtils.dp2px(4.0f).toFloat()), 1f)
        paint.pathEffect = pathEffect
        paint.style = Paint.Style.STROKE
        val re = RectF()
        re.set(rect[0].toInt().toFloat(),
                rect[1].toInt().toFloat(),
                rect[2].toInt().toFloat(),
                rect[3].toInt().toFloat())
        // In Android's clockwise angles, 180 + startDegress is the left horizon crossing. The
        // sweep passes over the top to the right crossing.
        canvas.drawArc(re, 180 + startDegress, 180 - 2 * startDegress, false, paint)
        paint.pathEffect = null
    }

    /**
     * Fills the region between the arc and the horizon from sunrise up to the sun. STROKE is
     * replaced with FILL here, and the later text and dot draws keep that style.
     */
    private fun drawArcPadding(canvas: Canvas,isDay: Boolean) {
        if (isDay) {
            paint.shader = linerShader
        } else {
            paint.color = nightColor
        }
        paint.setAntiAlias(true)
        paint.style = Paint.Style.FILL
        paint.pathEffect = null
        val re = RectF()
        re.set(rect[0].toInt().toFloat(),
                rect[1].toInt().toFloat(),
                rect[2].toInt().toFloat(),
                rect[3].toInt().toFloat())
        val path = Path()
        // The arc's start already lies on horizonY, because sin(startDegress) = (centre Y -
        // horizonY) / radius. close() therefore ends on the horizon.
        path.addArc(re, 180 + startDegress, degree * progressValue / 200f)
        // Drops from the arc's end straight down to the horizon at the sun's X position, which
        // makes the shape's right edge vertical.
        path.lineTo(getSunCoordinateX((startDegress + degree * progressValue / 200f).toDouble()).toFloat(), horizonY.toInt().toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }

    private fun drawLittleSun(canvas: Canvas) {
        val bitmap = sunBitmap
        val littleSunWidth = bitmap.width.toFloat()
        val litteSunHeight = bitmap.height.toFloat()
        newMatrix.reset()
        // Scales the bitmap to a sunSize square and rotates it about that square's centre. The
        // translate then puts the bitmap centre on the arc point.
        newMatrix.postScale(sunSize / littleSunWidth, sunSize / litteSunHeight)
        newMatrix.postRotate(sunRotate, sunSize / 2, sunSize / 2)
        val sunX = startDegress + degree * progressValue / 200f
        val x = getSunCoordinateX(sunX.toDouble()).toFloat() - sunSize / 2
        val y = getSunCoordinateY(sunX.toDouble()).toFloat() - sunSize / 2
        newMatrix.postTranslate(x, y)
        paint.pathEffect = null
        canvas.drawBitmap(bitmap, newMatrix, paint)
    }

    /**
     * 绘制日出日落点
     */
    private fun drawRiseSetSun(canvas: Canvas, color: Int, startCircle: Boolean, endCircle: Boolean) {
        // The dots are drawn on the horizon line at the arc's two crossings, using the same X
        // formula as the sun.
        val centerY = horizonY
        val radius = minCircleRadius
        paint.color = color
        paint.pathEffect = null
        paint.shader = null
        if (startCircle) {
            // Only the cosine matters for X, so 360 - startDegress lands on the left crossing and
            // 180 + startDegress on the right one.
            val sunX = 360 - startDegress
            val x = getSunCoordinateX(sunX.toDouble()).toFloat()
            canvas.drawCircle(x, centerY, radius, paint)
        }
        if (endCircle) {
            val x = getSunCoordinateX((180 + startDegress).toDouble()).toFloat()
            canvas.drawCircle(x, centerY, radius, paint)
        }
    }

    private fun drawRiseSetTime(canvas: Canvas, color: Int) {
        paint.color = color
        paint.shader = null
        paint.textSize = SizeUtils.dp2px(13.0f).toFloat()
        paint.pathEffect = null
        // The offsets use the 14dp textSize field, not the 13dp paint size. For "06:00" the start
        // label begins 0.5 * textSize left of the arc, and the stop label begins 2 * textSize left
        // of the arc's right edge.
        val ursetx = rect[0] - textSize * 0.1 * strStartTime.length
        canvas.drawText(strStartTime, ursetx.toFloat(), (horizonY.toDouble() + sunSize / 2 + textSize * 0.6).toFloat(), paint)
        val ursetx2 = rect[2] - textSize * 0.4 * strStopTime.length
        canvas.drawText(strStopTime, ursetx2.toFloat(), (horizonY.toDouble() + sunSize / 2 + textSize * 0.6).toFloat(), paint)
    }


    /**
     * Returns centre X - radius * cos(θ). θ = startDegress gives the left horizon crossing, 90 the
     * top, and 180 - startDegress the right crossing. The result is truncated to an int, like the
     * rect values in the draw helpers.
     */
    fun getSunCoordinateX(degree: Double): Int {
        // cos(0)=1
        // cos(π/2)=0
        // cos(π)=-1
        // cos(2π)=1
        val re = rect[0] + radius * (1 - Math.cos(degree * 2 * PI / 360));
        /* Math.cos(180 * 2 * PI / 360)=-1 */
        /* Math.cos(180 * 2 * PI / 360)=-1 */
        return re.toInt()
    }

    /**
     * Returns centre Y - radius * sin(θ), so Y decreases upward on screen. θ = startDegress gives
     * horizonY, and 90 gives rect[1].
     */
    fun getSunCoordinateY(degree: Double): Int {
        // sin(0)=0
        // sin(π/2)=1
        // sin(π)=0
        // sin(2π)=0
        val re = rect[1] + radius * (1 - Math.sin(degree * 2 * PI / 360))
        /* Math.sin(180 * 2 * PI / 360)=0 */
        /* Math.sin(180 * 2 * PI / 360)=0 */
        return re.toInt()
    }

    /**
     * 计算日出到日落时间在 0 ~ 180 - 2 * startDegress 度区间的对应角度
     *
     * @param risTime     日出时间
     * @param setTime     日落时间
     * @param currentTime 当前时间
     * @return 对应的角度
     */
    fun getDegree(risTime: Long, setTime: Long, currentTime: Long): Float {
        // Maps the current time linearly onto the visible sweep and clamps it at both ends. With
        // rise at 06:00, set at 18:00, the time 12:00 and startDegress 0, the result is 90.
        when {
            currentTime <= risTime -> return 0f
            currentTime >= setTime -> return 180 - 2 * startDegress
            /** * 判断今天日出日落时间相差时间*/
            (risTime + (1).toLong()) <= currentTime && currentTime < setTime && setTime > risTime -> return (180 - 2 * startDegress) * (currentTime - risTime) / (setTime - risTime).toFloat()
            else -> return 0f
        }
    }

    fun setTimeInformation(@TimeFormatType type: Int, lgRiseTime: Long, lgSetTime: Long, timeZone: TimeZone) {

        // Type 0 selects "hh:mm a", and any other value selects "HH:mm".
        val format = if (type == 0) "hh:mm a" else "HH:mm"
        strStartTime = TimeUtils.getFormatDate(lgRiseTime, format, timeZone)
        strStopTime = TimeUtils.getFormatDate(lgSetTime, format, timeZone)
        this.lgRiseTime = lgRiseTime
        this.lgSetTime = lgSetTime
        degree = getDegree(lgRiseTime, lgSetTime, System.currentTimeMillis())
        invalidate()
    }

    /**
     * Only the labels change. lgRiseTime, lgSetTime and degree keep their earlier values, so the
     * sun's position stays the same.
     */
    fun refreshTime(@TimeFormatType type: Int, lgRiseTime: Long, lgSetTime: Long, timeZone: TimeZone) {
        val format = if (type == 0) "hh:mm a" else "HH:mm"
        strStartTime = TimeUtils.getFormatDate(lgRiseTime, format, timeZone)
        strStopTime = TimeUtils.getFormatDate(lgSetTime, format, timeZone)
        invalidate()
    }

    /**
     * 开始view的动画
     */
    fun startAnim() {
        // Each call registers another update listener and another animation listener on the same
        // animator. The end and cancel handlers leave the sun at the full current angle.
        valueAnimator?.let {
            it.addUpdateListener { animation -> progressValue = animation.animatedValue as Int }
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    progressValue = 200
                }

                override fun onAnimationEnd(animation: Animator) {
                    progressValue = 200
                }
            })
            // A call while the animation is running does not restart it.
            if (!it.isStarted && !it.isRunning) {
                it.start()
            }
        }
    }

    fun stopAnim() {
        valueAnimator?.let {
            // Cancel runs before the listeners are removed, so the cancel callback sets
            // progressValue to 200.
            it.cancel()
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
        // After this point startAnim has no animator, so the progress animation cannot run again
        // on this view.
        valueAnimator = null
    }

    /**
     * 释放view,使用完mSunRiseView调用
     */
    fun release() {
        // The bitmap is recycled before the reference is cleared. Any later draw decodes a fresh
        // bitmap through sunBitmap.
        referenceSunBitmap?.let {
            it.get()?.let { bitmap->
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }
        referenceSunBitmap?.clear()
        stopAnim()
        stopSunRotate()
    }

    fun startSunRotate() {
        stopSunRotate()
        // The sun spins only while it is strictly between sunrise and sunset, with a 1° margin
        // before the sunset end. The earlier rotator is stopped first, so only one rotator runs at
        // a time.
        if (degree > 0 && degree < 180 - 2 * startDegress - 1) {
            rotateAnimator = ObjectAnimator.ofFloat(0.0f, 360.0f).setDuration(2500).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                startDelay = 300
                addUpdateListener {
                    sunRotate = it.animatedValue as Float
                    // While the progress animation runs, the progressValue setter already redraws
                    // each frame, so a redraw is requested here only when it is idle.
                    if (valueAnimator?.isRunning != true) {
                        postInvalidate()
                    }
                }
                start()
            }
        }
    }

    fun stopSunRotate() {
        rotateAnimator?.let {
            // Listeners are removed before cancel, so the cancel triggers no further sunRotate
            // updates or redraws.
            it.removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }
        rotateAnimator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both animators are released on detach, and the progress animator cannot be restarted
        // afterwards.
        stopSunRotate()
        stopAnim()
    }
}
