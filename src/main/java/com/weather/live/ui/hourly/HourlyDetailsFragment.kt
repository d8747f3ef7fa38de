/*
 * Shows the details of one hourly forecast that arrives as a Parcelable in the fragment arguments.
 * onCreate reads the forecast into model, and onViewCreated fills the header (icon, rounded
 * temperature, phrase) and gives HourlyItemsAdapter the label/value/unit rows built by getData.
 * Each value follows the unit choices read from AppSettings when the rows are built. The helper
 * methods convert raw UnitValueBean or WindUnitsBean values and choose the matching unit label,
 * branching on the integer codes in the companion.
 */
package com.weather.live.ui.hourly

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentHourlyDetailBinding
import com.service.weather.api.Units
import com.service.weather.api.base.UnitValueBean
import com.service.weather.api.base.WindUnitsBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.velverex.AppSettings
import com.util.WeatherUtils
import com.weather.live.customview.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.weather.live.ui.base.BaseFragment
import java.util.Locale
import kotlin.math.roundToInt

class HourlyDetailsFragment : BaseFragment<FragmentHourlyDetailBinding>() {

    private lateinit var adapter: HourlyItemsAdapter
    /**
     * Set only in onCreate, and read by onViewCreated and getData, so both depend on onCreate
     * having run with arguments.
     */
    private lateinit var model: HourlyForecastBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the hosting activity is finished. Arguments present without a
        // parcelable under HOURLY_DATA fail at the !! assertion.
        arguments?.let {
            model = it.getParcelable<HourlyForecastBean>(HOURLY_DATA)!!
        } ?: finishActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = HourlyItemsAdapter()
        // The rows are built and assigned before the adapter is attached, so the list shows its
        // full contents on first layout.
        adapter.data = getData()
        binding.recyclerView.adapter = adapter
        // The code 4 selects an image loaded by Glide from the second element of the returned
        // pair. Any other icon type uses a plain drawable resource id.
        if (AppSettings.iconType == 4) {
            val animIcon =
                WeatherUtils.getWeatherAnimIcon(model.weatherIcon, model.isDaylight)
            Glide.with(this)
                .load(animIcon.second)
                .into(binding.imgIcon)
        } else {
            binding.imgIcon.setImageResource(
                WeatherUtils.getSettingdWeatherIcon(model.weatherIcon, model.isDaylight)
            )
        }
        // Any setting other than UNIT_C shows Fahrenheit. roundToInt rounds half up, so 21.5
        // becomes "22°" and -0.4 becomes "0°".
        if (AppSettings.tempUnitType == UNIT_C) {
            binding.tvTemp.text = String.format(Locale.getDefault(), "%d°", model.tempC.roundToInt())
        } else {
            binding.tvTemp.text = String.format(Locale.getDefault(), "%d°", model.tempF.roundToInt())
        }
        binding.tvWeatherDesc.text = model.iconPhrase
        // The divider is added each time a view is created, which is once for each recycler view
        // instance.
        binding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(1)
                .colorResId(R.color.transparent_60p)
                .build()
        )
    }

    /**
     * Builds 13 rows in a fixed order, each holding a label, a value string and an optional unit
     * string (null means no unit). The unit settings are read once per call, so a later settings
     * change shows only after the list is rebuilt.
     */
    private fun getData(): List<HourlyDetailsItem> {
        val rainUnit = AppSettings.precipitationType
        val unit = AppSettings.visibilityUnitType
        val windUnit = AppSettings.windUnitType
        return buildList {
            val realFeelStr: String = if (AppSettings.tempUnitType == UNIT_C) {
                String.format(Locale.getDefault(), "%d°", model.realFeelTempC.roundToInt())
            } else {
                String.format(Locale.getDefault(), "%d°", model.realFeelTempF.roundToInt())
            }
            add(
                HourlyDetailsItem(
                    getString(R.string.RealFeel),
                    realFeelStr,
                    null
                )
            )
            // The probability uses the same percent unit string as cloud cover below.
            add(
                HourlyDetailsItem(
                    getString(R.string.st_precip),
                    model.precipitationProbability.toString(),
                    getString(R.string.precip_percent)
                )
            )
            // Rain, snow and ice take their unit label from rainUnit, while getRainValue reads
            // AppSettings.precipitationType itself. Both read the same setting, so the label
            // matches the converted number.
            add(
                HourlyDetailsItem(
                    getString(R.string.st_rain),
                    getRainValue(model.rain),
                    getRainTypeString(rainUnit)
                )
            )
            add(
                HourlyDetailsItem(
                    getString(R.string.st_snow),
                    getRainValue(model.snow),
                    getRainTypeString(rainUnit)
                )
            )
            add(
                HourlyDetailsItem(
                    getString(R.string.st_ice),
                    getRainValue(model.ice),
                    getRainTypeString(rainUnit)
                )
            )
            add(
                HourlyDetailsItem(
                    getString(R.string.st_winds_from_the),
                    model.wind.getDirectionName(),
                    null
                )
            )

            add(
                HourlyDetailsItem(
                    getString(R.string.st_wind_speed),
                    getWindValue(windUnit, model.wind),
                    getWindTypeString(windUnit)
                )
            )
            add(
                HourlyDetailsItem(
                    getString(R.string.st_wind_gusts),
                    getWindValue(windUnit, model.windGust),
                    getWindTypeString(windUnit)
                )
            )
            add(
                HourlyDetailsItem(
                    getString(R.string.st_weather_visibility),
                    getVisibileValue(unit, model.visibility),
                    getVisibilityTypeString(unit)
                )
            )
            add(
                HourlyDetailsItem(
                    getString(R.string.st_dew_Point),
                    getDewPointValue(model),
                    null
                )
            )
            add(
                HourlyDetailsItem(
                    getString(R.string.st_weather_humidity),
                    model.relativeHumidity.toString(),
                    "%"
                )
            )
            // A null UV text is shown as "0" rather than left empty.
            add(
                HourlyDetailsItem(
                    getString(R.string.st_weather_uv),
                    model.uvIndexText ?: "0",
                    null
                )
            )
            add(
                HourlyDetailsItem(
                    getString(R.string.st_cloud_cover),
                    model.cloudCover.toString(),
                    getString(R.string.precip_percent)
                )
            )
        }
    }

    /**
     * Same formatting as the header temperature, applied to the dew point: a Celsius setting uses
     * dewPointC, and any other setting uses dewPointF.
     */
    fun getDewPointValue(valueBean: HourlyForecastBean): String {
        val dewPoint: String = if (AppSettings.tempUnitType == UNIT_C) {
            String.format(
                Locale.getDefault(),
                "%d°",
                valueBean.dewPointC.roundToInt()
            )
        } else {
            String.format(
                Locale.getDefault(),
                "%d°",
                valueBean.dewPointF.roundToInt()
            )
        }
        return dewPoint
    }

    /**
     * The raw value is km when unitType is UNIT_KM and is otherwise treated as miles. Output is km
     * or miles with one decimal, or whole metres for any other setting. When the source unit
     * matches the setting, the raw string is returned unchanged. For example, "10" km with VIS_I
     * gives Units.km2mi(10f) formatted with one decimal.
     */
    fun getVisibileValue(type: Int, unitValueBean: UnitValueBean): String {
        return if (unitValueBean.unitType == UNIT_KM) {
            when (type) {
                VIS_KM -> unitValueBean.value
                VIS_I -> {
                    // km to mi
                    String.format(
                        Locale.getDefault(),
                        "%.1f",
                        Units.km2mi(unitValueBean.value.toFloat())
                    )
                }
                else -> {
                    // km to m
                    String.format(
                        Locale.getDefault(),
                        "%d",
                        Units.km2m(unitValueBean.value.toFloat())
                    )
                }
            }
        } else { // mi
            // The miles branch mirrors the km branch: one decimal for km, the raw string for
            // miles, and whole metres otherwise.
            when (type) {
                VIS_KM -> {
                    // mi to km
                    String.format(
                        Locale.getDefault(),
                        "%.1f",
                        Units.mi2km(unitValueBean.value.toFloat())
                    )
                }
                VIS_I -> {
                    unitValueBean.value
                }
                else -> {
                    // mi to m
                    String.format(
                        Locale.getDefault(),
                        "%d",
                        Units.mi2m(unitValueBean.value.toFloat())
                    )
                }
            }
        }
    }

    /**
     * Any setting not listed falls back to metres per second. Beaufort is derived from the m/s
     * speed through WeatherUtils.getWindLevel, and the result is printed with toString.
     */
    fun getWindValue(type: Int, windBean: WindUnitsBean): String {
        return when (type) {
            WIND_KMH -> windBean.getSpeedByKmh().toString()
            WIND_MPH -> windBean.getSpeedByMph().toString()
            WIND_KT -> windBean.getSpeedByKt().toString()
            WIND_BEAUFORT -> {
                WeatherUtils.getWindLevel(windBean.getSpeedByMs()).toString()
            }
            else -> {
                windBean.getSpeedByMs().toString()
            }
        }
    }

    /**
     * Anything other than cm or inches gets the mm label, including PRECIPITATION_MM itself. This
     * matches getRainValue, whose else branches also cover those settings.
     */
    fun getRainTypeString(type: Int): String {
        return when (type) {
            PRECIPITATION_CM -> {
                getString(R.string.precip_cm)
            }
            PRECIPITATION_IN -> {
                getString(R.string.precip_in)
            }
            else -> {
                getString(R.string.precip_mm)
            }
        }
    }

    /**
     * The else branch gives metres, matching the metre output of getVisibileValue for the same
     * setting.
     */
    fun getVisibilityTypeString(type: Int): String {
        return when (type) {
            VIS_KM -> {
                getString(R.string.km)
            }
            VIS_I -> {
                getString(R.string.mile)
            }
            else -> {
                getString(R.string.m)
            }
        }
    }

    /**
     * The else label is m/s, which pairs with the m/s fallback in getWindValue. Any code other
     * than 0, 1, 3 or 4 gets this label.
     */
    fun getWindTypeString(type: Int): String {
        return when (type) {
            WIND_KMH -> {
                getString(R.string.kmh)
            }
            WIND_MPH -> {
                getString(R.string.mph)
            }
            WIND_KT -> {
                getString(R.string.kt)
            }
            WIND_BEAUFORT -> {
                getString(R.string.st_beaufort)
            }
            else -> {
                getString(R.string.ms)
            }
        }
    }

    /**
     * A missing amount shows as "0" in the default locale. The source unit comes from
     * value.unitType (UNIT_MM, UNIT_CM, otherwise inches), and the target comes from the
     * precipitation setting (cm, mm, otherwise inches). Matching units return the raw string.
     * Conversions to cm or inches keep two decimals and conversions to mm keep one. For example,
     * "5" mm with PRECIPITATION_CM gives Units.mm2cm(5f) with two decimals.
     */
    fun getRainValue(value: UnitValueBean?): String {
        // String.format with the default locale is also why decimal outputs can use a comma
        // separator in some locales.
        if (value == null) return String.format(Locale.getDefault(), "%d", 0)
        return when (value.unitType) {
            UNIT_MM -> {
                when (AppSettings.precipitationType) {
                    PRECIPITATION_CM -> {
                        //mm to cm
                        String.format(
                            Locale.getDefault(), "%1$.2f", Units.mm2cm(value.value.toFloat())
                        )
                    }
                    PRECIPITATION_MM -> {
                        value.value
                    }
                    else -> {
                        //mm to in
                        String.format(
                            Locale.getDefault(), "%1$.2f", Units.mm2in(value.value.toFloat())
                        )
                    }
                }
            }
            // Source in cm: the raw string for cm, one decimal for mm and two decimals for inches.
            UNIT_CM -> {
                when (AppSettings.precipitationType) {
                    PRECIPITATION_CM -> {
                        value.value
                    }
                    PRECIPITATION_MM -> {
                        //cm to mm
                        String.format(
                            Locale.getDefault(), "%1$.1f", Units.cm2mm(value.value.toFloat())
                        )
                    }
                    else -> {
                        //cm to in
                        String.format(
                            Locale.getDefault(), "%1$.2f", Units.cm2in(value.value.toFloat())
                        )
                    }
                }
            }
            else -> { // in
                // Source treated as inches for any unitType other than UNIT_MM or UNIT_CM.
                when (AppSettings.precipitationType) {
                    PRECIPITATION_CM -> {
                        // in --> cm
                        String.format(
                            Locale.getDefault(), "%1$.2f", Units.in2cm(value.value.toFloat())
                        )
                    }
                    PRECIPITATION_MM -> {
                        // in --> mm
                        String.format(
                            Locale.getDefault(), "%1$.1f", Units.in2mm(value.value.toFloat())
                        )
                    }
                    else -> {
                        value.value
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The caller must store the forecast under this same key, or onCreate fails.
         */
        private const val HOURLY_DATA = "data"

        // temperature unit setting
        private const val UNIT_C = 0

        // unit types of UnitValueBean
        private const val UNIT_MM = 3
        private const val UNIT_CM = 4
        private const val UNIT_KM = 6

        // visibility unit setting
        private const val VIS_KM = 0
        private const val VIS_I = 1

        // wind unit setting
        private const val WIND_KMH = 0
        private const val WIND_MPH = 1
        private const val WIND_KT = 3
        private const val WIND_BEAUFORT = 4

        // precipitation unit setting
        private const val PRECIPITATION_CM = 0
        private const val PRECIPITATION_MM = 1
        private const val PRECIPITATION_IN = 2
    }
}
