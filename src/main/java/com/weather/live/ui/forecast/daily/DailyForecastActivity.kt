/*
 * Shows the daily forecast for one location passed in the launch intent. onCreate adjusts the
 * layout, loads the background and fills the toolbar, then observes the view model's daily data to
 * switch between loading, an error with retry, and a two-page pager. The pager and a two-button
 * toggle group are kept in step through the shared currentPostion field. Each listener defers its
 * change and skips it when the field already matches, so a change made by one does not echo back
 * through the other.
 */
package com.weather.live.ui.forecast.daily

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityDailyForecastBinding
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.Fragments
import com.util.UIUtils
import com.util.clickDelay
import com.util.delayRun
import com.weather.live.Status
import com.weather.live.TopOnAdManager
import com.weather.live.ui.home.OtherBackgroundFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DailyForecastActivity : Hilt_DailyForecastActivity<ActivityDailyForecastBinding>() {

    private val viewModel: DailyFtorecastViewModel by viewModels() // 获取viewModel

    /**
     * Index of the page shown, 0 for the list page and 1 for the calendar page; both sync
     * listeners read and write it.
     */
    var currentPostion = 0

    companion object {
        fun start(context: Context, location: LocationBean) {
            // Does nothing while an ad is showing, and any launch failure is swallowed by
            // runCatching.
            if (TopOnAdManager.checkShowingAd()) return
            runCatching {
                val intent = Intent(context, DailyForecastActivity::class.java)
                intent.putExtra("data", location)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        justLayout()
        updateBackground()

        // Non-null asserted, so starting this activity without the "data" extra throws here.
        val locationBean = intent.getParcelableExtra<LocationBean?>("data")!!

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true) // 设置Up按钮
        }
        // The location tag shows only when the saved page position key equals "-1".
        binding.imgLocationTag.visibility = if (AppSettings.pagePositionKey == "-1") View.VISIBLE else View.GONE
        binding.tvToolbarTitle.text = locationBean.locationName

        viewModel.dailyLiveData.observe(this) {
            when(it.status) {
                Status.LOADING -> {
                    binding.btnRefresh.visibility = View.GONE
                    binding.loadingView.visibility = View.VISIBLE
                    binding.viewPager.visibility = View.GONE
                    binding.lyGroup.visibility = View.GONE
                }
                Status.SUCCESS -> {
                    binding.btnRefresh.visibility = View.GONE
                    binding.viewPager.visibility = View.VISIBLE
                    // A new adapter is set on every SUCCESS, so each reload rebuilds the pages.
                    binding.viewPager.adapter = DailyPagerAdapter(this, locationBean)

                    binding.loadingView.visibility = View.GONE
                    binding.lyGroup.visibility = View.VISIBLE
                }
                // ERROR does not hide the pager, so pages from an earlier success stay visible.
                Status.ERROR -> {
                    binding.btnRefresh.visibility = View.VISIBLE
                    binding.loadingView.visibility = View.GONE
                    binding.lyGroup.visibility = View.GONE
                }
            }
        }
        binding.btnRefresh.clickDelay {
            viewModel.loadData(locationBean.key)
        }
        // Initial load; the refresh button repeats the same call.
        viewModel.loadData(locationBean.key)

        // viewpager与toggle同步
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 checks the list toggle and any other page checks the calendar toggle, run
                // through delayRun(50).
                Runnable {
                    if (currentPostion != position) {
                        currentPostion = position
                        binding.toggleGroup.check(
                            if (position == 0) R.id.toggle_list
                            else R.id.toggle_calendar
                        )
                    }
                }.delayRun(50)
            }
        })
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            Runnable {
                // Any id other than toggle_list maps to page 1; only the checked event moves the
                // pager, without animation.
                val pos = if (checkedId == R.id.toggle_list) 0 else 1
                if (currentPostion != pos) {
                    if (isChecked) {
                        currentPostion = pos
                        binding.viewPager.setCurrentItem(pos, false)
                    }
                }
            }.delayRun(200)
        }
    }

    fun justLayout() {
        // Adds the bar height to the existing margin instead of replacing it, so each call grows
        // the margin again.
        if (UIUtils.isNavigationBarShow(this)) {
            binding.viewPager.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.bottomMargin += UIUtils.getNavigationBarHeight(this@DailyForecastActivity)
            }
        }
    }

    private fun updateBackground() {
        // The synchronous commit places the background fragment in frame_bg before onCreate
        // continues.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_bg, Fragments.newInstance(OtherBackgroundFragment::class.java))
            .commitNowAllowingStateLoss()
    }
}
