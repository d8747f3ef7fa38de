/*
 * Binds a list of weather alerts into RecyclerView rows. Each row shows a tinted icon, the alert's
 * description as its title, and the start and end times of the alert's first area. Assigning data
 * passes the list to submitList, so AnyDiffUtilCallback decides which rows change. Tapping a row
 * hands its AlertBean to listener. Times are formatted in the constructor's timeZone, using a
 * pattern built from AppSettings.dateFormatType and TimeUtils.isTimeFormat12().
 */
package com.weather.live.ui.alert

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import androidx.recyclerview.widget.ListAdapter
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemAlertItemBinding
import com.service.weather.api.alerts.AlertBean
import com.velverex.AppSettings
import com.util.AnyDiffUtilCallback
import com.util.TimeUtils
import com.util.clickDelay
import com.util.setTintColorValue
import com.viewbinding.BindingViewHolder
import com.weather.live.ui.getContext
import java.util.TimeZone

class AlertAdapter(val timeZone: TimeZone?) :
    ListAdapter<AlertBean, BindingViewHolder<ItemAlertItemBinding>>(AnyDiffUtilCallback()) {

    /**
     * Read when a row is clicked, not when it is bound, so assigning it after the list is
     * submitted still takes effect; while it is null, clicks do nothing.
     */
    var listener: ((AlertBean) -> Unit)? = null

    /**
     * The field keeps the last assigned list, while the rows come from the copy handed to
     * submitList.
     */
    var data: List<AlertBean> = emptyList()
        set(value) {
            field = value
            submitList(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemAlertItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAlertItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAlertItemBinding>, position: Int) {
        val data = this.getItem(position)
        // Set again on every bind because holders are recycled; the lambda captures this
        // position's item.
        holder.binding.root.clickDelay {
            listener?.invoke(data)
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. A parsed
        // pure yellow such as #FFFF00 equals Color.YELLOW and is swapped for the alert_yellow
        // resource; any other color is used as parsed.
        holder.binding.imgAlert.setTintColorValue(
            Color.parseColor(data.color).run {
                if (this == Color.YELLOW) {
                    holder.getContext().resources.getColor(R.color.alert_yellow)
                } else {
                    this
                }
            }
        )
        // For example, type 1 with 12-hour time gives "MM/dd/yyyy hh:mm a", while any type other
        // than 0 or 1 gives a year-first date.
        val formatYMD = when (AppSettings.dateFormatType) {
            0 -> "dd/MM/yyyy"
            1 -> "MM/dd/yyyy"
            else -> "yyyy/MM/dd"
        } + " " + if (TimeUtils.isTimeFormat12()) {
            "hh:mm a"
        } else {
            "HH:mm"
        }

        //告警时间
        holder.binding.tvAlertTitle.text = data.descriptionString
        // Only the first area's times are shown; with no areas, the time views are cleared and
        // binding stops after the title.
        val areaBean: AlertBean.AreaBean = data.areaBeans?.firstOrNull() ?: run {
            // Clearing is needed because a recycled holder would otherwise keep showing the
            // previous item's times.
            holder.binding.tvStartTime.text = ""
            holder.binding.tvEndTime.text = ""
            return
        }
        // The epoch value is taken as seconds and scaled to milliseconds as a Long, so 1500
        // becomes 1500000. The text is the label, a space, then the time in map_title color.
        holder.binding.tvStartTime.text =
            SimplifySpanBuild(holder.getContext().getString(R.string.start_time)).append(" ")
                .append(
                    SpecialTextUnit(
                        TimeUtils.getFormatDate(
                            areaBean.epochStartTime * 1000L,
                            formatYMD,
                            timeZone
                        ),
                        holder.getContext().resources.getColor(R.color.map_title)
                    )
                ).build()
        holder.binding.tvEndTime.text =
            SimplifySpanBuild(holder.getContext().getString(R.string.end_time)).append(" ")
                .append(
                    SpecialTextUnit(
                        TimeUtils.getFormatDate(
                            areaBean.epochEndTime * 1000L,
                            formatYMD,
                            timeZone
                        ),
                        holder.getContext().resources.getColor(R.color.map_title)
                    )
                ).build()
    }
}
