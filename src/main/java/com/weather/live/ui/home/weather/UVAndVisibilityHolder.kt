/*
 * Renders the UV and visibility card of the weather home screen from three view-model streams. A
 * current-conditions update stores the bean, re-reads the visibility unit from AppSettings and
 * redraws both the UV and visibility sections. A later unit-change event only redraws visibility,
 * and only when the unit differs from the one last drawn. Hourly forecasts independently drive the
 * sun-protection sentence, which does not depend on the stored bean.
 */
package com.weather.live.ui.home.weather

import android.view.View
import com.obbenex.weather.R
import com.obbenex.weather.databinding.HolderUvVisibilityBinding
import com.service.weather.api.Units
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.velverex.AppSettings
import com.velverex.VisibilityUnitType
import com.util.TimeUtils
import com.weather.live.ui.context
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class UVAndVisibilityHolder(val viewBinding: HolderUvVisibilityBinding, viewModel: WeatherViewModel) : BaseWeatherHolder(viewBinding, viewModel) {

    /**
     * Passes six AQI color resources to the UV progress bar so it can color its track by level.
     */
    init {
        val resources = getContext().resources
        val colors = listOf(
            resources.getColor(R.color.aqi_1),
            resources.getColor(R.color.aqi_2),
            resources.getColor(R.color.aqi_3),
            resources.getColor(R.color.aqi_4),
            resources.getColor(R.color.aqi_5),
            resources.getColor(R.color.aqi_6)
        )
        viewBinding.uvProgress.colors = colors
    }

    /**
     * Starts at -1 so that a unit event arriving before any conditions still counts as a change,
     * and then returns early because data is null.
     */
    @VisibilityUnitType
    private var visibilityUnitType: Int = -1
    private var data: CurrentConditionBean? = null

    /**
     * The conditions observer re-reads the unit before redrawing so that the unit observer's
     * comparison sees the unit that is already drawn.
     */
    override fun bindLiveData() {
        super.bindLiveData()
        viewModel.owner?.let { viewModel ->
            this.viewModel.currentConditionLiveData.observe(viewModel) {
                if (it.data != null) {
                    visibilityUnitType = AppSettings.visibilityUnitType
                    data = it.data
                    updateUI()
                }
            }
            this.viewModel.visibilityUnitLiveData.observe(viewModel) {
                if (it != visibilityUnitType) {
                    visibilityUnitType = it
                    updateVisibility()
                }
            }
            this.viewModel.hourlyForecasstLiveData.observe(viewModel) {
                if (!it.data.isNullOrEmpty()) {
                    updateUvPhase(it.data)
                }
            }
        }
    }

    /**
     * Formats the metric visibility value in the chosen unit: 0 gives one decimal with the metric
     * unit, 1 gives whole miles with the imperial label, and 2 gives meters with a fixed "M". Any
     * other unit leaves the value text as it is. An unparsable value is treated as 0.
     */
    private fun updateVisibility() {
        val currentData = data ?: return
        currentData.visibility?.metric?.let { metric ->
            val value = metric.value.toFloatOrNull() ?: 0f
            when (visibilityUnitType) {
                0 -> {
                    viewBinding.tvVisibilityValue.text =
                        String.format(Locale.getDefault(), "%.1f %s", value, metric.unit)
                }
                1 -> {
                    viewBinding.tvVisibilityValue.text =
                            String.format(Locale.getDefault(), "%d %s", Units.km2mi(value).roundToInt(), currentData.visibility!!.imperial.unit)
                }
                2 -> {
                    viewBinding.tvVisibilityValue.text =
                            String.format(Locale.getDefault(), "%d %s", Units.km2m(value), "M")
                }
            }
        }
        // The description is set even when the metric block is absent; in that case it falls back
        // to the lowest band.
        viewBinding.tvVisibilityDesc.visibility = View.VISIBLE
        viewBinding.tvVisibilityDesc.text = getVisibilityPhase()
    }

    /**
     * Picks a band from the metric visibility value using strict lower bounds checked from high to
     * low. For example, 12 fails the >20 and >15 checks, passes >10, and returns
     * visibility_level_2. A value of exactly 0.3, or a missing one, ends in level_6.
     */
    private fun getVisibilityPhase(): String {
        val currentData = data ?: return ""
        val value = currentData.visibility?.metric?.value?.toFloatOrNull() ?: 0f
        val phase = when {
            value > 20 -> {
                getContext().getString(R.string.visibility_level_0)
            }
            value > 15 -> {
                getContext().getString(R.string.visibility_level_1)
            }
            value > 10 -> {
                getContext().getString(R.string.visibility_level_2)
            }
            value > 5 -> {
                getContext().getString(R.string.visibility_level_3)
            }
            value > 1 -> {
                getContext().getString(R.string.visibility_level_4)
            }
            value > 0.3 -> {
                getContext().getString(R.string.visibility_level_5)
            }
            else -> {
                getContext().getString(R.string.visibility_level_6)
            }
        }
        return phase
    }

    private fun updateUv() {
        val currentData = data ?: return
        viewBinding.tvUvIndex.text = currentData.uvIndex.toString()
        viewBinding.tvUvDesc.text = currentData.uvIndexStr
        // Scales the index onto the 0–1 progress range, so an index of 7 gives 0.7.
        viewBinding.uvProgress.progressValue = currentData.uvIndex / 10f
    }

    /**
     * Builds the protection message from the remaining hours of today in the location's zone. Days
     * are matched by day-of-year only, and hours must be later than now.
     */
    private fun updateUvPhase(allHours: List<HourlyForecastBean>) {
        val zone = viewModel.timeZoneBean?.timeZone ?: TimeZone.getDefault()
        val currentCalendar = Calendar.getInstance(zone)
        val currentDayOfYear = currentCalendar.get(Calendar.DAY_OF_YEAR)
        currentCalendar.time = Date()

        val findHours = mutableListOf<HourlyForecastBean>()
        allHours.forEach { item ->
            val day = Calendar.getInstance(zone)
            day.time = Date(item.epochDateMillies)
            if (currentDayOfYear == day.get(Calendar.DAY_OF_YEAR)
                && item.epochDateMillies > System.currentTimeMillis()
            ) {
                findHours.add(item)
            }
        }

        // Keeps the hours that need protection, preserving their order.
        val cantSpenLong = mutableListOf<HourlyForecastBean>()
        findHours.forEach { item ->
            if (item.uvIndex >= 3) { //uv >=3 时需要注意防护
                cantSpenLong.add(item)
            }
        }
        // The template's "XXX" placeholder is replaced with the hour formatted in the user's 12-
        // or 24-hour style and the location's zone.
        val datePattern = if (TimeUtils.isTimeFormat12()) "h a" else "HH:mm"
        if (cantSpenLong.isEmpty()) {
            viewBinding.tvUvPhase.text = getContext().getString(R.string.sun_protection_low)
        } else {
            if (cantSpenLong.size == 1) {
                val data = cantSpenLong.first()
                val phase = getContext().getString(R.string.sun_protection_format)
                    .replace("XXX", TimeUtils.getFormatDate(data.epochDateMillies, datePattern, zone))
                viewBinding.tvUvPhase.text = phase
            } else if (findHours.first() == cantSpenLong.first()) {
                val lastHourData = cantSpenLong.last()
                val index = findHours.indexOf(lastHourData)
                val afterHour = findHours.getOrNull(index + 1)
                if (afterHour != null) {
                    val phase = getContext().getString(R.string.sun_protection_before_format)
                        .replace(
                            "XXX",
                            TimeUtils.getFormatDate(afterHour.epochDateMillies, datePattern, zone)
                        )
                    viewBinding.tvUvPhase.text = phase
                }
            } else {
                val firstSapreHour = cantSpenLong.first()
                val phase = getContext().getString(R.string.sun_protection_after_format)
                    .replace(
                        "XXX",
                        TimeUtils.getFormatDate(firstSapreHour.epochDateMillies, datePattern, zone)
                    )
                viewBinding.tvUvPhase.text = phase
            }
        }
    }

    private fun updateUI() {
        updateUv()
        updateVisibility()
    }
}
