/*
 * Shows one hour of the forecast by binding a single HourlyForecastBean into a row layout. The
 * time is formatted in the location's time zone, and the icon style, temperature unit and wind
 * unit are read from AppSettings each time the row binds. The parent header supplies the click
 * listener through setListener, which keeps only a weak reference, so a click does nothing once
 * that listener has been collected. The adapter is told of a change only when the title differs,
 * and filtering matches against the title.
 */
package com.weather.live.ui.forecast.hourly

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemHourlyForecastBinding
import com.service.weather.api.base.WindUnitsBean
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.OnItemClickedListener
import com.util.TimeUtils
import com.util.WeatherUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import com.weather.live.ui.context
import com.weather.tools.commonutil.SizeUtils
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class HourlyForecastSubItem(
    id: String,
    private val item: HourlyForecastBean,
    private val locationBean: LocationBean
) : AbstractItem<HourlyForecastSubItem.ChildViewHolder>(id),
    IFilterable<String> {

    var endItem: Boolean = false
    private var timeZone: TimeZone? = null

    init {
        isDraggable = false
        timeZone = locationBean.timeZone?.timeZone
    }

    /**
     * Only the title decides whether the adapter sees this item as changed; the cast assumes
     * newItem is also a sub item of this type.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        return title != (newItem as HourlyForecastSubItem).title
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_hourly_forecast
    }

    private var listener: WeakReference<OnItemClickedListener<HourlyForecastBean>>? = null

    fun setListener(listener: OnItemClickedListener<HourlyForecastBean>?) {
        // A weak reference keeps this row from holding the listener alive; passing null clears it.
        if (listener != null) this.listener = WeakReference(listener)
        else this.listener = null
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ChildViewHolder {
        return ChildViewHolder(view, adapter)
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: ChildViewHolder, position: Int, payloads: List<Any>) {
        val binding = holder.binding
        // The 12-hour setting gives output like "3 PM" through "h a"; otherwise the format is
        // "HH:mm", as in "15:00".
        binding.tvTime.text = TimeUtils.getFormatDate(item.epochDateMillies,
            if (TimeUtils.isTimeFormat12()) "h a" else "HH:mm",
            locationBean.timeZone?.timeZone
        )

        binding.tvDesc.text = item.iconPhrase

        // Icon type 4 uses animated icons
        if (AppSettings.iconType == 4) {
            val iconAnim = WeatherUtils.getWeatherAnimIcon(item.weatherIcon, item.isDaylight)
            // Glide loads the second element of the pair returned by getWeatherAnimIcon into the
            // icon view.
            Glide.with(holder.binding.root).load(iconAnim.second).into(binding.imgSimpleIcon)
        } else {
            binding.imgSimpleIcon.setImageResource(WeatherUtils.getSettingdWeatherIcon(item.weatherIcon, item.isDaylight))
        }

        // Precipitation is shown only from 25 percent upward. At 24 the text is hidden, and at 25
        // it reads "25%" because "%%" prints a literal percent sign.
        if (item.precipitationProbability >= 25) {
            binding.tvPrecip.visibility = View.VISIBLE
            binding.tvPrecip.text = String.format(Locale.getDefault(), "%d%%", item.precipitationProbability)
        } else {
            binding.tvPrecip.visibility = View.GONE
        }

        // Unit type 1 selects Fahrenheit and any other value selects Celsius. roundToInt rounds
        // halves upward, so 21.5 becomes "22°".
        binding.tvTemp.text = "${(if (AppSettings.tempUnitType == 1) item.tempF else item.tempC).roundToInt()}°"
        binding.tvWindValue.text = getWindValue(binding.context, item.wind)
        binding.tvWindDirection.text = item.wind.getDirectionName()

        // The click handler is reassigned on every bind, so a recycled view always reports this
        // item's bean.
        binding.root.setOnClickListener {
            listener?.get()?.onItemClicked(item)
        }
    }

    /**
     * Unit type 1 is mph, 0 is km/h and 3 is knots, each shown with one decimal, so 12.34 mph
     * reads "12.3". Any other value, including 2, shows m/s rounded to a whole number, so 3.6
     * becomes "4".
     */
    private fun getWindValue(context: Context, windBean: WindUnitsBean): String {

        val value: String = when (AppSettings.windUnitType) {
            1 -> String.format(Locale.getDefault(), "%.1f", windBean.getSpeedByMph())

            0 -> String.format(Locale.getDefault(), "%.1f", windBean.getSpeedByKmh())

            3 -> String.format(Locale.getDefault(), "%.1f", windBean.getSpeedByKt())

            else -> windBean.getSpeedByMs().roundToInt().toString()

        }

        // The unit label follows the same mapping as the value, so the number and its label always
        // match.
        val unit: String = when (AppSettings.windUnitType) {
            1 -> context.getString(R.string.mph)

            0 -> context.getString(R.string.kmh)

            3 -> context.getString(R.string.kt)

            else -> context.getString(R.string.m)

        }

        return String.format(Locale.getDefault(), "%s %s", value, unit)
    }

    override fun filter(constraint: String): Boolean {
        // Matches when the lowercased title, with leading and trailing spaces and control
        // characters trimmed, contains the constraint; a null title never matches.
        return title != null && title!!.lowercase(Locale.getDefault()).trim { it <= ' ' }.contains(constraint)
    }

    override fun toString(): String {
        return "CleanSubItem[" + super.toString() + "]"
    }

    class ChildViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding = ItemHourlyForecastBinding.bind(view)

        /**
         * Left empty so these rows get no scroll animation.
         */
        override fun scrollAnimators(animators: List<Animator>, position: Int, isForward: Boolean) {

        }

        override fun getActivationElevation(): Float {
            // The activation elevation is 1 dp, converted to pixels.
            return SizeUtils.dp2px(1).toFloat()
        }
    }

}
