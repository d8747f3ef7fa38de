/*
 * Binds HourlyForecastBean rows into a RecyclerView, formatting each hour in the adapter's
 * timeZone and converting temperature, dew point, wind and precipitation to the units chosen in
 * AppSettings. Assigning data rebinds the whole list. The first row is drawn as the active
 * timeline point, and a row click reports its position through listener.
 */
package com.weather.live.ui.forecast.hourly

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemHourlyForecast1Binding
import com.service.weather.api.Units
import com.service.weather.api.base.WindUnitsBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.velverex.AppSettings
import com.util.TimeUtils
import com.util.WeatherUtils
import com.viewbinding.BindingViewHolder
import com.weather.live.ui.context
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class HourlyForecastAdapter(val timeZone: TimeZone) :
    RecyclerView.Adapter<BindingViewHolder<ItemHourlyForecast1Binding>>() {
    var data: List<HourlyForecastBean> = emptyList()
        set(value) {
            field = value
            // Every assignment triggers a full rebind, even when the new list equals the old one.
            notifyDataSetChanged()
        }
    var listener: ((Int) -> Unit)? = null
    
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemHourlyForecast1Binding> {
        val binding = ItemHourlyForecast1Binding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        
        val holder = BindingViewHolder(binding)
        
        // getItemViewType is not overridden, so viewType is always 0 here and every holder's
        // timeLine is initialised the same way.
        holder.binding.timeLine.initLine(viewType)
        
        return holder
    }
    
    
    override fun onBindViewHolder(holder: BindingViewHolder<ItemHourlyForecast1Binding>, position: Int) {
        val item = data[position]
        
        holder.binding.apply {
            root.setOnClickListener {
                // Reports the position captured at bind time, the index into data when this row
                // was bound.
                listener?.invoke(position)
            }
            
            // Holders are recycled, so both branches must set the line visibility and the marker.
            // Otherwise a reused first-row view would keep its hidden line and active marker.
            if (position == 0) {
                line.isGone = true
                timeLine.setMarker(AppCompatResources.getDrawable(context, R.drawable.ic_marker_active))
            } else {
                line.isVisible = true
                timeLine.setMarker(AppCompatResources.getDrawable(context, R.drawable.ic_marker_inactive))
            }
            
            // tempUnitType 0 selects tempC and any other value tempF. roundToInt rounds half up,
            // so 21.5 shows as "22º".
            tvTemp.text =
                "${(if (AppSettings.tempUnitType == 0) item.tempC else item.tempF).roundToInt()}º"
            // Uses "h a" (for example "3 PM") when the device uses 12-hour time, otherwise "HH:mm"
            // ("15:00"), both in the adapter's timeZone.
            tvHour.text = TimeUtils.getFormatDate(item.epochDateMillies,
                if (TimeUtils.isTimeFormat12()) "h a" else "HH:mm",
                timeZone)
            tvDate.text = "${TimeUtils.dateFormateToWeek(item.epochDateMillies, timeZone)} ${
                TimeUtils.getFormatDate(item.epochDateMillies, timeZone)
            }"
            tvWeatherDesc.text = item.iconPhrase
            
            imgIcon.apply {
                // Icon type 4 shows animated icons
                if (AppSettings.iconType == 4) {
                    // Only the second element of the returned pair is loaded, through Glide, so
                    // animated resources can play.
                    val iconPair =
                        WeatherUtils.getWeatherAnimIcon(item.weatherIcon, item.isDaylight)
                    Glide.with(root)
                        .load(iconPair.second)
                        .into(this)
                } else {
                    setImageResource(WeatherUtils.getSettingdWeatherIcon(
                        item.weatherIcon,
                        item.isDaylight
                    ))
                }
            }
            
            // Follows the same unit switch as the temperature. It is formatted with the default
            // locale, so digits follow the device's language.
            tvDewPoint.text = if (AppSettings.tempUnitType == 0)
                String.format(Locale.getDefault(), "%d°", item.dewPointC.roundToInt())
            else
                String.format(Locale.getDefault(), "%d°", item.dewPointF.roundToInt())
            
            tvJiangyu.text = item.getPrecipitationString(context)
            tvPrecip.text = "${item.precipitationProbability}%"
            tvHumidity.text = "${item.relativeHumidity}%"
            
            tvWind.text = getWindValue(context, item.wind)
            tvWindDirection.text = item.wind.getDirectionName()
            // The arrow is turned 180 degrees from the wind direction value, so a value of 90
            // gives a rotation of 270.
            imgWindDirection.rotation = 180f + item.wind.getDirectionValue()
        }
    }
    
    
    // Wind unit types: 0 km/h, 1 mph, 3 knots, 4 Beaufort, otherwise m/s
    fun getWindValue(context: Context, windBean: WindUnitsBean): String {
        // The km/h, mph and knot values keep one decimal in the default locale. The Beaufort level
        // comes from the m/s speed, and every other type, including 2, shows m/s rounded to a
        // whole number.
        return when (AppSettings.windUnitType) {
            0 -> {
                "${
                    String.format(Locale.getDefault(),
                        "%.1f",
                        windBean.getSpeedByKmh())
                }${context.getString(R.string.kmh)}"
            }
            1 -> {
                "${
                    String.format(Locale.getDefault(),
                        "%.1f",
                        windBean.getSpeedByMph())
                }${context.getString(R.string.mph)}"
            }
            3 -> {
                "${
                    String.format(Locale.getDefault(),
                        "%.1f",
                        windBean.getSpeedByKt())
                }${context.getString(R.string.kt)}"
            }
            4 -> {
                "${WeatherUtils.getWindLevel(windBean.getSpeedByMs())}${context.getString(R.string.st_beaufort)}"
            }
            else -> {
                "${windBean.getSpeedByMs().roundToInt()}${context.getString(R.string.m)}"
            }
        }
    }
    
    // Precipitation types: 0 cm, 2 inches, otherwise mm
    private fun HourlyForecastBean.getPrecipitationString(context: Context): String {
        // The label is chosen separately from the number. The number comes from
        // getPrecipitationValue, which treats precipitationType 1 as mm and any value other than 0
        // or 1 as inches.
        return "${getPrecipitationValue(this)}${
            when (AppSettings.precipitationType) {
                2 -> context.getString(R.string.precip_in)
                0 -> context.getString(R.string.precip_cm)
                else -> context.getString(R.string.precip_mm)
            }
        }"
    }
    
    // Converts the source unit (3 mm, 4 cm, otherwise inches) to the chosen precipitation type
    private fun getPrecipitationValue(item: HourlyForecastBean): String {
        // A missing totalLiquid yields "0". Converted values keep two decimals, except mm targets,
        // which keep one. When source and target units match, the stored value string is returned
        // unchanged.
        return item.totalLiquid?.run {
            when (unitType) {
                // A cm source stays as is for type 0. For type 1 it becomes mm with one decimal,
                // via Units.cm2mm, and for any other type it becomes inches with two decimals.
                4 -> {
                    when (AppSettings.precipitationType) {
                        0 -> this.value
                        1 -> String.format(Locale.getDefault(),
                            "%1$.1f",
                            Units.cm2mm(value.toFloat()))
                        else -> String.format(Locale.getDefault(),
                            "%1$.2f",
                            Units.cm2in(value.toFloat()))
                    }
                }
                // An mm source becomes cm with two decimals for type 0, stays as is for type 1,
                // and becomes inches with two decimals otherwise.
                3 -> {
                    when (AppSettings.precipitationType) {
                        0 -> String.format(Locale.getDefault(),
                            "%1$.2f",
                            Units.mm2cm(value.toFloat()))
                        1 -> this.value
                        else -> String.format(Locale.getDefault(),
                            "%1$.2f",
                            Units.mm2in(value.toFloat()))
                    }
                }
                else -> {
                    // Any other source unit is treated as inches. It becomes cm with two decimals
                    // for type 0, mm with one decimal for type 1, and is returned unchanged
                    // otherwise.
                    when (AppSettings.precipitationType) {
                        0 -> String.format(Locale.getDefault(),
                            "%1$.2f",
                            Units.in2cm(value.toFloat()))
                        1 -> String.format(Locale.getDefault(),
                            "%1$.1f",
                            Units.in2mm(value.toFloat()))
                        else -> this.value
                    }
                }
                
            }
        } ?: "0"
    }
    
    override fun getItemCount(): Int {
        // Follows data, so assigning a new list is the only way to change the row count.
        return data.size
    }
}
