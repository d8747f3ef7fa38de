/*
 * Renders today's sunrise/sunset and moonrise/moonset arcs, the daylight and moon durations, and
 * the moon phase in a weather list holder. It observes the view model's daily forecast and
 * time-format LiveData, caches the forecast list, and re-runs updateUI when either changes.
 * updateUI reads only the first day and uses the view model's time zone. Arc rotation follows
 * onResume and onPause, the entry animation is tried only on the first render, and onDestroy
 * releases both arc views.
 */
package com.weather.live.ui.home.weather

import com.obbenex.weather.R
import com.obbenex.weather.databinding.HolderSunAndMoonBinding
import com.service.weather.api.forecast.DailyForecastItemBean
import com.velverex.AppSettings
import com.util.WeatherUtils
import com.util.clickDelay
import com.weather.live.ui.sun_moon.SunMoonActivity
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class SunAndMoonHolder(val viewBinding: HolderSunAndMoonBinding, viewModel: WeatherViewModel) :
    BaseWeatherHolder(viewBinding, viewModel) {

    /**
     * Seeded from AppSettings, so the first time-format emission triggers a redraw only if it
     * differs from this value.
     */
    private var timeFormat = AppSettings.timeFormatType

    private var data: List<DailyForecastItemBean>? = null

    private var isFirstShow = true


    override fun bindLiveData() {
        super.bindLiveData()

        // Without an owner, no observers are registered and the holder never renders forecast
        // data.
        viewModel.owner?.let { owner ->
            viewModel.dailyForecastLiveData.observe(owner) { value ->
                data = value.data?.dailyForecasts
                updateUI()
            }

            viewModel.timeFormatLiveData.observe(owner) { type ->
                if (timeFormat != type) {
                    timeFormat = type
                    updateUI()
                }
            }
        }

        viewBinding.lyRoot.clickDelay {
            // Clicks do nothing until the view model has a location.
            val location = viewModel.locationModel ?: return@clickDelay
            SunMoonActivity.start(viewBinding.root.context, location)
        }

    }

    private fun updateUI() {
        val data = data ?: return
        // Lists with fewer than three days are not rendered at all, even though only the first day
        // is read.
        if (data.size < 3) return

        // Falls back to the device's default time zone when the view model has none.
        val timeZone =
            viewModel.timeZoneBean?.timeZone ?: TimeZone.getDefault()

        val itemData = this.itemView

        val bean = data.first()
        val moonBean = bean.moon
        val sunBean = bean.sun

        viewBinding.sunView.setTimeInformation(
            timeFormat,
            sunBean.epochRiseMillies,
            sunBean.epochSetMillies,
            timeZone
        )

        viewBinding.moonView.setTimeInformation(
            timeFormat,
            moonBean.epochRiseMillies,
            moonBean.epochSetMillies,
            timeZone
        )

        // Despite the name, this value is in minutes. For example, a span of 713 minutes gives 11
        // and 53, shown as "11h 53min", and 605 minutes shows as "10h 05min".
        val sunTotalHours = TimeUnit.MILLISECONDS.toMinutes(sunBean.epochSetMillies - sunBean.epochRiseMillies)
        val sunTotalH = sunTotalHours / 60
        val sunTotalm = sunTotalHours % 60
        val s1 = if (sunTotalm < 10) "0$sunTotalm" else "$sunTotalm"
        viewBinding.tvSunTotalDuration.text = "${sunTotalH}h ${s1}min"

        // A zero moonrise or moonset is treated as absent, and the duration shows the N/A string
        // instead.
        if (moonBean.epochSetMillies != 0L && moonBean.epochRiseMillies != 0L) {
            val moonTotalHours = TimeUnit.MILLISECONDS.toMinutes(moonBean.epochSetMillies - moonBean.epochRiseMillies)
            val moonTotalH = moonTotalHours / 60
            val moonTotalm = moonTotalHours % 60

            val s2 = if (moonTotalm < 10) "0$moonTotalm" else "$moonTotalm"
            viewBinding.tvMoonTotalDuration.text = "${moonTotalH}h ${s2}min"
        } else {
            viewBinding.tvMoonTotalDuration.text = itemData.context.getString(R.string.na)
        }


        viewBinding.tvPhase0.text = WeatherUtils.getMoonPhaseDesc(itemData.context, moonBean.moonPhase)
        viewBinding.imgPhase0.setImageResource(WeatherUtils.getNewMoonIcon(moonBean.moonAge))

        // Rotation starts here only when the holder is visible; onResume also starts it.
        if (isVisible()) {
            viewBinding.sunView.startSunRotate()
            viewBinding.moonView.startSunRotate()
        }
        startSunAnim()
    }

    override fun updateFrameDrawable(color: Int) {
        viewBinding.lyRoot.setBackgroundResource(color)
    }


    private fun startSunAnim() {
        // Only the first render may animate. If the holder is not visible then, that chance is
        // used up without animating. Later renders set progressValue straight to 200 instead.
        if (isFirstShow) {
            isFirstShow = false
            if (isVisible()) {
                viewBinding.sunView.startAnim()
                viewBinding.moonView.startAnim()
            }
        } else {
            viewBinding.sunView.progressValue = 200
            viewBinding.moonView.progressValue = 200
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.sunView.startSunRotate()
        viewBinding.moonView.startSunRotate()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.sunView.stopSunRotate()
        viewBinding.moonView.stopSunRotate()
    }

    override fun onDestroy() {
        // Each release has its own try, so a failure in the sun view still lets the moon view
        // release, and the superclass onDestroy runs last.
        try {
            viewBinding.sunView.release()
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
        try {
            viewBinding.moonView.release()
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
        super.onDestroy()
    }
}
