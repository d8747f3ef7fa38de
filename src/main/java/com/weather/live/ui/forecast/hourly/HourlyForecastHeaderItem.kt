/*
 * Groups hourly forecast sub items under one full-width section row in a FlexibleAdapter list. The
 * header owns a list of sub items that is created when the first one is added, and it pushes its
 * click listener down to each of them. Adding a sub item copies the current listener into it, and
 * setting the listener later rewrites it on every existing child. The item always reports itself
 * as expanded at level 0, so its children stay visible and clicks neither expand nor collapse it.
 * Binding splits the title, which comes from the id, on "|" and shows both parts over the header
 * color.
 */
package com.weather.live.ui.forecast.hourly

import android.view.View
import com.obbenex.weather.R
import com.obbenex.weather.databinding.SectionHourlyForecastBinding
import com.service.weather.api.forecast.HourlyForecastBean
import com.util.OnItemClickedListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.ExpandableViewHolder
import java.util.Locale

class HourlyForecastHeaderItem(id: String)
    : AbstractItem<HourlyForecastHeaderItem.ExpandableHeaderViewHolder>(id),
    IExpandable<HourlyForecastHeaderItem.ExpandableHeaderViewHolder, HourlyForecastSubItem>,
    IHeader<HourlyForecastHeaderItem.ExpandableHeaderViewHolder> {

    /**
     * Stays null until the first addSubItem call; hasSubItems and both removeSubItem overloads
     * treat null as empty.
     */
    private var mSubItems: MutableList<HourlyForecastSubItem>? = null

    var listener: OnItemClickedListener<HourlyForecastBean>? = null
        set(value) {
            // Setting the listener after children were added still reaches their rows, because the
            // new value is pushed to every existing child; children added later pick it up in
            // addSubItem.
            field = value
            mSubItems?.forEach {
                it.setListener(value)
            }
        }

    /**
     * This color is applied to the row in bindViewHolder only when the title splits into exactly
     * two parts; the default 0 is fully transparent ARGB.
     */
    var color: Int = 0

    init {
        // The id doubles as the title, so it must carry the "first|second" text that
        // bindViewHolder splits.
        title = id
        isDraggable = false
        isHidden = false
        isExpanded = false
        isSelectable = false
    }

    override fun getSubItems(): MutableList<HourlyForecastSubItem>? {
        return mSubItems
    }

    override fun getExpansionLevel(): Int {
        return 0
    }

    // Headers are always shown expanded
    override fun isExpanded(): Boolean {
        return true
    }

    /**
     * Expansion state is not stored, since isExpanded always returns true.
     */
    override fun setExpanded(expanded: Boolean) {

    }

    override fun getLayoutRes(): Int {
        return R.layout.section_hourly_forecast
    }

    fun hasSubItems(): Boolean {
        return !(mSubItems == null || mSubItems!!.isEmpty())
    }

    fun removeSubItem(subItem: HourlyForecastSubItem?): Boolean {
        return if (mSubItems == null) {
            false
        } else subItem != null && mSubItems!!.remove(subItem)
    }

    fun removeSubItem(position: Int): Boolean {
        // Out-of-range indices, including negative ones, return false and leave the list
        // unchanged.
        return if (mSubItems == null || position < 0 || position >= mSubItems!!.size) {
            false
        } else {
            // Clears the removed child's listener so it no longer points at this header's
            // listener.
            mSubItems!!.removeAt(position).setListener(null)
            true
        }
    }

    fun addSubItem(subItem: HourlyForecastSubItem) {
        if (mSubItems == null) {
            mSubItems = ArrayList()
        }
        mSubItems!!.add(subItem)
        subItem.setListener(listener)
    }

    /**
     * Negative or past-the-end positions append. For example, with 3 children, position 5 appends
     * at index 3, while position 1 inserts before the old second child.
     */
    fun addSubItem(position: Int, subItem: HourlyForecastSubItem) {
        if (mSubItems == null || position < 0) {
            addSubItem(subItem)
        } else if (position < mSubItems!!.size) {
            mSubItems!!.add(position, subItem)
        } else {
            addSubItem(subItem)
        }
        subItem.setListener(listener)
    }

    /**
     * Returning the whole span count makes the header fill a full row in a grid layout.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ExpandableHeaderViewHolder {
        return ExpandableHeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ExpandableHeaderViewHolder,
                                position: Int, payloads: MutableList<Any>?) {
        // Title is expected in the form "first|second"
        val split = title?.split("|")
        if (split != null && split.size == 2) {
            // For example, the title "Today|Mon" is shown as "Today Mon". A title without exactly
            // one "|" leaves the text and color as they were last bound on the recycled view.
            holder.binding.tvTitle.text = String.format(Locale.getDefault(), "%s %s", split[0], split[1])
            holder.binding.lyRoot.setBackgroundColor(color)
        }
    }

    override fun toString(): String {
        return "CleanHeaderItem[" + super.toString() + "//SubItems" + mSubItems + "]"
    }

    class ExpandableHeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ExpandableViewHolder(view, adapter, true) {

        var binding = SectionHourlyForecastBinding.bind(view)

        override fun shouldNotifyParentOnClick(): Boolean {
            return true
        }

        /**
         * Clicking the header never toggles expansion, which keeps it consistent with isExpanded
         * always being true.
         */
        override fun isViewExpandableOnClick(): Boolean {
            return false
        }

        override fun isViewCollapsibleOnLongClick(): Boolean {
            return false
        }

    }

}
