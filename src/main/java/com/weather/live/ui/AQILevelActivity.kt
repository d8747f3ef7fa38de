/*
 * Shows a fixed reference list of six air-quality bands in a RecyclerView. onCreate makes the
 * toolbar the action bar and adds a back arrow. It then widens the list's bottom margin for the
 * navigation bar and adds a 1dp divider in the outline color. Last, it hands the list from
 * getAqiLevel to an AQILevelAdapter, whose data setter submits it for display. The screen keeps no
 * state of its own beyond its views, and start launches it from a given Context.
 */
package com.weather.live.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.obbenex.weather.R
import com.obbenex.weather.databinding.ActivityAqiLevelBinding
import com.util.UIUtils
import com.weather.live.customview.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.weather.live.ui.base.BaseActivity
import com.weather.tools.commonutil.SizeUtils

class AQILevelActivity : BaseActivity<ActivityAqiLevelBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AQILevelActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // This edits the layout params inflated with the binding, so it adds the bar height on top
        // of the margin set in the layout.
        justLayout()
        binding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this).color(resources.getColor(R.color.outline))
                .size(SizeUtils.dp2px(1)).build()
        )
        // The data assigned inside apply goes through the adapter's setter, which calls
        // submitList. ListAdapter keeps the list itself, so filling it here, in the same statement
        // that attaches it, is enough to show the rows.
        binding.recyclerView.setAdapter(AQILevelAdapter().apply {
            this.data = getAqiLevel()
        })
    }

    /**
     * Builds the bands in ascending index order, and the adapter shows them in list order.
     * Reordering these calls reorders the screen. Range labels are fixed strings, not computed
     * from any value, and each color is an already resolved color int rather than a resource id.
     */
    private fun getAqiLevel(): ArrayList<AQILevel> {
        val levels = arrayListOf<AQILevel>()

        levels.add(
            AQILevel(
                getString(R.string.st_good),
                getString(R.string.aqi_good_desc),
                getString(R.string.aqi_good_desc_1),
                "0 - 50",
                resources.getColor(R.color.aqi_1)
            )
        )
        levels.add(
            AQILevel(
                getString(R.string.st_moderate),
                getString(R.string.aqi_moderate_desc),
                getString(R.string.aqi_moderate_desc_1),
                "51 - 100",
                resources.getColor(R.color.aqi_2)
            )
        )
        levels.add(
            AQILevel(
                getString(R.string.st_unhealthy_sensitive),
                getString(R.string.unhealthy_sensitive_desc),
                getString(R.string.unhealthy_sensitive_desc_1),
                "101 - 150",
                resources.getColor(R.color.aqi_3)
            )
        )
        levels.add(
            AQILevel(
                getString(R.string.st_unhealthy),
                getString(R.string.unhealthy_desc),
                getString(R.string.unhealthy_desc_1),
                "151 - 200",
                resources.getColor(R.color.aqi_4)
            )
        )
        levels.add(
            AQILevel(
                getString(R.string.st_very_unhealthy),
                getString(R.string.very_unhealthy_desc),
                getString(R.string.very_unhealthy_desc_1),
                "201 - 300",
                resources.getColor(R.color.aqi_5)
            )
        )
        levels.add(
            AQILevel(
                getString(R.string.st_hazardous),
                getString(R.string.hazardous_desc),
                getString(R.string.hazardous_desc_1),
                "300+",
                resources.getColor(R.color.aqi_6)
            )
        )
        return levels
    }

    /**
     * Runs only when UIUtils reports a visible navigation bar, so the last row is not drawn under
     * it. For example, a 16px margin from the layout and a 48px bar give a 64px bottom margin.
     */
    private fun justLayout() {
        if (UIUtils.isNavigationBarShow(this)) {
            val view = binding.recyclerView
            // The cast requires the RecyclerView's parent to be a CoordinatorLayout. Any other
            // parent throws ClassCastException here.
            val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.bottomMargin += UIUtils.getNavigationBarHeight(this)
            // Setting the params back makes the view request a new layout, so the changed margin
            // is used.
            view.setLayoutParams(layoutParams)
        }
    }

    /**
     * Gives BaseActivity false for this flag; what the flag changes is decided in BaseActivity.
     */
    override val isFixColorStatusBars: Boolean get() {
        return false
    }
}
