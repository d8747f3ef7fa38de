/*
 * Shows one forecast day per page for a single location. The location and the list of days arrive
 * as intent extras, and the activity finishes if either is missing. The days go to a ViewPager2
 * through DailyPagerAdapter. TabLayoutMediator builds each tab from that same adapter list, so tab
 * and page indices always match. The extra keys written in start must match those read in
 * onCreate.
 */
package com.weather.live.ui.daily

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityDailyWeatherDetailBinding
import com.obbenex.weather.databinding.CustomTabDailyBinding
import com.service.weather.api.forecast.DailyForecastItemBean
import com.service.weather.api.locations.LocationBean
import com.service.weather.api.locations.TimeZoneBean
import com.velverex.AppSettings
import com.util.Fragments
import com.util.TimeUtils
import com.util.WeatherUtils
import com.weather.live.TopOnAdManager
import com.weather.live.ui.base.BaseActivity
import com.weather.live.ui.home.OtherBackgroundFragment
import java.util.TimeZone

/**
 * Day details: one DailyDetailFragment page per forecast day, with a tab per day (date, day icon,
 * high), opened at the tapped day.
 */
class WeatherDetailsActivity : BaseActivity<ActivityDailyWeatherDetailBinding>() {

    companion object {
        private const val KEY_INDEX = "index"

        fun start(
            context: Context,
            locationBean: LocationBean,
            index: Int,
            data: List<DailyForecastItemBean>
        ) {
            // Nothing opens while an ad is showing, and runCatching drops any startActivity
            // failure.
            if (TopOnAdManager.checkShowingAd()) return
            runCatching {
                val intent = Intent(context, WeatherDetailsActivity::class.java)
                // The days are copied into a new ArrayList before being stored as the "data"
                // extra.
                intent.putExtra("data", ArrayList(data))
                intent.putExtra("data1", locationBean)
                intent.putExtra(KEY_INDEX, index)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.title = ""

        // The background fragment is committed at once, before the extras are checked. Allowing
        // state loss avoids an exception if state has already been saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_bg, Fragments.newInstance(OtherBackgroundFragment::class.java))
            .commitNowAllowingStateLoss()

        val location = intent.getParcelableExtra<LocationBean>("data1")
        val data = intent.getParcelableArrayListExtra<DailyForecastItemBean>("data")
        // Without the location or a day there is nothing to show.
        if (location == null || data.isNullOrEmpty()) {
            finish()
            return
        }
        // Tab dates fall back to the device zone. The pages, however, get location.timeZone as it
        // is, which may be null.
        val timeZone = location.timeZone?.timeZone ?: TimeZone.getDefault()

        // The location tag shows only when pagePositionKey equals "-1".
        binding.imgLocationTag.visibility = if (AppSettings.pagePositionKey == "-1") View.VISIBLE else View.GONE
        binding.tvToolbarTitle.text = location.locationName

        val adapter = DailyPagerAdapter(this, location.timeZone)
        // Setting the list calls notifyDataSetChanged, so the pages are built from it once the
        // adapter is attached.
        adapter.data = data
        binding.viewPager.adapter = adapter

        // Passing true makes the mediator rebuild all tabs whenever the adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
            val item = adapter.data[position]
            // No parent is given because the tab takes ownership of the inflated view as its
            // custom view.
            val tabBinding = CustomTabDailyBinding.inflate(LayoutInflater.from(this), null, false)
            tab.customView = tabBinding.root
            tabBinding.tvTime.text = TimeUtils.getFormatWeekDate(item.getEpochDateMillis(), timeZone)
            // Icon type 4 loads the animated icon through Glide; any other type sets a static
            // drawable resource.
            if (AppSettings.iconType == 4) {
                val pair = WeatherUtils.getWeatherAnimIcon(item.dayIcon, true)
                Glide.with(this).load(pair.second).into(tabBinding.imgIcon)
            } else {
                tabBinding.imgIcon.setImageResource(WeatherUtils.getSettingdWeatherIcon(item.dayIcon, true))
            }
            // Type 0 shows Celsius; every other value shows Fahrenheit.
            tabBinding.tvTemp.text = "${if (AppSettings.tempUnitType == 0) item.getTempMaxC() else item.getTempMaxF()}°"
        }.attach()

        // An index outside the list opens the first day.
        val index = intent.getIntExtra(KEY_INDEX, 0).takeIf { it in data.indices } ?: 0
        // The page is set after attach so the matching tab is selected too. Passing false jumps
        // there without a scroll animation.
        binding.viewPager.setCurrentItem(index, false)
    }

    /**
     * One DailyDetailFragment per day, given the day as "data" and the location's zone as
     * "timezone".
     */
    class DailyPagerAdapter(
        activity: FragmentActivity, private val timeZone: TimeZoneBean?
    ) : FragmentStateAdapter(activity) {
        var data: List<DailyForecastItemBean> = emptyList()
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                // Any new list refreshes every page and tab, since no finer change is reported.
                notifyDataSetChanged()
            }

        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            // The position always lies within data.size, because getItemCount bounds it.
            bundle.putParcelable("data", data[position])
            bundle.putParcelable("timezone", timeZone)
            return Fragments.newInstance(DailyDetailFragment::class.java, bundle)
        }

        override fun getItemCount(): Int = data.size
    }
}
