/*
 * Base for weather list holders that connects each one to the WeatherViewModel on its first
 * attach. bindLiveData observes the temperature unit, the frame alpha and the last completely
 * visible position, and turns their changes into hook calls that subclasses override. Frame alpha
 * maps to one of three frame drawables and to a translucent black color. Each hook fires only when
 * its value changes, and onDestroy drops the view model reference.
 */
package com.weather.live.ui.home.weather

import android.graphics.Color
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding
import com.obbenex.weather.R
import com.velverex.AppSettings
import com.weather.live.ui.base.LifecycleViewHolder
import com.weather.live.ui.getContext
import kotlin.math.roundToInt

abstract class BaseWeatherHolder(
    vb: ViewBinding,
    private var viewM: WeatherViewModel?
) : LifecycleViewHolder(vb) {

    /**
     * Starts from the stored setting and then follows tempUnitLiveData. isUseCelsiusUnit treats 0
     * as Celsius.
     */
    protected var tempUnitType: Int = AppSettings.tempUnitType
        private set

    var frameAlpha: Int = AppSettings.frameAlpha

    @DrawableRes
    var currentFrame: Int? = null

    /**
     * Starts as 0, which equals Color.BLACK with alpha 0, so an alpha of 0 never calls
     * updateFrameColor.
     */
    var frameColor: Int = 0

    private var hasBindLiveData: Boolean = false

    var isCompleteVisible: Boolean = false
        private set

    protected val viewModel: WeatherViewModel
        get() = requireNotNull(viewM)

    val isUseCelsiusUnit: Boolean
        get() = tempUnitType == 0

    @CallSuper
    open fun bindLiveData() {
        // With no owner nothing is observed, and because onAttached has already set its flag, this
        // is not retried.
        viewModel.owner?.let { owner ->
            viewModel.tempUnitLiveData.observe(owner) { unitType ->
                if (this.tempUnitType != unitType) {
                    this.tempUnitType = unitType
                    onChangeTempUnit()
                }
            }

            viewModel.frameAlphaLiveData.observe(owner) { alpha ->
                this.frameAlpha = alpha
                generateColor()
            }

            viewModel.completedVisibleItemLiveData.observe(owner) { lastVisiblePosition ->
                if (lastVisiblePosition >= layoutPosition && !isCompleteVisible) {
                    isCompleteVisible = true
                    onFirstCompleteVisible()
                }
            }
        }
    }

    // Picks the frame drawable for the current alpha and derives the translucent black frame color
    private fun generateColor() {
        // 10 maps to frame_holder_10, and 30 or 40 map to frame_holder_40. Any other value, such
        // as 20 or 70, uses frame_holder_70.
        val frameRes = when (frameAlpha) {
            10 -> R.drawable.frame_holder_10
            30, 40 -> R.drawable.frame_holder_40
            else -> R.drawable.frame_holder_70
        }

        if (currentFrame == null || frameRes != currentFrame) {
            currentFrame = frameRes
            updateFrameDrawable(frameRes)
        }

        // Converts percent to 0..255: 40 gives 102, and 70 gives 178.5, which rounds to 179.
        val alpha = (frameAlpha * 255 / 100f).roundToInt()
        val color = ColorUtils.setAlphaComponent(Color.BLACK, alpha)
        if (color != frameColor) {
            frameColor = color
            updateFrameColor(color)
        }
    }

    @CallSuper
    override fun onAttached() {
        super.onAttached()
        // bindLiveData runs only on the first attach, so reattaching does not add duplicate
        // observers.
        if (!hasBindLiveData) {
            hasBindLiveData = true
            bindLiveData()
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        viewM = null
    }

    protected fun getString(@StringRes resId: Int): String = getContext().getString(resId)

    protected fun getString(@StringRes resId: Int, vararg args: Any): String =
        getContext().getString(resId, *args)

    open fun onChangeTempUnit() {
    }

    open fun updateFrameColor(@ColorInt color: Int) {

    }

    open fun updateFrameDrawable(@DrawableRes resourceFrame: Int) {
    }

    open fun onFirstCompleteVisible() {
    }
}
