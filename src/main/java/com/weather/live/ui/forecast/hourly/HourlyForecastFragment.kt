/*
 * Shows the hourly forecast for the location passed in the fragment arguments, either as a flat
 * list or grouped under sticky day headers. onCreate reads the location, and onViewCreated sets up
 * the insets, background, toolbar and buttons, then observes the view model and starts the first
 * load. Every rebuild goes through updateData. It runs when data arrives, when the expand mode
 * changes and when the background colour is extracted. The fields data and color keep the last
 * list and colour, so any of these events can redraw the list without a reload, whichever arrives
 * first.
 */
package com.weather.live.ui.forecast.hourly

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentHourlyForecastBinding
import com.service.weather.api.forecast.HourlyForecastBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.OnItemClickedListener
import com.util.Fragments
import com.util.TimeUtils
import com.util.UIUtils
import com.util.clickDelay
import com.util.delayRun
import com.util.glide.BlurTransformation
import com.weather.Vip
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import com.weather.live.GlobalData
import com.weather.live.TopOnAdManager
import com.weather.live.ui.IconExplainActivity
import com.weather.live.ui.home.OtherBackgroundFragment
import com.weather.live.ui.hourly.HourlyDetailsActivity
import com.weather.tools.commonutil.SizeUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.TimeZone

@AndroidEntryPoint
class HourlyForecastFragment : Hilt_HourlyForecastFragment<FragmentHourlyForecastBinding>(){

    /**
     * Holds the load result (liveData), the expand-mode signal (expendedItemliveData) and the
     * current mode (isExpendItem) that updateData reads.
     */
    private val viewModel by viewModels<HourlyForecastViewModel>()

    /**
     * Later code uses locationBean!!, so it relies on this being set from the arguments in
     * onCreate.
     */
    var locationBean : LocationBean ?= null

    /**
     * Stays null until the palette callback finds a swatch, and header items use 0 until then.
     */
    private var color : Int? = null
    /**
     * Last list passed to updateData, reused by the expand toggle and the palette callback to
     * redraw without a new request.
     */
    private var data : List<HourlyForecastBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationBean = Fragments.getArgsParcelable<LocationBean>(this)
        // With no LocationBean argument, finishActivity is called, and onViewCreated skips
        // observing and loading.
        if (locationBean == null){
            finishActivity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once per created view, because justLayout adds to the existing bottom margins
        // rather than setting them.
        justLayout()
        updateBackground()

        val activity = this.appCompatActivity
        if (activity != null){
            binding.toolbar.title = ""
            activity.setSupportActionBar(binding.toolbar)
            val actionBar: ActionBar? = activity.supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        }
        binding.apply {
            // The location tag is visible only when AppSettings.pagePositionKey is exactly "-1".
            imgLocationTag.visibility = if (AppSettings.pagePositionKey == "-1") View.VISIBLE else View.GONE
            tvToolbarTitle.text = locationBean?.locationName

            btnInfo.clickDelay {
                IconExplainActivity.start(requireContext())
            }

            btnRefresh.clickDelay {
                requestData()
            }

            btnOpts.clickDelay {
                showOptsWindow()
            }

        }

        if (locationBean != null) {
            viewModel.liveData.observe(viewLifecycleOwner){
                // Null or empty data leaves the current list as it is and offers the refresh
                // button, while the loader is hidden in both cases.
                if(it.data.isNullOrEmpty()){
                    binding.btnRefresh.visibility = View.VISIBLE
                }else{
                    updateData(it.data!!)
                }

                binding.loadingView.visibility = View.GONE
            }

            requestData()
        }

        // The emitted value is ignored, and the cached list is rebuilt in whatever mode
        // isExpendItem now reports, with nothing happening before the first load.
        viewModel.expendedItemliveData.observe(viewLifecycleOwner){
            data?.let { it1 -> updateData(it1) }
        }

        getImageColor()
    }

    private fun showOptsWindow() {
        getString(R.string.expand_info)
        getString(R.string.collapse_info)

        // The menu items only call switchExpend, so the list is redrawn through the
        // expendedItemliveData observer and not here.
        val optsMenu = PopupMenu(requireContext(), binding.btnOpts).apply {

            menuInflater.inflate(R.menu.daily_forecast_menu, menu)

            setOnMenuItemClickListener { item ->
                when(item.itemId){

                    R.id.item_collapse -> {
                        viewModel.switchExpend(false)
                        dismiss()
                    }
                    R.id.item_expand -> {
                        viewModel.switchExpend(true)
                        dismiss()
                    }
                }
                // Returning true marks every click as handled, including ids that match neither
                // branch.
                true
            }
        }

        optsMenu.show()
    }

