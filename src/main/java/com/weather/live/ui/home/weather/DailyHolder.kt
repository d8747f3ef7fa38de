/*
 * Shows the home screen's daily forecast card: a headline line above a list of day rows, plus a
 * "more" button that opens the full forecast screen. bindLiveData wires the RecyclerView to a
 * DailyWeatherListAdapter and subscribes to the view model's forecast, icon-style and date-format
 * LiveData. A new forecast sets the stored bean and headline, then updateUI pushes the time zone
 * and day list into the adapter. Icon and date-format changes only trigger a rebind when the value
 * actually differs from the one last seen.
 */
package com.weather.live.ui.home.weather

import android.view.View
import com.obbenex.weather.R
import com.obbenex.weather.databinding.HolderDailyBinding
import com.velverex.AppSettings
import com.util.clickDelay
import com.weather.live.TopOnAdManager
import com.weather.live.customview.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.weather.live.ui.getActivity
import com.weather.live.ui.context
import com.weather.live.ui.getContext
import com.weather.live.ui.daily.WeatherDetailsActivity
import com.weather.live.ui.forecast.daily.DailyForecastActivity
import com.weather.tools.commonutil.SizeUtils
import com.service.weather.api.forecast.DailyForecastBean
import java.util.TimeZone

class DailyHolder(viewBinding: HolderDailyBinding, viewModel: WeatherViewModel) :
    BaseWeatherHolder(viewBinding, viewModel) {
    val viewBinding: HolderDailyBinding = viewBinding

    init {
        initView()
    }

    /**
     * Runs from init, so the "more" click is wired before any data arrives; it does nothing while
     * the view model has no location.
     */
    private fun initView() {
        viewBinding.lyMore.clickDelay {
            viewModel.locationModel?.let { locationModel ->
                DailyForecastActivity.start(viewBinding.context, locationModel)
            }
        }
    }

    /**
     * Tapping a day row shows an interstitial ad first and only opens the detail screen in the ad
     * callback. It passes the tapped position together with the whole forecast list so the detail
     * screen can page between days.
     */
    private val listAdapter = DailyWeatherListAdapter().apply {
        listener = { position, _ ->
            this@DailyHolder.data?.dailyForecasts?.let { forecastItemList ->
                viewModel.locationModel?.let { locationModel ->
                    TopOnAdManager.showInterstitialAd(getActivity()!!) {
                        WeatherDetailsActivity.start(
                            getActivity()!!,
                            locationModel,
                            position,
                            forecastItemList
                        )
                    }
                }
            }
        }
    }

    /**
     * Set only by the forecast observer; null until the first forecast with data arrives, which
     * keeps updateListData a no-op.
     */
    private var data: DailyForecastBean? = null
    private var headline: DailyForecastBean.Headline? = null
    /**
     * Subscriptions attach only when the view model has a lifecycle owner; without one the card
     * keeps its empty list.
     */
    override fun bindLiveData() {
        super.bindLiveData()
        viewBinding.recyclerView.adapter = listAdapter
        viewBinding.recyclerView.isNestedScrollingEnabled = false
        viewBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(getContext())
                .color(getContext().resources.getColor(R.color.transparent_15p)).size(SizeUtils.dp2px(1))
                .margin(SizeUtils.dp2px(8)).build()
        )
        viewModel.owner?.let { owner ->
            viewModel.dailyForecastLiveData.observe(owner) { dailyForecastLiveData ->
                dailyForecastLiveData.data?.let { forecastBean ->
                    data = forecastBean
                    // Snapshots the current icon style so the icon observer below skips a
                    // redundant refresh for the value it is about to emit.
                    iconType = AppSettings.iconType
                    headline = forecastBean.headline
                    updateUI()
                }
            }
            AppSettings.iconLiveData.observe(owner) {
                if (iconType != it) {
                    iconType = it
                    listAdapter.notifyDataSetChanged()
                }
            }
            viewModel.dateFormatLiveData.observe(owner) {
                if (dateFormatType != it) {
                    dateFormatType = it
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Holds the last seen values, so a repeated emission of the same icon style or date format
     * does not rebind the whole list.
     */
    private var dateFormatType = AppSettings.dateFormatType
    private var iconType = 0
    private fun updateListData() {
        val forecastBean = data ?: return
        // Falls back to the device time zone when the location's zone is unknown, so "today" and
        // weekday labels are still computed.
        val timeZone = viewModel.timeZoneBean?.timeZone ?: TimeZone.getDefault()
        // Time zone is set before the list so the rows rendered by the data refresh already use
        // the right zone.
        listAdapter.timeZone = timeZone
        forecastBean.dailyForecasts.let {
            listAdapter.data = it
        }
    }

    private fun updateUI() {
        // A missing headline and a headline with null or empty text both hide the text view,
        // instead of leaving stale text visible.
        headline?.let {
            if(it.text.isNullOrEmpty()) {
                viewBinding.tvFutureForecast.visibility = View.GONE
            }else {
                viewBinding.tvFutureForecast.text = it.text
                viewBinding.tvFutureForecast.visibility = View.VISIBLE
            }
        }?: kotlin.run {
            viewBinding.tvFutureForecast.visibility = View.GONE
        }
        updateListData()
    }

    /**
     * Only rebinding is needed: the adapter picks Celsius or Fahrenheit from AppSettings each time
     * it binds a row.
     */
    override fun onChangeTempUnit() {
        listAdapter.notifyDataSetChanged()
    }

    override fun onFirstCompleteVisible() {
    }

    override fun updateFrameDrawable(color: Int) {
        // The color argument is passed as a resource id, not a raw color value.
        viewBinding.lyRoot.setBackgroundResource(color)
    }
}
