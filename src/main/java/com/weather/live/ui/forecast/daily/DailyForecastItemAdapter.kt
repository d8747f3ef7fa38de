/*
 * Binds each forecast day into a timeline row showing its date, high and low temperatures,
 * precipitation chance, day and night icons and phrases, and sunrise and sunset times. Lists enter
 * through the data setter, which hands them to ListAdapter's diffing. Setting timeZone redraws
 * every row, because all date and time strings are formatted in that zone. The view type comes
 * from the row's position in the timeline, so each holder's line is set up once, at creation. Row
 * taps forward the position and item to listener.
 */
package com.weather.live.ui.forecast.daily

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemDailyWeatherForecastBinding
import com.github.vipulasri.timelineview.TimelineView
import com.service.weather.api.forecast.DailyForecastItemBean
import com.velverex.AppSettings
import com.util.AnyDiffUtilCallback
import com.util.TimeUtils
import com.util.WeatherUtils
import com.viewbinding.BindingViewHolder
import com.weather.live.ui.context
import java.util.Locale
import java.util.TimeZone

class DailyForecastItemAdapter
    : ListAdapter<DailyForecastItemBean, BindingViewHolder<ItemDailyWeatherForecastBinding>>(
        AnyDiffUtilCallback()
) {
    // Keeps the submitted list so callers can read it back; the fragment passes this whole list to
    // the details screen.
    var data: List<DailyForecastItemBean>? = emptyList()
        set(value) {
            field = value
            submitList(value)
        }
    // Setting null stores the value but does not trigger a redraw.
    var timeZone: TimeZone? = null
        set(value) {
            field = value
            if (value != null) {
                notifyDataSetChanged()
            }
        }
    var listener: ((index: Int, item: DailyForecastItemBean) -> Unit)? = null

    // The type depends on both position and itemCount, so rows at the ends of the list get their
    // own holders with differently drawn line segments.
    override fun getItemViewType(position: Int) = TimelineView.getTimeLineViewType(position, itemCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemDailyWeatherForecastBinding> {
        // Inflate through the generated binding's static inflate method
        val binding = ItemDailyWeatherForecastBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemDailyWeatherForecastBinding
        val holder = BindingViewHolder(binding)
        // Done here rather than in onBindViewHolder because the line shape depends only on the
        // view type, which is fixed for a holder.
        holder.binding.timeLine.initLine(viewType)
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<ItemDailyWeatherForecastBinding>, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // Only the first day gets the active marker; every later row is reset to inactive, because
        // holders are recycled.
        if (position == 0) {
            binding.timeLine.marker = AppCompatResources.getDrawable(binding.context, R.drawable.ic_marker_active)
        } else {
            binding.timeLine.marker = AppCompatResources.getDrawable(binding.context, R.drawable.ic_marker_inactive)
        }
        binding.tvDate.text = TimeUtils.getFormatWeekDate(item.getEpochDateMillis(), timeZone)
        // Unit type 0 shows Celsius and any other value shows Fahrenheit. Example: a maximum of 21
        // renders as ↑21°.
        if (AppSettings.tempUnitType == 0) {
            binding.tvDayTemp.text = String.format(Locale.getDefault(), "↑%d°", item.getTempMaxC())
            binding.tvNightTemp.text = String.format(Locale.getDefault(), "↓%d°", item.getTempMinC())
        } else {
            binding.tvDayTemp.text = String.format(Locale.getDefault(), "↑%d°", item.getTempMaxF())
            binding.tvNightTemp.text = String.format(Locale.getDefault(), "↓%d°", item.getTempMinF())
        }
        // Chances below 25 hide the label. A chance of exactly 25 shows "25%", where %% prints a
        // literal percent sign.
        if (item.day.precipitationProbability >= 25) {
            binding.tvPrecipDay.visibility = View.VISIBLE
            binding.tvPrecipDay.text = String.format(Locale.getDefault(), "%d%%", item.day.precipitationProbability)
        } else {
            binding.tvPrecipDay.visibility = View.GONE
        }
        if (item.night.precipitationProbability >= 25) {
            binding.tvPrecipNight.visibility = View.VISIBLE
            binding.tvPrecipNight.text = String.format(Locale.getDefault(), "%d%%", item.night.precipitationProbability)
        } else {
            binding.tvPrecipNight.visibility = View.GONE
        }
        // Icon type 4 loads animated icons through Glide from the second element of the returned
        // pair. Every other icon type sets a static drawable resource.
        if (AppSettings.iconType == 4) {
            val dayWeatherAnimIcon = WeatherUtils.getWeatherAnimIcon(item.dayIcon, true)
            Glide.with(binding.root)
                .load(dayWeatherAnimIcon.second)
                .into(binding.imgDayIcon)
            val nightWeatherAnimIcon = WeatherUtils.getWeatherAnimIcon(item.nightIcon, false)
            Glide.with(binding.root)
                .load(nightWeatherAnimIcon.second)
                .into(binding.imgNightIcon)
        } else {
            binding.imgDayIcon.setImageResource(WeatherUtils.getSettingdWeatherIcon(item.dayIcon, true))
            binding.imgNightIcon.setImageResource(WeatherUtils.getSettingdWeatherIcon(item.nightIcon, false))
        }
        binding.tvDayDesc.text = item.day.shortPhrase
        binding.tvNightDesc.text = item.night.shortPhrase
        val sun = item.sun
        // Time format 0 gives 12-hour text such as 06:05 AM, and any other value gives 24-hour
        // text such as 06:05. Both are formatted in the adapter's time zone.
        val sunRise = TimeUtils.getFormatDate(sun.epochRiseMillies, if (AppSettings.timeFormatType == 0) "hh:mm a" else "HH:mm", timeZone)
        val sunSet = TimeUtils.getFormatDate(sun.epochSetMillies,if (AppSettings.timeFormatType == 0) "hh:mm a" else "HH:mm", timeZone)
        binding.tvSunrise.text = String.format(Locale.getDefault(), "%s %s",  binding.context.getText(R.string.st_sunrise_), sunRise)
        binding.tvSunset.text = String.format(Locale.getDefault(), "%s %s",  binding.context.getText(R.string.st_sunset_), sunSet)
        // Passes the position captured at bind time together with the item.
        binding.root.setOnClickListener { listener?.invoke(position, item) }
    }
}
