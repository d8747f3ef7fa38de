/*
 * Shows an hourly forecast as swipeable pages, with a tab strip of time, icon and temperature, and
 * a blurred header image that follows the selected hour. The static start method packs the hour
 * list, the location and a starting index into the intent, and onCreate reads them back under the
 * same keys. The index and the adapter's list are shared between the page callback, the tab
 * builder and the header update. The time zone must be assigned before the tab mediator attaches,
 * because every tab label is formatted with it.
 */
package com.weather.live.ui.hourly

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityHourlyWeatherBinding
import com.obbenex.weather.databinding.CustomTabDailyBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.LocationBean
import com.service.weather.api.locations.TimeZoneBean
import com.velverex.AppSettings
import com.util.Fragments
import com.util.TimeUtils
import com.util.UIUtils
import com.util.WeatherUtils
import com.util.delayRun
import com.util.glide.BlurTransformation
import com.weather.live.TopOnAdManager
import com.weather.live.ui.base.BaseActivity
import java.util.TimeZone
import kotlin.math.roundToInt

class HourlyDetailsActivity : BaseActivity<ActivityHourlyWeatherBinding>() {

    companion object {
        private const val KEY_INDEX = "index"
        /**
         * Returns without launching when checkShowingAd reports true, and swallows any error from
         * building or starting the intent.
         */
        fun start(
            context: Context,
            locationBean: LocationBean,
            index: Int,
            data: List<HourlyForecastBean>
        ) {
            try {
                if (TopOnAdManager.checkShowingAd()) {
                    return
                }
                val intent = Intent(context, HourlyDetailsActivity::class.java)
                // The keys "data", "data1" and KEY_INDEX must match the reads in onCreate.
                intent.putExtra("data", java.util.ArrayList(data))
                intent.putExtra("data1", locationBean)
                intent.putExtra(KEY_INDEX, index)
                context.startActivity(intent)
            } catch (ex: Throwable) {
                // Launch failures are ignored
            }
        }
    }

    /**
     * Page currently shown: it is seeded from the intent extra and then updated on every page
     * selection.
     */
    private var index: Int = 0
    private lateinit var adapter: HourlyPagerAdapter
    /**
     * Assigned inside the try in onCreate and read by getHourString whenever a tab label is built.
     */
    private lateinit var timeZone: java.util.TimeZone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.title = ""

        justLayout()

        // The location supplies both the toolbar title and the time zone used for the tab labels.
        val bundle = intent.getParcelableExtra<LocationBean>("data1")!!

        adapter = HourlyPagerAdapter(this, bundle.timeZone)

        // If the hour list is missing, the !! throws, the activity finishes, and it returns before
        // any views are wired.
        try {
            val data = intent.getParcelableArrayListExtra<HourlyForecastBean>("data")!!
            adapter.data = data
            // Falls back to the device zone when the location has no time zone.
            timeZone = bundle.timeZone?.timeZone ?: TimeZone.getDefault()
        } catch (ex: Exception) {
            finish()
            return
        }

        // The location tag icon is visible only when pagePositionKey equals "-1".
        binding.imgLocationTag.visibility = if (AppSettings.pagePositionKey == "-1") View.VISIBLE else View.GONE
        binding.tvToolbarTitle.text = bundle.locationName
        binding.viewPager.adapter = adapter

