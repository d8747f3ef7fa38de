/*
 * Shows a list of the weather icons, each with its label, drawn edge to edge behind the system
 * bars. onPreSetContent sets the layout flags and transparent status bar. onCreate then sets up
 * the toolbar, pads the list above the navigation bar through justLayout and fills a
 * divider-separated RecyclerView from iconExplains.
 */
package com.weather.live.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityIconExplainBinding
import com.util.UIUtils
import com.weather.live.customview.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.weather.live.ui.base.BaseActivity

class IconExplainActivity : BaseActivity<ActivityIconExplainBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IconExplainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        justLayout()

        // Adds a divider of size 1 in the 30%-transparent color between rows.
        binding.recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                        .color(resources.getColor(R.color.transparent_30p))
                        .size(1)
                        .build()
        )
        // A new list is built on every onCreate and assigned before the adapter is used.
        binding.recyclerView.adapter = IconExplainAdapter().apply {
            data = iconExplains()
        }
    }

    /**
     * The order of these add calls is the display order of the nine rows.
     */
    private fun iconExplains(): List<IconExplainItem> {
        return mutableListOf<IconExplainItem>().apply {
            add(IconExplainItem(R.drawable.ic_precip,                           getString(R.string.probability_precipitation))) // 降水概率
            add(IconExplainItem(R.drawable.ic_jiangyu,                          getString(R.string.st_precipitation)))          // 降水
            add(IconExplainItem(R.drawable.ic_breeze,                           getString(R.string.st_wind)))                   // 风速
            add(IconExplainItem(R.drawable.wind_arrow, getString(R.string.st_direction)))                    // 风向
            add(IconExplainItem(R.drawable.ic_ludian,                          getString(R.string.st_dew_Point)))              // 露点
            add(IconExplainItem(R.drawable.ic_humidity,                         getString(R.string.st_weather_humidity)))       // 湿度
            add(IconExplainItem(R.drawable.ic_visibility_1,                     getString(R.string.st_weather_visibility)))     // 能见度
            add(IconExplainItem(R.drawable.icon_ziwaixianzhishu,getString(R.string.st_weather_uv)))          // UV指数
            add(IconExplainItem(R.drawable.ic_cloud,                            getString(R.string.st_cloud_cover)))            // 云量
        }
    }

    /**
     * LAYOUT_FULLSCREEN and LAYOUT_HIDE_NAVIGATION let the content draw behind the status and
     * navigation bars, and LAYOUT_STABLE keeps the insets stable while the bars show or hide.
     */
    override fun onPreSetContent() {
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions
        transparentStatubar()
    }
    /**
     * Set to false alongside the transparent status bar set up in onPreSetContent.
     */
    override val isFixColorStatusBars = false

    fun justLayout() {
        // The cast requires the RecyclerView's parent to be a CoordinatorLayout, otherwise it
        // throws ClassCastException.
        val lp = binding.recyclerView.layoutParams as CoordinatorLayout.LayoutParams
        // The content is laid out under the navigation bar, so the bottom margin matches the bar's
        // height when it is shown. For example, a bar of 126 px gives a 126 px margin, and no bar
        // gives 0.
        lp.bottomMargin = if (UIUtils.isNavigationBarShow(this))
            UIUtils.getNavigationBarHeight(this) else 0
        binding.recyclerView.layoutParams = lp
    }


}
