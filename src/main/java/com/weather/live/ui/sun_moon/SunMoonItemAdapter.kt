/*
 * Binds one timeline row per daily forecast, showing sunrise, sunset, daylight length, moonrise,
 * moonset, moon duration, moon phase and date. Rows arrive through data, which submits the list to
 * ListAdapter's diffing. timeZone and timeFormatType control how every time is formatted, and
 * setting a non-null zone rebinds all rows. The view type is computed per position from itemCount,
 * so the timeline line drawn for a row depends on where it sits in the list.
 */
package com.weather.live.ui.sun_moon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.ListAdapter
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemSunMoonInfoBinding
import com.github.vipulasri.timelineview.TimelineView
import com.service.weather.api.forecast.DailyForecastItemBean
import com.velverex.AppSettings
import com.util.AnyDiffUtilCallback
import com.util.TimeUtils
import com.util.WeatherUtils
import com.viewbinding.BindingViewHolder
import com.weather.live.ui.context
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class SunMoonItemAdapter :
    ListAdapter<DailyForecastItemBean, BindingViewHolder<ItemSunMoonInfoBinding>>(
        AnyDiffUtilCallback(),
    ) {

    /**
     * Optional click callback that receives the bound position and item; nothing in this adapter
     * sets it.
     */
    var listener: ((Int, DailyForecastItemBean) -> Unit)? = null

    var timeZone: TimeZone? = null
        set(value) {
            field = value
            // A zone change alters no list item, so diffing alone would not rebind. Setting null
            // leaves rows as they are.
            if (value != null) notifyDataSetChanged()
        }

    /**
     * A null value is passed to submitList, which clears the list.
     */
    var data: List<DailyForecastItemBean>? = emptyList()
        set(value) {
            field = value
            submitList(field)
        }

    /**
     * Read once when the adapter is created. 0 selects the 12-hour "hh:mm a" pattern; any other
     * value selects the 24-hour "HH:mm" pattern.
     */
    var timeFormatType = AppSettings.timeFormatType

    override fun getItemViewType(position: Int): Int {
        // TimelineView derives the type from the row's place in the list, and onCreateViewHolder
        // uses it to initialise the line.
        return TimelineView.getTimeLineViewType(position, itemCount)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder<ItemSunMoonInfoBinding> {
        val holder = BindingViewHolder(ItemSunMoonInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.timeLine.initLine(viewType)// 在这里的基于加载的项目已知时初始化TimelineView
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSunMoonInfoBinding>, position: Int) {
        val bean = getItem(position)
        with(holder.binding) {
            // Only the first row gets the active marker. Holders are reused, so the else branch
            // has to reset the marker.
            if (position == 0) timeLine.marker = AppCompatResources.getDrawable(this.context, R.drawable.ic_marker_active)
            else timeLine.marker = AppCompatResources.getDrawable(this.context, R.drawable.ic_marker_inactive)

            val sun = bean.sun
            val pattern = if (timeFormatType == 0) "hh:mm a" else "HH:mm"
            tvSunRise.text = TimeUtils.getFormatDate(sun.epochRiseMillies, pattern, timeZone)
            tvSunSet.text = TimeUtils.getFormatDate(sun.epochSetMillies, pattern, timeZone)
            // Example: a rise at 06:00 and a set at 18:45 give 765 minutes, shown as "12h 45min".
            // A 5-minute remainder is padded to "05min".
            val sunDuration = TimeUnit.MILLISECONDS.toMinutes(sun.epochSetMillies - sun.epochRiseMillies)
            val sunRemain = sunDuration % 60
            tvSunDuration.text = "${sunDuration / 60}h ${if (sunRemain < 10) "0$sunRemain" else sunRemain.toString()}min"

            val moon = bean.moon
            // A moon epoch of 0 is treated as absent and shown with the na string.
            tvMoonRise.text = if (moon.epochRiseMillies == 0L) this.context.getString(R.string.na) else TimeUtils.getFormatDate(moon.epochRiseMillies, pattern, timeZone)
            tvMoonSet.text = if (moon.epochSetMillies == 0L) this.context.getString(R.string.na) else TimeUtils.getFormatDate(moon.epochSetMillies, pattern, timeZone)
            // This is computed even when one epoch is 0, but in that case the text below replaces
            // it with the na string.
            val moonDuration = TimeUnit.MILLISECONDS.toMinutes(moon.epochSetMillies - moon.epochRiseMillies)
            val moonRemain = moonDuration % 60
            val durationText = if (moon.epochSetMillies == 0L || moon.epochRiseMillies == 0L) this.context.getString(R.string.na) else "${moonDuration / 60}h ${if (moonRemain < 10) "0$moonRemain" else moonRemain.toString()}min"
            tvMoonDuration.text = durationText

            tvMoonPhase.text = WeatherUtils.getMoonPhaseDesc(context, moon.moonPhase)
            // The icon comes from the moon age, while the text above comes from the moon phase.
            imgMoonPhase.setImageResource(WeatherUtils.getNewMoonIcon(moon.moonAge))

            tvDate.text = TimeUtils.getFormatWeekDate(bean.getEpochDateMillis(), timeZone)

            root.setOnClickListener {
                // The position captured at bind time is passed to the listener; it is not re-read
                // when the row is clicked.
                listener?.invoke(position, bean)
            }
        }
    }
}