        index = intent.getIntExtra(KEY_INDEX, 0)
        // Keeps index and the header image in step with swipes.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                index = position
                val hourlyModel = adapter.data[position]
                updateUI(hourlyModel)
            }
        })
        // Builds one custom tab view per hour. The mediator's auto-refresh flag re-runs this when
        // the adapter's data changes.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true
        ) { tab, position ->
            val hourlyModel = adapter.data[position]

            val binding: CustomTabDailyBinding =
                CustomTabDailyBinding.inflate(LayoutInflater.from(this), null, false)
            tab.customView = binding.root
            binding.tvTime.text = getHourString(hourlyModel)

            // Icon type 4 loads the animated icon from pair.second through Glide; every other type
            // sets a static drawable.
            if (AppSettings.iconType == 4) {
                val pair = WeatherUtils.getWeatherAnimIcon(hourlyModel.weatherIcon, hourlyModel.isDaylight)
                Glide.with(this)
                    .load(pair.second)
                    .into(binding.imgIcon)
            } else {
                binding.imgIcon.setImageResource(
                    WeatherUtils.getSettingdWeatherIcon(
                        hourlyModel.weatherIcon,
                        hourlyModel.isDaylight
                    )
                )
            }

            // Unit type 0 selects Celsius and any other value selects Fahrenheit. The value is
            // rounded, so 21.6 is shown as "22°".
            val temp = if (AppSettings.tempUnitType == 0)
                hourlyModel.tempC
            else hourlyModel.tempF
            binding.tvTemp.text = "${temp.roundToInt()}°"
        }.attach()

        binding.viewPager.setCurrentItem(index, false)

        // Deferred so the tab strip scroll runs after the synchronous setup in onCreate.
        Runnable {
            binding.tabLayout.setScrollPosition(index, 0f, true)
        }.delayRun(300)

        // Sets the header for the starting page directly. The intent's index must lie within the
        // list, or this lookup throws.
        updateUI(adapter.data[index])
    }

    /**
     * Pads the pager by the navigation bar height when the bar is shown. Theme 0 fixes the header
     * to an H,9:16 ratio and picks shadow and header alphas by night mode. Themes 1 and 2 stretch
     * the header to the parent bottom at full opacity, and any other theme leaves the layout
     * untouched.
     */
    private fun justLayout() {
        val hasBar = UIUtils.isNavigationBarShow(this)
        val barHeight = UIUtils.getNavigationBarHeight(this)
        if (hasBar) {
            binding.viewPager.setPadding(0, 0, 0, barHeight)
        }

        val set = ConstraintSet()
        val theme = AppSettings.currentTheme
        when (theme) {
            0 -> {
                set.clone(binding.lyRoot)
                set.setDimensionRatio(R.id.img_header, "H,9:16")
                set.applyTo(binding.lyRoot)
                if (isNightMode()) {
                    binding.bgShadow.alpha = 0.7f
                    binding.imgHeader.alpha = 0.3f
                } else {
                    binding.bgShadow.alpha = 0.2f
                    binding.imgHeader.alpha = 0.7f
                }
            }
            1, 2 -> {
                set.clone(binding.lyRoot)
                set.connect(
                    R.id.img_header,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                set.applyTo(binding.lyRoot)

                binding.imgHeader.alpha = 1f
            }
        }
    }

    /**
     * Formats the hour in the location's zone, with "h a" for a 12-hour setting (such as 3 PM) and
     * "HH:mm" otherwise (such as 15:00).
     */
    private fun getHourString(model: HourlyForecastBean): String {
        val isTimeFormat12 = TimeUtils.isTimeFormat12()
        val hour =
            if (isTimeFormat12) "h a" else "HH:mm"
        return TimeUtils.getFormatDate(model.epochDateMillies, hour, timeZone)
    }

    /**
     * Loads the large landscape image, also used as the placeholder, at a quarter of its size with
     * a blur and no disk cache.
     */
    private fun updateUI(model: HourlyForecastBean) {
        val pair = WeatherUtils.getLandscapeImageBig(model.weatherIcon, model.isDaylight)
        Glide.with(this)
            .load(pair.first)
            .placeholder(pair.first)
            .apply(RequestOptions.sizeMultiplierOf(0.25f))
            .transform(BlurTransformation())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.imgHeader)
    }


    /**
     * Serves one HourlyDetailsFragment per hour. Setting data calls notifyDataSetChanged so the
     * pager and tabs rebuild, and createFragment passes that hour to the fragment under "data".
     */
    class HourlyPagerAdapter(
        activity: FragmentActivity, val timeZone: TimeZoneBean?
    ) : FragmentStateAdapter(activity) {
        var data: List<HourlyForecastBean> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun createFragment(position: Int): Fragment {
            val data: Bundle = Bundle()
            data.putParcelable("data", this.data[position])
            return Fragments.newInstance(HourlyDetailsFragment::class.java, data)
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }


}
