/*
 * Supplies a two-page ViewPager2 for one location. Position 0 creates a DailyForecastFragment and
 * any other position a DailyCalendarFragment, both built through Fragments.newInstance with the
 * same LocationBean.
 */
package com.weather.live.ui.forecast.daily

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.service.weather.api.locations.LocationBean
import com.util.Fragments

class DailyPagerAdapter(
    fragmentActivity: FragmentActivity,
    val location: LocationBean,
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }
    
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            Fragments.newInstance(DailyForecastFragment::class.java, location)
        } else {
            Fragments.newInstance(DailyCalendarFragment::class.java, location)
        }
    }
}
