/*
 * Fills the detail card (pressure, visibility, cloud cover, dew point, precipitation chance, UV
 * index) from the view model's current conditions and today's daily forecast. bindLiveData
 * registers four observers. A current-conditions result rereads both unit settings and redraws
 * every field through updateUI. The unit observers and the today-forecast observer each redraw
 * only the one field that depends on them. All state starts empty or -1, and every field except
 * precipitation stays blank until current conditions arrive.
 */
package com.weather.live.ui.home.weather

import com.obbenex.weather.R
import com.obbenex.weather.databinding.HolderDetailBinding
import com.service.weather.api.Units
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastItemBean
import com.velverex.AppSettings
import com.velverex.PressureUnitType
import com.velverex.VisibilityUnitType
import java.util.Locale
import kotlin.math.roundToInt

class DetailHolder constructor(val viewBinding: HolderDetailBinding, viewModel: WeatherViewModel) :
    BaseWeatherHolder(viewBinding, viewModel) {


    /**
     * Latest current conditions; every update method except updatePrecipition returns early while
     * this is null.
     */
    private var data: CurrentConditionBean? = null
    private var todayForecastBean: DailyForecastItemBean? = null


    /**
     * -1 until the first current-conditions result; because no emitted unit equals -1, the first
     * visibility-unit emission always triggers a redraw.
     */
    @VisibilityUnitType
    private var visibilityUnitType = -1
    /**
     * Values outside 0..4, including the initial -1, fall to the hPa branch of updatePressure.
     */
    @PressureUnitType
    private var pressureUnitType = -1

    override fun bindLiveData() {
        super.bindLiveData()
        // Observers are only registered when an owner exists at bind time; with a null owner the
        // card never updates.
        viewModel.owner?.let {
            viewModel.currentConditionLiveData.observe(
                it
            ) { res ->
                if (res.data != null) {
                    // Unit settings are snapshotted here, so the later inequality checks compare
                    // against the settings current at the last data arrival.
                    visibilityUnitType = AppSettings.visibilityUnitType
                    pressureUnitType = AppSettings.pressureType
                    data = res.data
                    updateUI()
                }
            }
            viewModel.visibilityUnitLiveData.observe(it, { res ->
                if (visibilityUnitType != res) {
                    visibilityUnitType = res
                    updateVisibility()
                }
            })
            viewModel.todayBeanLiveData.observe(it, { res ->
                if (res.data != null) {
                    todayForecastBean = res.data
                    // Only precipitation uses the daily forecast, so only that field is redrawn.
                    updatePrecipition()
                }
            })
            viewModel.presureUnitLiveData.observe(it, { res ->
                if (pressureUnitType != res) {
                    pressureUnitType = res
                    updatePressure()
                }
            })
        }

    }


    /**
     * The fields are redrawn in sequence, so an exception in one skips all later fields and is
     * swallowed. An OutOfMemoryError only triggers a garbage collection request.
     */
    private fun updateUI() {
        try {
            updatePressure()
            updateVisibility()
            updateCloudCover()
            updateDewPoint()
            updatePrecipition()
            updateUVIndex()
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    private fun updateUVIndex() {
        val cur = data ?: return
        viewBinding.tvUvIndexValue.text = String.format(
            Locale.getDefault(),
            "%d(%s)", cur.uvIndex, cur.uvIndexStr
        )
    }

    private fun updateDewPoint() {
        val cur = data ?: return
        // Rounds to the nearest whole degree, e.g. a dew point of 12.6 shows "13°".
        viewBinding.tvDewPointValue.text = if (isUseCelsiusUnit)
            String.format(Locale.getDefault(), "%d°", cur.getDewpointC().roundToInt())
        else
            String.format(
                Locale.getDefault(),
                "%d°", cur.getDewpointF().roundToInt()
            )
    }

    private fun updateCloudCover() {
        val cur = data ?: return
        // "%%" emits a literal percent sign, so 40 shows "40%".
        viewBinding.tvCloudCover.text = String.format(
            Locale.getDefault(),
            "%d%%", cur.cloudCover
        )
    }

    private fun updateVisibility() {
        val cur = data ?: return
        with(viewBinding) {
            // With no visibility data the previous text is left in place.
            val metric = cur.visibility?.metric ?: return
            // An unparsable value is treated as 0.
            val metricValue = metric.value.toFloatOrNull() ?: 0f
            // 0 shows the metric value with its own unit, 1 converts through km2mi and uses the
            // imperial unit label, 2 converts through km2m with "M". Any other value leaves the
            // text unchanged.
            when (visibilityUnitType) {
                0 -> {
                    tvVisibilityValue.text = String.format(
                        Locale.getDefault(), "%.1f %s",
                        metricValue, metric.unit
                    )
                }
                1 -> {
                    tvVisibilityValue.text = String.format(
                        Locale.getDefault(),
                        "%.1f %s",
                        Units.km2mi(metricValue),
                        cur.visibility!!.imperial.unit,

                        )
                }
                2 -> {
                    tvVisibilityValue.text = String.format(
                        Locale.getDefault(),
                        "%d %s",
                        Units.km2m(metricValue),
                        "M",
                    )
                }
            }
        }
    }

    private fun updatePressure() {
        val cur = data ?: return
        with(viewBinding) {
            // 0..4 pick mbar, bar, psi, inHg and mmHg. Any other value shows rounded hPa, e.g.
            // 1013.4 becomes "1013" plus the hPa label.
            when (pressureUnitType) {

                0 -> {
                    tvPressureValue.text = String.format(
                        Locale.getDefault(),
                        "%d%s",
                        cur.getPressureMbar().roundToInt(),
                        getString(R.string.mbar)
                    )
                }

                1 -> {
                    tvPressureValue.text = String.format(
                        Locale.getDefault(),
                        "%.2f%s",
                        cur.getPressureBar(),
                        getString(R.string.bar)
                    )
                }

                2 -> {
                    tvPressureValue.text = String.format(
                        Locale.getDefault(),
                        "%.2f%s",
                        cur.getPressurePsi(),
                        getString(R.string.psi)
                    )
                }

                3 -> {
                    tvPressureValue.text = String.format(
                        Locale.getDefault(),
                        "%.2f%s",
                        cur.getPressureInHg(),
                        getString(R.string.inHg)
                    )
                }
                4 -> {
                    tvPressureValue.text = String.format(
                        Locale.getDefault(),
                        "%.2f%s",
                        cur.getPressureMmHg(),
                        getString(R.string.mmHg)
                    )
                }
                else -> {
                    tvPressureValue.text = String.format(
                        Locale.getDefault(),
                        "%d%s",
                        cur.getPressure_hPha().roundToInt(),
                        getString(R.string.hPa)
                    )
                }
            }
        }
    }

    private fun updatePrecipition() {
        // Nothing is shown until today's forecast arrives, even if current conditions exist.
        val todayForecast = this.todayForecastBean ?: return
        // Without current conditions, daytime is assumed
        var isDay = true
        // The current day/night flag selects which half of the daily forecast supplies the
        // probability.
        if (data != null) {
            data?.let {
                isDay = it.isDayTime
            }
        }

        viewBinding.tvPrecipValue.text = String.format(
            Locale.getDefault(), "%d%%",
            if (isDay)
                todayForecast.day.precipitationProbability
            else
                todayForecast.night.precipitationProbability
        )
    }

    /**
     * Dew point is the only field here that depends on the temperature unit.
     */
    override fun onChangeTempUnit() {
        updateDewPoint()
    }

    /**
     * The value is passed to setBackgroundResource, so it must be a resource id.
     */
    override fun updateFrameDrawable(color: Int) {
        viewBinding.lyRoot.setBackgroundResource(color)
    }
}
