/*
 * Shows one day's forecast in detail: day and night icons, high and low temperatures, weather
 * phrases, two lists of label/value rows, sun and moon rise/set views with their durations, and
 * the moon phase. onCreate must run first, because it fills the lateinit forecast item and time
 * zone that onViewCreated and the row builders read. Every unit choice (icon style, temperature,
 * wind, precipitation, time format) is read from AppSettings while the views are built, so the
 * screen shows the settings as they were at that moment. getDayData and getNightData build their
 * rows through the shared formatters getWindSpeedStr, getPercipUnit and rainValue, and
 * DailyInfoAdapter displays the results.
 */
package com.weather.live.ui.daily

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentDailyWeatherDetailBinding
import com.service.weather.api.Units
import com.service.weather.api.base.UnitValueBean
import com.service.weather.api.base.WindUnitsBean
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.locations.TimeZoneBean
import com.velverex.AppSettings
import com.util.WeatherUtils
import com.weather.live.ui.base.BaseFragment
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class DailyDetailFragment :
    BaseFragment<FragmentDailyWeatherDetailBinding>() {

    /**
     * Assigned only in onCreate from the "data" argument. Reading it before that, or after
     * onCreate took the no-arguments path, throws UninitializedPropertyAccessException.
     */
    private lateinit var item: DailyForecastItemBean
    private lateinit var timeZone: TimeZone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The `!!` throws if the arguments hold no "data" entry.
            item = it.getParcelable("data")!!
            // If the "timezone" argument is missing or is not a TimeZoneBean, the device's default
            // zone is used, so sun and moon times are shown in device-local time.
            timeZone = (it.getParcelable<Parcelable>("timezone") as? TimeZoneBean)?.timeZone
                ?: TimeZone.getDefault()
        } ?: run {
            // Neither lateinit field is assigned on this path.
            finishActivity()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Icon type 4 uses Glide to load the second element of the pair from getWeatherAnimIcon.
        // Any other type sets a static drawable. The boolean argument selects the day or night
        // variant.
        if (AppSettings.iconType == 4) {
            val dayIcon = WeatherUtils.getWeatherAnimIcon(item.dayIcon, true)
            Glide.with(this).load(dayIcon.second).into(binding.imgDayIcon)

            val nightIcon = WeatherUtils.getWeatherAnimIcon(item.nightIcon, false)
            Glide.with(this).load(nightIcon.second).into(binding.imgNightIcon)
        } else {
            binding.imgDayIcon.setImageResource(
                WeatherUtils.getSettingdWeatherIcon(
                    item.dayIcon,
                    true
                )
            )

            binding.imgNightIcon.setImageResource(
                WeatherUtils.getSettingdWeatherIcon(
                    item.nightIcon,
                    false
                )
            )
        }
        //转换温度

        if (AppSettings.tempUnitType == 0) {
            // tempUnitType 0 shows Celsius and any other value shows Fahrenheit. The daily maximum
            // goes to the day label and the minimum to the night label.
            binding.tvDayTemp.text = String.format(Locale.getDefault(), "%d°", item.getTempMaxC())
            binding.tvNightTemp.text = String.format(Locale.getDefault(), "%d°", item.getTempMinC())
        } else {
            binding.tvDayTemp.text = String.format(Locale.getDefault(), "%d°", item.getTempMaxF())
            binding.tvNightTemp.text = String.format(Locale.getDefault(), "%d°", item.getTempMinF())
        }
        binding.tvDayWeatherDesc.text = item.day.longPhrase
        binding.tvNightWeatherDesc.text = item.night.longPhrase

        binding.recyclerViewDay.adapter = DailyInfoAdapter(getDayData())
        // Turning off nested scrolling lets each list move with the surrounding scrolling layout
        // instead of scrolling by itself.
        binding.recyclerViewDay.isNestedScrollingEnabled = false
        binding.recyclerViewNight.adapter = DailyInfoAdapter(getNightData())
        binding.recyclerViewNight.isNestedScrollingEnabled = false
        val moon = item.moon
        val sun = item.sun
        // Both views get raw epoch milliseconds plus the zone, so converting to clock time happens
        // inside the views.
        binding.sunView.setTimeInformation(
            AppSettings.timeFormatType,
            sun.epochRiseMillies,
            sun.epochSetMillies,
            timeZone
        )
        binding.moonView.setTimeInformation(
            AppSettings.timeFormatType,
            moon.epochRiseMillies,
            moon.epochSetMillies,
            timeZone
        )

        //算出sun的时长
        val duration = TimeUnit.MILLISECONDS.toMinutes(
            sun.epochSetMillies.minus(sun.epochRiseMillies)
        )
        // Whole minutes are split into hours and remaining minutes. For example, a span of
        // 45,300,000 ms is 755 min, which shows as "12h 35min". Minutes below 10 get a leading
        // zero, so 605 min shows as "10h 05min".
        val h = duration / 60
        val m = duration % 60
        binding.tvSunTotalDuration.text =
            "${h}h ${if (m < 10) "0$m" else m.toString()}" + "min"
        // If either moon epoch is 0, the N/A string is shown instead of a duration.
        if (moon.epochSetMillies == 0L || moon.epochRiseMillies == 0L) {
            binding.tvMoonTotalDuration.text = requireContext().getString(R.string.na)
        } else {
            val moonDuration = TimeUnit.MILLISECONDS.toMinutes(
                moon.epochSetMillies.minus(moon.epochRiseMillies)
            )
            // Uses the same split as the sun duration: 7,380,000 ms is 123 min, which shows as "2h
            // 03min".
            val moonTotalTimeH = moonDuration / 60
            val moonTotalTimeM = moonDuration % 60

            binding.tvMoonTotalDuration.text =
                "${moonTotalTimeH}h ${if (moonTotalTimeM < 10) "0$moonTotalTimeM" else moonTotalTimeM.toString()}" + "min"
        }
        //moon

        binding.tvPhase0.text =
            WeatherUtils.getMoonPhaseDesc(
                requireContext(),
                moon.moonPhase
            )

        // The icon is chosen from moonAge, while the text above comes from moonPhase.
        binding.imgPhase0.setImageResource(
            WeatherUtils.getNewMoonIcon(
                moon.moonAge
            )
        )
    }


    /**
     * Builds rows in a fixed order: RealFeel, precipitation, then optional thunderstorm, rain,
     * snow, ice and UV rows, then wind direction, wind speed, gusts and cloud cover. An optional
     * row is left out when its condition fails.
     */
    private fun getDayData(): List<Pair<String, String>> {
        val s = item.day
        val info = mutableListOf<Pair<String, String>>()
        //体感温度
        val realFeel =
            if (AppSettings.tempUnitType == 0) item.getRealFeelTempMaxC() else item.getRealFeelTempMaxF()
        // roundToInt rounds halves up, so 23.5 becomes "24°".
        info.add(getString(R.string.RealFeel) to "${realFeel.roundToInt()}°")


        // "%d%%" prints the integer followed by a literal percent sign, so 40 becomes "40%".
        info.add(
            getString(R.string.st_precipitation) to String.format(
                Locale.getDefault(),
                "%d%%",
                s.precipitationProbability
            )
        )
        // The thunderstorm row appears only when its probability is above zero.
        if (s.thunderstormProbability > 0) {
            info.add(
                getString(R.string.st_thunderstorm) to String.format(
                    Locale.getDefault(), "%d%%", s.thunderstormProbability
                )
            )
        }

        // Rain needs only a non-null object, so a zero amount still gets a row. Snow and ice also
        // need isNoZero to pass.
        if (s.rain != null) {
            info.add(
                getString(R.string.st_rain) to String.format(
                    Locale.getDefault(),
                    "%s %s",
                    rainValue(s.rain!!),
                    getPercipUnit(),
                )
            )
        }
        if ((s.snow != null) && s.snow!!.isNoZero()) {
            info.add(
                getString(R.string.st_snow) to String.format(
                    Locale.getDefault(),
                    "%s %s",
                    rainValue(s.snow!!),
                    getPercipUnit()
                )
            )
        }
        if ((s.ice != null) && s.ice!!.isNoZero()) {
            info.add(
                getString(R.string.st_ice) to String.format(
                    Locale.getDefault(),
                    "%s %s",
                    rainValue(s.ice!!),
                    getPercipUnit()
                )
            )
        }
        // The row appears only when getUvIndex returns non-null, and its category is asserted
        // non-null with `!!`.
        item.getUvIndex()?.let {
            info.add(
                getString(R.string.st_weather_uv) to "${it.value}(${it.category!!})"
            )
        }

        info.add(getString(R.string.st_winds_from_the) to s.wind.getDirectionName())
        info.add(getString(R.string.st_wind_speed) to getWindSpeedStr(s.wind))
        // Gusts use the same unit formatter as sustained wind.
        info.add(getString(R.string.st_wind_gusts) to getWindSpeedStr(s.windGust))
        info.add(getString(R.string.st_cloud_cover) to getCloudOver(s))
        return info
    }

    /**
     * Prints the integer cloud cover with a percent sign. Night data passes item.night here too,
     * so both parts of the day share the DayBean type.
     */
    private fun getCloudOver(bean: DailyForecastItemBean.DayBean): String {
        return String.format(Locale.getDefault(), "%d%%", bean.cloudCover)
    }

    /**
     * Mirrors getDayData but reads item.night and the minimum RealFeel temperature. The UV row is
     * the one row built differently.
     */
    private fun getNightData(): List<Pair<String, String>> {
        val s = item.night
        val info = mutableListOf<Pair<String, String>>()
        //体感温度
        val realFeel =
            if (AppSettings.tempUnitType == 0) item.getRealFeelTempMinC() else item.getRealFeelTempMinF()
        info.add(getString(R.string.RealFeel) to "${realFeel.roundToInt()}°")


        info.add(
            getString(R.string.st_precipitation) to String.format(
                Locale.getDefault(),
                "%d%%",
                s.precipitationProbability
            )
        )
        if (s.thunderstormProbability > 0) {
            info.add(
                getString(R.string.st_thunderstorm) to String.format(
                    Locale.getDefault(), "%d%%", s.thunderstormProbability
                )
            )
        }

        if (s.rain != null) {
            info.add(
                getString(R.string.st_rain) to String.format(
                    Locale.getDefault(),
                    "%s %s",
                    rainValue(s.rain!!),
                    getPercipUnit(),
                )
            )
        }
        if ((s.snow != null) && s.snow!!.isNoZero()) {
            info.add(
                getString(R.string.st_snow) to String.format(
                    Locale.getDefault(),
                    "%s %s",
                    rainValue(s.snow!!),
                    getPercipUnit()
                )
            )
        }
        if ((s.ice != null) && s.ice!!.isNoZero()) {
            info.add(
                getString(R.string.st_ice) to String.format(
                    Locale.getDefault(),
                    "%s %s",
                    rainValue(s.ice!!),
                    getPercipUnit()
                )
            )
        }

        // The night UV row is always the literal "0", with no category and no lookup of the item's
        // UV index.
        info.add(
            getString(R.string.st_weather_uv) to "0"
        )

        info.add(getString(R.string.st_winds_from_the) to s.wind.getDirectionName())
        info.add(getString(R.string.st_wind_speed) to getWindSpeedStr(s.wind))
        info.add(getString(R.string.st_wind_gusts) to getWindSpeedStr(s.windGust))
        info.add(getString(R.string.st_cloud_cover) to getCloudOver(s))
        return info
    }


    /**
     * windUnitType 0 gives km/h, 1 mph, 2 m/s and 3 knots, each a rounded integer placed into a
     * string resource. Type 4 gives the Beaufort level from the m/s speed plus a label. Any other
     * type yields an empty string.
     */
    private fun getWindSpeedStr(windBean: WindUnitsBean): String {
        val windUnitType = AppSettings.windUnitType
        return when (windUnitType) {
            0 -> {
                getString(
                    R.string.wind_speed_unit_kmh_format,
                    windBean.getSpeedByKmh().roundToInt()
                )
            }
            1 -> {
                getString(
                    R.string.wind_speed_unit_mph_format,
                    windBean.getSpeedByMph().roundToInt()
                )
            }
            2 -> {
                getString(
                    R.string.wind_speed_unit_ms_format,
                    windBean.getSpeedByMs().roundToInt()
                )
            }
            3 -> {
                getString(
                    R.string.wind_speed_unit_kt_format,
                    windBean.getSpeedByKt().roundToInt()
                )
            }
            4 -> {
                // This format call has no explicit Locale, so the default locale applies.
                String.format(
                    "%s %s",
                    WeatherUtils.getWindLevel(windBean.getSpeedByMs()).toString(),
                    requireContext().getString(R.string.st_beaufort)
                )
            }
            else -> ""
        }
    }

    /**
     * 0 cm, 1 mm, otherwise in
     */
    fun getPercipUnit(): String {
        // Every precipitationType other than 0 or 1 falls through to inches.
        return when (AppSettings.precipitationType) {
            0 -> {
                getString(R.string.precip_cm)
            }
            1 -> {
                getString(R.string.precip_mm)
            }
            else -> getString(R.string.precip_in)
        }
    }

    /**
     * Converts a precipitation amount into the user's chosen unit, based on the source unitType: 3
     * means mm, 4 means cm, and anything else means inches. When the source unit already matches
     * the target, value.value is returned as-is, keeping the source's own digits. Converted
     * results use two decimals for cm and inches and one for mm.
     */
    fun rainValue(value: UnitValueBean?): String {
        if (value == null) {
            // A null value yields "0%". getDayData and getNightData pass only non-null values,
            // which they then follow with a unit string.
            return String.format(Locale.getDefault(), "%d%%", 0)
        }
        val rain: String = when (value.unitType) {
            // source value in mm
            3 -> {
                when (AppSettings.precipitationType) {
                    0 -> {
                        // "%1$.2f" formats the first argument with two decimals in the default
                        // locale, so a converted 0.127 prints as "0.13" (or "0,13" in
                        // comma-decimal locales).
                        String.format(
                            Locale.getDefault(), "%1\$.2f",
                            Units.mm2cm(value.value.toFloat())
                        )
                    }
                    1 -> {
                        // value.value is used directly as the String result and is parsed with
                        // toFloat only in the converting branches.
                        value.value
                    }
                    else -> {
                        String.format(
                            Locale.getDefault(), "%1\$.2f",
                            Units.mm2in(value.value.toFloat())
                        )
                    }
                }
            }
            // source value in cm
            4 -> {
                when (AppSettings.precipitationType) {
                    0 -> {
                        value.value
                    }
                    1 -> {
                        // A millimetre target gets one decimal, so a converted 25 prints as
                        // "25.0".
                        String.format(
                            Locale.getDefault(), "%1\$.1f",
                            Units.cm2mm(value.value.toFloat())
                        )
                    }
                    else -> {
                        String.format(
                            Locale.getDefault(), "%1\$.2f",
                            Units.cm2in(value.value.toFloat())
                        )
                    }
                }
            }
            // any other source unit is treated as inches
            else -> {
                when (AppSettings.precipitationType) {
                    0 -> {
                        // Inch sources are converted to cm with two decimals, the same precision
                        // as in the other cm and inch branches.
                        String.format(
                            Locale.getDefault(), "%1\$.2f",
                            Units.in2cm(value.value.toFloat())
                        )
                    }
                    1 -> {
                        String.format(
                            Locale.getDefault(), "%1\$.1f",
                            Units.in2mm(value.value.toFloat())
                        )
                    }
                    else -> {
                        value.value
                    }
                }
            }
        }
        return rain

    }
}
