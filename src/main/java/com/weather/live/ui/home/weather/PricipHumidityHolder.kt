/*
 * Fills a card with dew point, past-24-hour precipitation, humidity and a precipitation outlook.
 * Current conditions drive the dew point, precipitation and humidity. The hourly and daily
 * forecasts drive the outlook, which waits until both lists have arrived. The precipitation unit
 * (0 cm, 1 mm, 2 inch) is read from `AppSettings` when conditions arrive and replaced by
 * `precipUnitLiveData` on change. `getRrecip` converts each source value into that unit. A
 * temperature unit change redraws only the dew point.
 */
package com.weather.live.ui.home.weather

import androidx.lifecycle.Observer
import com.obbenex.weather.R
import com.obbenex.weather.databinding.HolderHumidityPrecipitationBinding
import com.service.weather.api.Units
import com.service.weather.api.base.UnitValueBean
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.velverex.AppSettings
import com.velverex.PrecipitationUnitType
import com.util.noMoreThenOneDigits
import com.util.noMoreThenTwoDigits
import com.util.roundTo
import com.weather.live.ui.getContext
import java.util.Locale
import kotlin.math.roundToInt

class PricipHumidityHolder(val viewBinding: HolderHumidityPrecipitationBinding, viewModel: WeatherViewModel): BaseWeatherHolder(viewBinding, viewModel) {

    /**
     * Latest current conditions; every update method that reads it returns early while it is null.
     */
    private var data: CurrentConditionBean? = null
    private var hours: List<HourlyForecastBean>? = null
    private var dailys: List<DailyForecastItemBean>? = null

    /**
     * Starts at -1, so the first unit event always differs from it and triggers a redraw.
     */
    @PrecipitationUnitType
    private var precipitationUnitType = -1  // 0:cm, 1:mm, 2:inch

    override fun bindLiveData() {
        super.bindLiveData()
        viewModel.owner?.apply {
            viewModel.currentConditionLiveData.observe(this) {
                if (it.data != null) {
                    // Refreshing the unit here keeps the display in step with settings even if no
                    // unit event has fired.
                    precipitationUnitType = AppSettings.precipitationType
                    data = it.data as CurrentConditionBean
                    updateUI()
                }
            }
            viewModel.precipUnitLiveData.observe(this, Observer {
                // An unchanged unit skips the redraw.
                if (precipitationUnitType != it) {
                    precipitationUnitType = it
                    updatePrecip()
                    updatePrecipPredict()
                }
            })
            viewModel.hourlyForecasstLiveData.observe(this) {
                if (it.data != null) {
                    hours = it.data as List<HourlyForecastBean>
                    updatePrecipPredict()
                }
            }
            viewModel.dailyForecastLiveData.observe(this) {
                if (it.data != null) {
                    dailys = (it.data as DailyForecastBean).dailyForecasts
                    updatePrecipPredict()
                }
            }
        }
    }

    override fun onChangeTempUnit() {
        updateDewPoint()
    }

    private fun updateDewPoint() {
        data ?: return
        // `tempUnitType` comes from the base holder: 0 selects Celsius, any other value
        // Fahrenheit. The value is rounded to the nearest integer, e.g. 12.6 gives "13°", which
        // replaces XXX in the resource string.
        val c = if(tempUnitType == 0)
            data!!.getDewpointC().roundToInt()
        else
            data!!.getDewpointF().roundToInt()
        val s = String.format(Locale.getDefault(), "%d°", c)
        viewBinding.tvDewpoint.text = getContext().getString(R.string.current_dewpoint_format).replace("XXX", s)
    }

    private fun updatePrecip() {
        data ?: return
        data!!.precipitationSummary?.past24Hours?.apply {
            // When both the metric and imperial values are zero, the text shows an integer 0 with
            // the unit label from settings.
            viewBinding.tvPrecipitation.text = if(this.metric.value.toFloat() == 0F && this.imperial.value.toFloat() == 0F) {
                String.format(Locale.getDefault(), "%d %s", 0, getPercipUnit())
            } else {
                // The inch setting shows the imperial value with the imperial unit's own label.
                if(precipitationUnitType == 2) {
                    String.format(
                        Locale.getDefault(), "%s %s",
                        this.imperial.value.toFloat().noMoreThenTwoDigits(),
                        this.imperial.unit
                    )
                } else {
                    // `unitType` 3 marks a millimetre source, as in `getRrecip`. The mm setting
                    // shows it with at most one decimal; the cm setting converts it and takes the
                    // label from resources.
                    if(this.metric.unitType == 3) {
                        if(precipitationUnitType == 1) {
                            String.format(
                                Locale.getDefault(), "%s %s",
                                this.metric.value.toFloat().noMoreThenOneDigits(),
                                this.metric.unit
                            )
                        } else {
                            String.format(
                                Locale.getDefault(), "%s %s",
                                Units.mm2cm(this.metric.value.toFloat()).noMoreThenTwoDigits(),
                                getContext().getString(R.string.precip_cm)
                            )
                        }
                    } else {
                        // Here the metric source is centimetres: the cm setting shows it as given,
                        // otherwise it is converted to mm rounded to one decimal.
                        if(precipitationUnitType == 0) {
                            String.format(
                                Locale.getDefault(), "%s %s",
                                this.metric.value.toFloat().noMoreThenTwoDigits(),
                                this.metric.unit
                            )
                        } else {
                            String.format(
                                Locale.getDefault(), "%s %s",
                                Units.cm2mm(this.metric.value.toFloat()).roundTo(1).noMoreThenTwoDigits(),
                                getContext().getString(R.string.precip_mm))
                        }
                    }
                }
            }
        }
    }