    /**
     * Loads the global background image at a quarter of its size, blurred and not disk-cached.
     * Both listener callbacks return true and submit() has no view target, so the listener is the
     * only consumer. A failed load leaves color null.
     */
    private fun getImageColor() {
        GlobalData.backgroundPair?.first?.let {
            Glide.with(this)
                .asBitmap()
                .load(it)
                .apply(RequestOptions.sizeMultiplierOf(0.25F))
                .transform(BlurTransformation())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        resource?.let {
                            Palette.from(resource).generate {
                                // Prefers the vibrant swatch, else the first swatch, and with
                                // neither the colour stays unchanged.
                                val swatch : Palette.Swatch? = it?.vibrantSwatch ?: it?.swatches?.firstOrNull()
                                swatch?.let {
                                    color = it.rgb

                                    data?.let { data -> updateData(data) }
                                }

                            }
                        }

                        return true
                    }

                })
                .submit()
        }
    }

    private fun updateBackground() {
        // replace keeps only one background fragment in frame_bg, and the synchronous commit
        // installs it before the rest of onViewCreated runs.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.frame_bg, Fragments.newInstance(OtherBackgroundFragment::class.java))
            commitNowAllowingStateLoss()
        }
    }

    private fun justLayout() {
        // Non-VIP users get 64dp of bottom padding on the list, while VIP users get none.
        var heightPx = SizeUtils.dp2px(64)

        if (Vip.isVip()){
            heightPx = 0
        }

        binding.recyclerView.run {
            setPadding(0, 0, 0, heightPx)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Adds the navigation bar height to the current margin, so a 16px margin with a
                // 48px bar becomes 64px.
                bottomMargin += UIUtils.getNavigationBarHeight(requireActivity())
            }
        }

        binding.btnGet120hour.run{
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin += UIUtils.getNavigationBarHeight(requireActivity())
            }
        }
    }


    /**
     * Each call builds a new adapter and layout manager, replacing the previous ones, and stores
     * the list first so later redraws can reuse it.
     */
    private fun updateData(list: List<HourlyForecastBean>) {
        data = list
        // Falls back to the device time zone when the location carries none.
        val timeZone = locationBean?.timeZone?.timeZone ?: TimeZone.getDefault()
        if (viewModel.isExpendItem){
            binding.stickyContainer.visibility = View.GONE
            val adapter = HourlyForecastAdapter(timeZone)
            // The detail screen opens after the interstitial step, 500 ms later if an ad was
            // shown, otherwise at once, with the value the adapter passes and the full list.
            adapter.listener = {
                TopOnAdManager.showInterstitialAd(requireActivity()) {isShow ->
                    Runnable {
                        TopOnAdManager.isOnStartShowAd = true
                        HourlyDetailsActivity.start(requireContext(), locationBean!!, it, list)
                    }.delayRun(if (isShow) 500L else 0L)
                }
            }
            adapter.data = list

            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setHasFixedSize(true)
        }else{
            binding.stickyContainer.visibility = View.VISIBLE
            val headerList : MutableList<HourlyForecastHeaderItem> = ArrayList()
            var headerItem: HourlyForecastHeaderItem? = null
            var headerValue: String? = null
            for (i in list.indices) {
                val hourlyForecastBean = list[i]
                // The header key is the long weekday plus the formatted date in the location's
                // zone, joined by "|".
                val value = "${TimeUtils.dateFormateToWeekLong(hourlyForecastBean.epochDateMillies, timeZone)}|${
                    TimeUtils.getFormatDate(
                        hourlyForecastBean.epochDateMillies,
                        timeZone
                    )
                }"

                // Only the previous key is compared, so consecutive hours of one day share a
                // header. For example, Monday 22:00 and 23:00 followed by Tuesday 00:00 give two
                // headers holding two and one items. Since value is never null, the first item
                // always opens a header.
                if (!TextUtils.equals(headerValue, value)) {
                    headerValue = value
                    headerItem = HourlyForecastHeaderItem(headerValue).apply {
                        color = this@HourlyForecastFragment.color?: 0
                    }
                    headerList.add(headerItem)
                    headerItem.addSubItem(HourlyForecastSubItem(headerValue!!, hourlyForecastBean, locationBean!!))
                } else if (headerItem != null) {
                    headerItem.addSubItem(HourlyForecastSubItem(headerValue!!, hourlyForecastBean, locationBean!!))
                }
            }

            val adapter = HourlyForecastSubAdapter(headerList)
            adapter.listener = object : OnItemClickedListener<HourlyForecastBean> {
                override fun onItemClicked(item: HourlyForecastBean) {
                    // Detail opens with the item's index in the full list, and an item not found
                    // there (index -1) opens nothing.
                    val position = list.indexOf(item)
                    if (position >= 0) {
                        // Here the detail screen starts without a delay, whether or not an ad was
                        // shown.
                        TopOnAdManager.showInterstitialAd(requireActivity()) { isShow ->
                            HourlyDetailsActivity.start(
                                context!!,
                                locationBean!!,
                                position,
                                list
                            )
                        }
                    }
                }
            }
            // All day groups start expanded, and their sticky headers are drawn into
            // stickyContainer, which is visible only in this mode.
            adapter.expandItemsAtStartUp().setAnimationOnReverseScrolling(true)
            adapter.setStickyHeaders(true, binding.stickyContainer)

            binding.recyclerView.layoutManager = SmoothScrollLinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setHasFixedSize(true)
        }
    }

    /**
     * 加载数据信息
     */
    private fun requestData() {
        // The loader stays visible until the liveData observer hides it when a result arrives.
        binding.loadingView.visibility = View.VISIBLE
        binding.btnRefresh.visibility = View.GONE

        viewModel.loadData(locationBean!!.key)
    }
}
