/*
 * Adapter for the daily forecast rows, each showing date, weekday or "today", weather icon,
 * max/min temperature, precipitation chance and a temperature bar. Assigning data recomputes
 * histogramData, which places each day's max and min on a shared 0–1 scale, and then refreshes all
 * rows. Changing the time zone also refreshes, but only when it differs. Row taps are reported
 * through listener with the row position and its bean.
 */
package com.weather.live.ui.home.weather

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemDailyBinding
import com.service.weather.api.forecast.DailyForecastItemBean
import com.velverex.AppSettings
import com.util.TimeUtils
import com.util.WeatherUtils
import com.viewbinding.BindingViewHolder
import com.weather.live.ui.context
import java.util.Locale
import java.util.TimeZone

class DailyWeatherListAdapter : RecyclerView.Adapter<BindingViewHolder<ItemDailyBinding>>() {
    /**
     * Not read anywhere in this adapter.
     */
    var type = 0
    var timeZone: TimeZone? = null
        set(value) {
            // Skips the full refresh when the same zone is assigned again, since the holder
            // reassigns it on every forecast update.
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }
    var data: List<DailyForecastItemBean>? = listOf<DailyForecastItemBean>()
        set(value) {
            field = value
            // Histogram fractions are recomputed before the refresh so that rebound rows never
            // read fractions from the previous list.
            setupHistogram()
            notifyDataSetChanged()
        }

    private lateinit var histogramData: List<Pair<Float, Float>>

    /**
     * Scales across all days using Fahrenheit values, whatever unit is displayed. Example: days
     * (max 80, min 60) and (max 70, min 50) give range 50..80, offset 30, so the pairs are (1.0,
     * 0.33) and (0.67, 0.0). An empty list returns early at the max/min lookup.
     */
    private fun setupHistogram() {
        data?.let { data ->
            val maxTemp = data.maxByOrNull { it.getTempMaxF() }?.getTempMaxF() ?: return
            val minTemp = data.minByOrNull { it.getTempMinF() }?.getTempMinF() ?: return
            val offset = maxTemp.toFloat() - minTemp
            histogramData = data.map { weatherData: DailyForecastItemBean ->
                return@map Pair<Float, Float>(
                    (weatherData.getTempMaxF() - minTemp) / offset,
                    (weatherData.getTempMinF() - minTemp) / offset
                )
            }
        }
    }

    var listener: ((Int, DailyForecastItemBean) -> Unit)? = null
    override fun onBindViewHolder(holder: BindingViewHolder<ItemDailyBinding>, position: Int) {
        data!!.let { list ->
            val forecastBean = list[position]
            holder.binding.apply {

                this.tvSimpleDate.text =
                    TimeUtils.getFormatDate(forecastBean.getEpochDateMillis(), timeZone)
                // "Today" is decided by comparing formatted date strings in the same zone, so a
                // day counts as today when its date label matches the current time's label.
                if (TimeUtils.getFormatDate(forecastBean.getEpochDateMillis(), timeZone) ==
                    TimeUtils.getFormatDate(System.currentTimeMillis(), timeZone)
                ) {
                    this.tvSimpleWeek.text = context.getString(R.string.st_today)
                } else {
                    this.tvSimpleWeek.text =
                        TimeUtils.dateFormateToWeek(forecastBean.getEpochDateMillis(), timeZone)
                }
                // Icon style 4 uses an animated icon loaded through Glide; every other style sets
                // a static drawable resource.
                if (AppSettings.iconType == 4) {
                    val weatherAnimIcon =
                        WeatherUtils.getWeatherAnimIcon(forecastBean.dayIcon, true)
                    Glide.with(root).load(weatherAnimIcon.second).into(imgSimpleIcon)
                } else {
                    this.imgSimpleIcon.setImageResource(
                        WeatherUtils.getSettingdWeatherIcon(
                            forecastBean.dayIcon,
                            true
                        )
                    )
                }
                // Type 0 shows Celsius; any other value shows Fahrenheit.
                if (AppSettings.tempUnitType == 0) {
                    this.tvSimpleTempMax.text =
                        String.format(Locale.getDefault(), "%d°", forecastBean.getTempMaxC())
                    this.tvSimpleTempMin.text =
                        String.format(Locale.getDefault(), "%d°", forecastBean.getTempMinC())
                } else {
                    this.tvSimpleTempMax.text =
                        String.format(Locale.getDefault(), "%d°", forecastBean.getTempMaxF())
                    this.tvSimpleTempMin.text =
                        String.format(Locale.getDefault(), "%d°", forecastBean.getTempMinF())
                }
                // Shown only above 20 percent, so 20 hides the label and 21 shows it; the text is
                // set either way.
                tvPercip.visibility =
                    if (forecastBean.precipitationProbability > 20) View.VISIBLE else View.GONE
                tvPercip.text =
                    String.format(Locale.getDefault(), "%d%%", forecastBean.precipitationProbability)
                histogramData[position].also {
                    tempProgress.maxPercent = it.first
                    tempProgress.minPercent = it.second
                }
                // Captures the position at bind time; any data change rebinds all rows, so the
                // captured index stays in step with the list.
                root.setOnClickListener {
                    listener?.invoke(position, forecastBean)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemDailyBinding> {
        val inflater = LayoutInflater.from(parent.context)
        return BindingViewHolder(ItemDailyBinding.inflate(inflater, parent, false))
    }
}