    private fun updatePrecipPredict() {
        hours ?: return
        dailys ?: return
        // Rain is expected if any forecast day has a day or night probability of at least 30. For
        // example, day 20 and night 35 counts as rain. An empty daily list gives the no-rain text.
        val willRain = dailys!!.map { it.day.precipitationProbability >= 30 || it.night.precipitationProbability >= 30 }.any { it }
        if(!willRain) {
            viewBinding.tvPrecipitationPredict.text = getContext().getString(R.string.precip_no_rain)
            return
        }
        // Each hourly `totalLiquid` is converted and rounded in `getRrecip` before summing. Null
        // values count as 0, and an empty hour list sums to 0.
        val rRecip = hours!!.map { it.totalLiquid }.map { getRrecip(it) }.sum()
        val s = if(rRecip == 0F) {
            String.format(Locale.getDefault(), "%d%s", 0, getPercipUnit())
        } else {
            // Millimetres get at most one decimal; centimetres and inches get up to two.
            if(precipitationUnitType == 1) {
                String.format(
                    Locale.getDefault(),
                    "%s%s",
                    rRecip.noMoreThenOneDigits(),
                    getPercipUnit() // "mm"
                )
            } else {
                String.format(
                    Locale.getDefault(),
                    "%s%s",
                    rRecip.noMoreThenTwoDigits(),
                    getPercipUnit()
                )
            }
        }
        viewBinding.tvPrecipitationPredict.text = getContext().getString(R.string.precip_predict).replace("XXX", s)
    }

    /**
     * The label follows `AppSettings.precipitationType`, not the `precipitationUnitType` field: 0
     * is cm, 1 is mm and any other value is inches.
     */
    private fun getPercipUnit(): String {
        return when(AppSettings.precipitationType) {
            0 -> getString(R.string.precip_cm)
            1 -> getString(R.string.precip_mm)
            else -> getString(R.string.precip_in)
        }
    }

    /**
     * The source unit comes from `unitType`: 3 is mm, 4 is cm, anything else is inches. Same-unit
     * values are parsed with `toFloatOrNull`, falling back to 0. Converted values are rounded to
     * two decimals, or one decimal for mm. A null value yields 0.
     */
    fun getRrecip(value: UnitValueBean?): Float {
        if(value == null) return 0F
        return if(value.unitType == 3) { // mm
            when(precipitationUnitType) {
                0 -> Units.mm2cm(value.value.toFloat()).roundTo(2)
                1 -> value.value.toFloatOrNull() ?: 0F
                else -> Units.mm2in(value.value.toFloat()).roundTo(2)
            }
        } else if(value.unitType == 4) { // cm
            when(precipitationUnitType) {
                0 -> value.value.toFloatOrNull() ?: 0F
                1 -> Units.cm2mm(value.value.toFloat()).roundTo(1)
                else -> Units.cm2in(value.value.toFloat()).roundTo(2)
            }
        } else {
            when(precipitationUnitType) {
                0 -> Units.in2cm(value.value.toFloat()).roundTo(2)
                1 -> Units.in2mm(value.value.toFloat()).roundTo(1)
                else -> value.value.toFloatOrNull() ?: 0F
            }
        }
    }

    private fun updateHumidity() {
        data ?: return
        // `%d` needs an integral value; `%%` prints a literal percent sign after it.
        viewBinding.tvHumidity.text = String.format(Locale.getDefault(), "%d%%", data!!.relativeHumidity)
    }

    /**
     * Runs on each conditions update; the outlook is left out because it depends on the forecasts
     * instead.
     */
    private fun updateUI() {
        updateDewPoint()
        updatePrecip()
        updateHumidity()
    }
}
