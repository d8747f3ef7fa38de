/*
 * Renders the current-conditions card: temperature, description, feels-like value, weather icon,
 * today's max and min, a banner for an unseen weather alert, and a short precipitation line.
 * bindLiveData subscribes to view-model streams, and each observer stores its value in a field and
 * redraws only its part of the card. The precipitation line has two sources: a fresh minute
 * forecast fills it with its summary; otherwise noGetMinute is set and updateHourInfoMinute writes
 * a probability combined from the current condition and the first two hourly entries. The click
 * handlers in init read the same fields and do nothing until the data they need has arrived.
 */
package com.weather.live.ui.home.weather

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.HolderCurrentBinding
import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.current.CurrentConditionBean
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.forecast.MinuteForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.velverex.VisibilityUnitType
import com.util.AnalysisUtils
import com.util.clickDelay
import com.util.setTintColorValue
import com.util.WeatherUtils
import com.weather.live.ui.getActivity
import com.weather.live.ui.context
import com.weather.live.ui.alert.WeatherAlertActivity
import com.weather.live.ui.mimute.MinuteForecastActivity
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class CurrentConditionHolder(val viewBinding: HolderCurrentBinding, weatherViewModel: WeatherViewModel) :
    BaseWeatherHolder(viewBinding, weatherViewModel) {
    private var locationModel: LocationBean? = null
    @VisibilityUnitType
    private var visibilityUnitType: Int = AppSettings.visibilityUnitType
    private var data: CurrentConditionBean? = null
    private var precipitationUnit: Int = 0
    private var alertModels: List<AlertBean>? = null
    private var mimuteModel: MinuteForecastBean? = null
    private var todayForecastBean: DailyForecastItemBean? = null
    /**
     * Larger precipitation probability of the first two hourly entries; null unless the first
     * entry is within an hour of now.
     */
    private var hourProp :Int? = null
    /**
     * Precipitation value of the current condition; null when that observation is more than 30
     * minutes old.
     */
    private var currProp :Int? = null
    /**
     * True while no minute forecast is held; only then may updateHourInfoMinute overwrite the
     * precipitation line.
     */
    private var noGetMinute = false
    private var iconId :Int = AppSettings.iconType
    /**
     * Null until the view model reports day or night; icon updates fall back to data.isDayTime
     * until then.
     */
    private var isDaylight: Boolean? = null

    init {
        viewBinding.lyAlert.clickDelay {
            val alert = getNoShownAlert()
            if (locationModel == null || alert == null) return@clickDelay
            // The banner is hidden and the alert recorded as shown before the screen opens, so
            // getNoShownAlert skips this alert afterwards; the index is its position in the full
            // list.
            viewBinding.lyAlert.visibility = View.GONE
            AppSettings.recordAlertShow(alert.alertID)
            WeatherAlertActivity.start(
                getActivity()!!,
                locationModel!!,
                alertModels!!,
                alertModels!!.indexOf(alert)
            )
        }

        viewBinding.tvMimuteCast.clickDelay{
            val todayModel = todayForecastBean?: return@clickDelay
            val name = locationModel?.timeZone?.let {
                locationModel?.timeZone?.name
            }
            val mimuteModel = mimuteModel ?: return@clickDelay
            val rise = todayModel.sun.epochRiseMillies
            val set = todayModel.sun.epochSetMillies
            val hourList = viewModel.hourlyForecasstLiveData.value?.data?.let {
                // At most the first four hourly entries are passed: a list of 10 gives subList(0,
                // 4), a list of 2 is passed whole.
                val lastPosition = it.size.coerceAtMost(4)
                it.subList(0, lastPosition)
            }
            MinuteForecastActivity.start(
                viewBinding.context,
                mimuteModel,
                rise,
                set,
                name,
                data,
                hourList
            )
        }
    }

    override fun bindLiveData() {
        super.bindLiveData()
        viewModel.owner?.let {
            viewModel.locationLiveData.observe(it,
                {
                locationModel = it
            })


            viewModel.precipUnitLiveData.observe(it, { bean ->
                precipitationUnit = bean
            })

            viewModel.currentConditionLiveData.observe(it, { resource ->
                resource.data?.let {
                    // The unit is read again from AppSettings on each current condition, replacing
                    // the value last set by precipUnitLiveData.
                    precipitationUnit = AppSettings.precipitationType
                    this.data = it
                    updateCurrentInfo()
                    val timeDiff = System.currentTimeMillis() - it.getEpochTimeMill()
                    // An observation 20 minutes old sets currProp and refreshes the line; one 45
                    // minutes old clears currProp without a redraw.
                    if (timeDiff <= TimeUnit.MINUTES.toMillis(30)) {
                        currProp = it.getPrecipitaitonPrecip()
                        updateHourInfoMinute()
                    }else{
                        currProp = null
                    }

                }
            })

            viewModel.visibilityUnitLiveData.observe(it, { type ->
                if (visibilityUnitType != type) {
                    visibilityUnitType = type
                }
            })

            viewModel.todayBeanLiveData.observe(it, { resource ->
                resource.data?.let {
                    this.todayForecastBean = it
                    updateTodayInfo()
                }
            })

            viewModel.isDaylightLiveData.observe(it, {isDaylight ->
                isDaylight?.let {
                    this.isDaylight = isDaylight
                    updateWeatherIcon()
                }
            })

            viewModel.iconLiveData.observe(it, { type ->
                if (iconId != type) {
                    iconId = type
                    updateWeatherIcon()
                }
            })

            viewModel.alerLiveData.observe(it, { resource ->
                this.alertModels = resource.data
                updateWeatherAlert()

            })

            viewModel.mimuteLiveData.observe(it, { resource ->
                // Only accept a minute forecast whose first interval started within the last five minutes
                val startTime = resource.data?.intervals?.firstOrNull()?.startEpochDateTime
                // A null start time compares unequal to true, so it is rejected; a rejected
                // forecast leaves any previously accepted mimuteModel in place.
                if (startTime?.let { Date().getTime() - it <= TimeUnit.MINUTES.toMillis(5) } == true
){
                    this.mimuteModel = resource.data
                }
                // Runs first so that noGetMinute is current before updateHourInfoMinute reads it.
                updateMimuteForecast()
                updateHourInfoMinute()
            })

            viewModel.hourlyForecasstLiveData.observe(it, { resource ->
                val list = resource.data
                // Needs two entries and a first entry within one hour either side of now;
                // probabilities 30 and 60 give hourProp 60.
                if (list != null && list.size >= 2 && abs(System.currentTimeMillis() - list[0].epochDateMillies) < TimeUnit.HOURS.toMillis(1)) {
                    hourProp = max(list[0].precipitationProbability, list[1].precipitationProbability)
                    updateHourInfoMinute()
                }else{
                    hourProp = null
                }
            })
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateHourInfoMinute(){
        // All three conditions must hold; with hourProp 60 and currProp 20, finalProp is 60 and
        // the line shows "60%" in the format string.
        if (noGetMinute && hourProp != null && currProp != null){
            val finalProp = hourProp!!.coerceAtLeast(currProp!!)
            if(finalProp > 0) {
                viewBinding.tvMimuteCast.text = try {
                    viewBinding.context.getString(R.string.format_precipitation_probability, "${finalProp}%")
                }catch (e:Exception){
                    AnalysisUtils.logEvent("format_error_${Locale.getDefault().language}")
                    val format = viewBinding.context.getString(R.string.format_precipitation_probability)
                    format.replace("%s", "${finalProp}%")
                }
            }else{
                // Both probabilities at zero yield the fixed no-precipitation text.
                viewBinding.tvMimuteCast.text = getString(R.string.no_probability_precipitation)
            }
        }
    }

    private fun updateCurrentInfo() {
        if (data == null) return
        updateWeatherInfo()
        updateWeatherIcon()
        updateRealfeel()
    }

    /**
     * A temperature-unit change redraws only the temperature-bearing parts; the alert and
     * precipitation lines are left as they are.
     */
    override fun onChangeTempUnit() {
        updateCurrentInfo()
        updateTodayInfo()
    }

    private fun updateMimuteForecast(){
        mimuteModel?.apply {
            // The summary phrase takes the precipitation line, and clearing noGetMinute keeps
            // hourly probabilities from replacing it.
            viewBinding.tvMimuteCast.text = summary.BriefPhrase
            noGetMinute = false
        }?: let {
            noGetMinute = true
        }
    }

    private fun updateWeatherAlert(){
        val alert = getNoShownAlert()
        if (alert == null) {
            // With no unseen alert the list is dropped, so a later banner click finds nothing and
            // returns.
            viewBinding.lyAlert.visibility = View.GONE
            alertModels = null
        } else {
            // Color.parseColor throws on a string it cannot parse; exact Color.YELLOW is swapped
            // for the app's alert_yellow resource, while any other color tints the icon unchanged.
            val color = Color.parseColor(alert.color)
            viewBinding.imgAlert.setTintColorValue(
                if (color == Color.YELLOW)
                    viewBinding.context.resources.getColor(R.color.alert_yellow)
                else color
            )
            viewBinding.lyAlert.visibility = View.VISIBLE
            viewBinding.tvAlert.text = alert.descriptionString
        }
    }

    private fun getNoShownAlert(): AlertBean? {
        // List order decides which alert shows: the first one AppSettings has not recorded as
        // shown.
        return alertModels?.firstOrNull {
            !AppSettings.isAlertShown(it.alertID)
        }
    }

    override fun updateFrameColor(color: Int) {}

    private fun updateWeatherInfo() {
        data?.apply {
            // roundToInt rounds half up, so 21.5 shows as 22°.
            viewBinding.tvTemp.text = "${(if (isUseCelsiusUnit) tempC else tempF).roundToInt()}°"
            viewBinding.tvTempUnit.text = if (isUseCelsiusUnit) "C" else "F"
            viewBinding.tvWeatherDesc.text = weatherDesc
        }

    }

    private fun updateWeatherIcon() {
        val data = data ?: return
        // When iconId is 4, the second element of the pair from getWeatherAnimIcon is loaded
        // through Glide; any other value sets a static drawable resource.
        if (iconId == 4) {
            val weatherAnimIcon =
                WeatherUtils.getWeatherAnimIcon(data.iconId, isDaylight?:data.isDayTime)
            Glide.with(itemView)
                .load(weatherAnimIcon.second)
                .into(viewBinding.imgWeatherIcon)
        } else {
            viewBinding.imgWeatherIcon.setImageResource(
                WeatherUtils.getSettingdWeatherIcon(
                    data.iconId, isDaylight?:data.isDayTime
                )
            )

        }
    }

    private fun updateRealfeel() {
        data?.apply {
            // Uses the same unit choice and rounding as the main temperature.
            viewBinding.tvRealFeel.text = getString(R.string.RealFeel) + " " + "${(if (isUseCelsiusUnit) getRealFeelTempC() else getRealFeelTempF()).roundToInt()}°"
        }
    }

    private fun updateTodayInfo() {
        todayForecastBean?.apply {
            // The max/min row becomes visible only once a today forecast has arrived.
            viewBinding.lyTempMaxMin.visibility = View.VISIBLE
            if (isUseCelsiusUnit) {
                // The %d pattern requires the getters to return integer values.
                viewBinding.tvMaxTemp.text = String.format(Locale.getDefault(),"%d°", getTempMaxC())
                viewBinding.tvMinTemp.text = String.format(Locale.getDefault(),"%d°", getTempMinC())
            } else {
                viewBinding.tvMaxTemp.text = String.format(Locale.getDefault(),"%d°", getTempMaxF())
                viewBinding.tvMinTemp.text = String.format(Locale.getDefault(),"%d°", getTempMinF())
            }
        }
    }
}
