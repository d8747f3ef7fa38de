/*
 * Adapts a mixed list into hourly forecast cells: HourlyForecastBean entries show time, icon, rain
 * chance and temperature, while Pair entries (a Boolean sunrise flag and an epoch time) show
 * sunrise or sunset markers. Assigning data always triggers a full refresh, but assigning timeZone
 * refreshes only when the zone changes. Each bind sets or clears every varying view property
 * because holders are recycled between the two kinds of entry. Taps on hourly cells go to
 * listener.
 */
package com.weather.live.ui.home.weather

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemHourlyForestBinding
import com.service.weather.api.forecast.HourlyForecastBean
import com.velverex.AppSettings
import com.util.TimeUtils
import com.util.WeatherUtils
import com.viewbinding.BindingViewHolder
import com.weather.live.ui.context
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class HoulyItemAdapter :
    RecyclerView.Adapter<BindingViewHolder<ItemHourlyForestBinding>>() {
    /**
     * A null list counts as zero items; elements of any other type are bound to nothing and keep a
     * recycled cell's old content.
     */
    var data: List<Any>? = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Used to format every cell's time; the equality check avoids a full rebind when the same zone
     * is assigned again.
     */
    var timeZone: TimeZone? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Receives the tapped hourly item; marker cells never invoke it.
     */
    var listener: ((HourlyForecastBean) -> Unit)? = null

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemHourlyForestBinding> {
        return BindingViewHolder(
            ItemHourlyForestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHourlyForestBinding>,
        position: Int
    ) {
        // The non-null assertion holds because a null list reports zero items, so no position is
        // ever bound.
        val it = data!![position]
        if (it is HourlyForecastBean) {
            with(holder.binding) {
                // "h a" gives e.g. "3 PM", while "HH" gives "15".
                val format = (if (TimeUtils.isTimeFormat12()) "h a" else "HH")
                tvTime.text = TimeUtils.getFormatDate(
                    millis = (it.epochDateMillies),
                    pattern = format,
                    timeZone = timeZone
                )
                // Icon type 4 loads the animated resource from the pair's second element with
                // Glide; other settings use a static icon.
                if (AppSettings.iconType == 4) {
                    val animIcon =
                        WeatherUtils.getWeatherAnimIcon(it.weatherIcon, it.isDaylight)
                    Glide.with(root)
                        .load(animIcon.second)
                        .into(imgIcon)
                } else {
                    imgIcon.setImageResource(
                        WeatherUtils.getSettingdWeatherIcon(
                            it.weatherIcon,
                            it.isDaylight
                        )
                    )
                }
                // Below 20 the chance is hidden, e.g. 15 hides it and 20 shows "20%". Both
                // branches set visibility because the view may come recycled.
                if (it.precipitationProbability < 20) {
                    tvPrecipProbability.visibility = View.GONE
                } else {
                    tvPrecipProbability.visibility = View.VISIBLE
                    tvPrecipProbability.text =
                        String.format(
                            Locale.getDefault(),
                            "%d%%",
                            it.precipitationProbability
                        )

                }
                // 0 selects the Celsius value; any other setting shows Fahrenheit.
                if (AppSettings.tempUnitType == 0) {
                    tvTemp.text = "${(it.tempC.roundToInt())}°"
                } else {
                    tvTemp.text = "${(it.tempF.roundToInt())}°"
                }
                // The lambda captures this cell's item, so a tap reports the bean bound here.
                root.setOnClickListener { _ ->
                    listener?.invoke(it)
                }
            }
        } else if (it is Pair<*, *>) {
            with(holder.binding) {
                // The casts assume first is a Boolean and second a Number of epoch millis; other
                // types throw at bind time.
                val isSunRise = (it.first as Boolean)
                tvPrecipProbability.visibility = View.GONE
                // Clears a listener left from a recycled hourly cell so markers are not clickable.
                root.setOnClickListener(null)
                if (!isSunRise) {
                    tvTemp.text = context.getString(R.string.sunset)
                    imgIcon.setImageResource(R.drawable.ic_new_sunset)
                } else {
                    tvTemp.text = context.getString(R.string.sunrise)
                    imgIcon.setImageResource(R.drawable.ic_new_sunrise)
                }
                // Markers show minutes, e.g. "6:42" or "06:42", unlike the hour-only hourly cells.
                val format = (if (TimeUtils.isTimeFormat12()) "h:mm" else "HH:mm")
                tvTime.text = TimeUtils.getFormatDate(
                    millis = (it.second as Number).toLong(),
                    pattern = format,
                    timeZone = timeZone
                )
            }
        }

    }
}
