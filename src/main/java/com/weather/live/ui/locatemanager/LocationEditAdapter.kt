/*
 * Shows the saved locations as an editable list with a weather preview on each row, a remove
 * button, drag reordering and a highlight on the dragged row. Assigning `data` is the only way
 * rows change: its setter hands the list to ListAdapter, which diffs it by location key. Removal
 * first reports the city to `deleteItemListener`, then submits a copy without that row. Drag moves
 * swap rows in place and report the new order through `onItemChanged`, while `onSelectedChanged`
 * remembers the dragged holder so its highlight can be hidden when the drag ends.
 */
package com.weather.live.ui.locatemanager

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ItemLocationInfo2Binding
import com.service.weather.api.Units
import com.service.weather.api.locations.CityBean
import com.velverex.AppSettings
import com.util.TouchItemHelperAdapter
import com.util.WeatherUtils
import com.util.clickDelay
import com.viewbinding.BindingViewHolder
import com.weather.live.bean.WrapCityBean
import com.weather.live.ui.getContext
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt

class LocationEditAdapter :
    ListAdapter<WrapCityBean, BindingViewHolder<ItemLocationInfo2Binding>>(object : DiffUtil.ItemCallback<WrapCityBean>() {
        override fun areItemsTheSame(oldItem: WrapCityBean, newItem: WrapCityBean): Boolean {
            return oldItem.locationKey == newItem.locationKey
        }

        /**
         * Always false, so every row that stays in the list is rebound on each submit and its
         * weather is refreshed.
         */
        override fun areContentsTheSame(oldItem: WrapCityBean, newItem: WrapCityBean) = false
    }
    ), TouchItemHelperAdapter<BindingViewHolder<ItemLocationInfo2Binding>> {

    var data = listOf<WrapCityBean>()
        set(value) {
            field = value
            submitList(value)
        }

    override var enableDrag = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var deleteItemListener: ((CityBean) -> Unit)? = null
    var onItemChanged: ((List<CityBean>) -> Unit)? = null
    override fun onBindViewHolder(holder: BindingViewHolder<ItemLocationInfo2Binding>, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // Holders are recycled, so both branches set the typeface and both text views.
        if (item.isCurrentLocaltion) {
            binding.tvLocation.setText(holder.getContext().getString(R.string.my_location))
            binding.tvLocation.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvAdmin.setText(item.cityName)
        } else {
            binding.tvLocation.setText(item.cityName)
            binding.tvAdmin.setText(item.adminName)
            binding.tvLocation.setTypeface(Typeface.DEFAULT)
        }
        binding.btnRemove.clickDelay {
            // At least one location must remain: with one row left, a toast is shown and nothing
            // is removed.
            if (itemCount <= 1) {
                Toast.makeText(holder.getContext(), R.string.st_at_least_one_location, Toast.LENGTH_SHORT).show()
                return@clickDelay
            }
            deleteItemListener?.invoke(item.cityModel)
            // The holder's current position is read at click time because the position captured at
            // bind time may be out of date after rows have moved.
            deleteItem(holder.adapterPosition)
        }
        // 显示气温、天气
        item.data?.let {
            val backgroudRes = WeatherUtils.getNotificationBg(it.icon, it.isDaylight)
            binding.imgBg.setImageResource(backgroudRes)
            // Icon type 4 loads the second value of the animation pair through Glide. Every other
            // type uses a static drawable.
            if (AppSettings.iconType == 4) {
                Glide.with(binding.root).load(WeatherUtils.getWeatherAnimIcon(it.icon, it.isDaylight).second).into(binding.imgIcon)
            } else {
                binding.imgIcon.setImageResource(WeatherUtils.getSettingdWeatherIcon(it.icon, it.isDaylight))
            }
            // Type 0 shows the stored temperature as it is. Any other type converts it from
            // Celsius, so 21.6 becomes 70.88 and is shown as "71°".
            val tempo = if (AppSettings.tempUnitType == 0) {
                it.temp
            } else {
                Units.celsiusToFahrenheit(it.temp)
            }
            binding.tvTemp.setText(String.format(Locale.getDefault(), "%d°", tempo.roundToInt()))
        } ?: run {
            Glide.with(binding.root).clear(binding.imgIcon)
            binding.imgIcon.setImageDrawable(null)
            binding.imgBg.setImageDrawable(null)
            binding.tvTemp.setText("")
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The list is changed in place, and notifyItemMoved animates the move.
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition,toPosition);
        val list = data
        data = list
        onItemChanged?.invoke(list.map { it.cityModel })
    }

    override fun onItemDissmiss(position: Int) {
    }

    private fun deleteItem(position: Int) {
        if (position < itemCount) {
            // A new list is built so the setter submits a list that differs from the current one
            // and DiffUtil can animate the removal.
            val list = data.toMutableList()
            list.removeAt(position)
            data = list
        }
    }

    private var selectedHolder: BindingViewHolder<ItemLocationInfo2Binding>? = null
    override fun onSelectedChanged(viewHolder: BindingViewHolder<ItemLocationInfo2Binding>?, actionState: Int) {
        // A null holder means the drag has ended, so the highlight is hidden on the holder saved
        // when the drag began.
        if (viewHolder == null) {
            selectedHolder?.binding?.bgView?.visibility = View.GONE
        } else {
            viewHolder.binding.bgView.visibility = View.VISIBLE
        }
        selectedHolder = viewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemLocationInfo2Binding> {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
        // reflection. Passing false leaves attaching the view to RecyclerView.
        val binding = ItemLocationInfo2Binding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemLocationInfo2Binding
        return BindingViewHolder(binding)
    }
}
