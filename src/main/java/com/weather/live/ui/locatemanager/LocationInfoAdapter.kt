/*
 * Backs a list of saved cities with a "-1" keyed entry for the current location, and adds a
 * leading "set location" row when no such entry exists. Assigning data wraps each CityBean in a
 * WrapCityBean, which then receives the current LocationBean, time zone ids and TempWeatherData
 * from the update methods. onBindViewHolder shifts positions past the extra row and fills each
 * card from the wrapper and AppSettings. Row clicks go back through itemClickedListenr, with null
 * meaning the set-location row.
 */
package com.weather.live.ui.locatemanager

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemLocationInfo3Binding
import com.obbenex.weather.databinding.ItemLocationInfo4Binding
import com.service.weather.api.Units
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.WeatherUtils
import com.util.clickDelay
import com.util.isEquals
import com.viewbinding.BindingViewHolder
import com.weather.live.bean.TempWeatherData
import com.weather.live.bean.WrapCityBean
import com.weather.live.ui.getContext
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class LocationInfoAdapter : RecyclerView.Adapter<BindingViewHolder<*>>() {
    var TYPE_ITEM = 0
        private set
    val TYPE_SET_LOCATION = 1

    var itemClickedListenr: ((CityBean?) -> Unit)? = null
    var deleteItemListener: ((CityBean?) -> Unit)? = null

    private var locationBean: LocationBean? = null

    /**
     * Redraws every row so the notification tag moves to the entry whose locationKey matches.
     */
    var notificaionKey: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedKey: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var data: List<CityBean> = listOf()
        set(value) {
            // An empty list is still applied while isUsingLocation is true, so its starting value
            // of true flips to false and the set-location row appears.
            if (!field.isEquals(value) || (value.isEmpty() && isUsingLocation)) {
                field = value.toList()
                val wraps = field.map { WrapCityBean(it) }
                // "-1" marks the entry for the current location
                isUsingLocation = wraps.any { it.locationKey == "-1" }
                // A location that arrived earlier through updateCurrentLocation is reapplied to
                // the fresh "-1" wrapper, so replacing the list does not lose it.
                if (locationBean != null) {
                    wraps.find { it.locationKey == "-1" }?.let {
                        it.setLocation(locationBean!!)
                    }
                }
                // When the new wrappers equal the old ones, the wrapData setter skips its refresh,
                // so the redraw is issued here instead.
                if (wrapData.isEquals(wraps)) notifyDataSetChanged()
                wrapData = wraps
            }
        }

    var wrapData: List<WrapCityBean> = listOf()
        private set(value) {
            if (!field.isEquals(value)) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Starts true, so no set-location row shows before the first data assignment.
     */
    private var isUsingLocation = true

    /**
     * The bean is kept so later data assignments can apply it too. Only the matching row is
     * redrawn, and only if a "-1" entry exists.
     */
    fun updateCurrentLocation(locationBean: LocationBean) {
        this.locationBean = locationBean

        val index = wrapData.indexOfFirst {
            it.locationKey == "-1"
        }
        if (index >= 0) {
            wrapData[index].setLocation(locationBean)
            notifyItemChanged(index)
        }
    }

    /**
     * Only keys mapped to a non-null id overwrite a wrapper's timeZoneId. Any other wrapper keeps
     * its previous zone.
     */
    fun updateTimeZoneInfo(map: Map<String, String?>) {
        wrapData.forEach {
            if (map[it.locationKey] != null) {
                it.timeZoneId = map[it.locationKey]
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no wrapper has the given locationKey.
     */
    fun updataData(data: Pair<String, TempWeatherData>) {
        val index = wrapData.indexOfFirst { it.locationKey == data.first }
        if (index != -1) {
            wrapData[index].data = data.second
            notifyDataSetChanged()
        }
    }

    /**
     * Example: three cities with no "-1" key give four rows, with the set-location row at position
     * 0.
     */
    override fun getItemCount(): Int = wrapData.size + (if (isUsingLocation) 0 else 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        if (viewType == TYPE_SET_LOCATION) {
            return BindingViewHolder(
                    ItemLocationInfo3Binding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            return BindingViewHolder(
                    ItemLocationInfo4Binding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int =
            if (!isUsingLocation && position == 0) {
                TYPE_SET_LOCATION
            } else {
                TYPE_ITEM
            }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {

        val binding = holder.binding

        if (binding is ItemLocationInfo3Binding) {
            binding.root.clickDelay {
                itemClickedListenr?.invoke(null)
            }
        } else if (binding is ItemLocationInfo4Binding) {

            // Undoes the extra-row offset. In the four-row example, position 2 reads wrapData[1].
            val data = this.wrapData[if (!isUsingLocation) position - 1 else position]
            if (data.isCurrentLocaltion) {
                (binding as ItemLocationInfo4Binding).tvLocation.also {
                    it.text = holder.getContext().getString(R.string.my_location)
                    it.setTypeface(Typeface.DEFAULT_BOLD)
                }
                (binding as ItemLocationInfo4Binding).tvAdmin.text = data.cityName
            } else {
                (binding as ItemLocationInfo4Binding).tvLocation.also {
                    it.setTypeface(Typeface.DEFAULT)
                    it.text = data.cityName
                }
                (binding as ItemLocationInfo4Binding).tvAdmin.text = data.adminName
            }

            // Without a stored zone id, the clock falls back to the device's default zone.
            if (data.timeZoneId != null) {
                (binding as ItemLocationInfo4Binding).tcTime.setTimeZone(data.timeZoneId);
            } else {
                (binding as ItemLocationInfo4Binding).tcTime.setTimeZone(TimeZone.getDefault().id)
            }

            (binding as ItemLocationInfo4Binding).tvAdmin.visibility = View.VISIBLE
            (binding as ItemLocationInfo4Binding).tvTemp.visibility = View.VISIBLE

            (AppSettings.takeIf { it.timeFormatType == 0 }?.run {
                // 12H
                "hh:mm a"
            } ?: "HH:mm").also {
                (binding as ItemLocationInfo4Binding).tcTime.setFormat12Hour(it)
                (binding as ItemLocationInfo4Binding).tcTime.setFormat24Hour(it)
            }

            data.data?.let {
                WeatherUtils.getNotificationBg(it.icon, it.isDaylight).also {
                    (binding as ItemLocationInfo4Binding).imgBg.setImageResource(it)
                }
                // An iconType of 4 loads the animated icon through Glide. Any other value sets a
                // static drawable resource.
                if (AppSettings.iconType == 4) {
                    Glide.with(binding.root)
                            .load(WeatherUtils.getWeatherAnimIcon(it.icon, it.isDaylight).second)
                            .into((binding as ItemLocationInfo4Binding).imgIcon)
                } else {
                    (binding as ItemLocationInfo4Binding).imgIcon.setImageResource(WeatherUtils.getSettingdWeatherIcon(it.icon, it.isDaylight))
                }
                (binding as ItemLocationInfo4Binding).tvTemp.also { t ->
                    val tempText = if (AppSettings.tempUnitType == 0) {
                        // Celsius is rounded to the nearest whole degree, so 21.6 is shown as
                        // "22°".
                        String.format(Locale.getDefault(), "%d°", it.temp.roundToInt())
                    } else {
                        String.format(Locale.getDefault(), "%d°", Units.celsiusToFahrenheit(it.temp).roundToInt())
                    }
                    t.text = tempText
                }
                (binding as ItemLocationInfo4Binding).tvWeatherDesc.text = it.weatherDesc
            } ?: run {
                // The Glide request is cleared before the images are emptied, so a pending load
                // for a recycled row cannot fill it with an earlier city's icon.
                Glide.with(binding.root).clear(binding.imgIcon)
                binding.imgIcon.setImageDrawable(null)
                binding.imgBg.setImageDrawable(null)
                binding.tvTemp.text = ""
                binding.tvWeatherDesc.text = ""
            }

            (binding as ItemLocationInfo4Binding).tagNofiticaton.isVisible = data.locationKey == notificaionKey

            binding.root.clickDelay {
                itemClickedListenr?.invoke(data.cityModel)
            }

        }
    }

}
