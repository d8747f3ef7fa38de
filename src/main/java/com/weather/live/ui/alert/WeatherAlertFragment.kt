/*
 * Shows one weather alert in detail. onCreate reads the location, the alert list and the selected
 * index from the fragment arguments into the three lateinit fields, and onViewCreated relies on
 * them already being set. initViews then adjusts margins, swaps in a background child fragment,
 * and fills the toolbar color, times, summary, description and title from the chosen alert.
 * updateOtherAlerts builds a bottom bar from the entries after index 0: one extra alert opens its
 * own screen, and more than one opens a dialog listing them.
 */
package com.weather.live.ui.alert

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentAlertBinding
import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.Fragments
import com.util.TimeUtils
import com.util.UIUtils
import com.util.clickDelay
import com.util.setTintColorValue
import com.weather.live.ui.base.BaseFragment
import com.weather.live.ui.home.OtherBackgroundFragment
import java.util.Locale

class WeatherAlertFragment : BaseFragment<FragmentAlertBinding>() {

    /**
     * Set in onCreate from the argument keys "location", "data" and "data1" (index); read by every
     * later method.
     */
    lateinit var location: LocationBean
    lateinit var alert: AlertBean
    lateinit var alertList: List<AlertBean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (null != arguments) {
            // The !! throws if either key is missing from a non-null arguments bundle.
            location = arguments.getParcelable("location")!!
            alertList = arguments.getParcelableArrayList("data")!!
            val position = arguments.getInt("data1", 0)
            // The index defaults to 0 when "data1" is absent; an index past the list end throws
            // here.
            alert = alertList[position]
        } else {
            finishActivity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        updateOtherAlerts()
    }

    private fun justLayout() {
        /**
         * fix for resize layout when navigation bar show.
         */
        if (UIUtils.isNavigationBarShow(requireActivity())) {
            // Adds the navigation bar height to whatever bottom margin the layout already gives
            // the bar, then reassigns layoutParams so the view applies the change.
            binding.lyBottomAlerts.run {
                (layoutParams as ConstraintLayout.LayoutParams).run {
                    bottomMargin += UIUtils.getNavigationBarHeight(requireActivity())
                    layoutParams = this
                }
            }
            binding.lyContainer.run {
                (layoutParams as ConstraintLayout.LayoutParams).run {
                    // goneBottomMargin only applies while the view this constraint points to is
                    // GONE.
                    goneBottomMargin = UIUtils.getNavigationBarHeight(requireActivity())
                    layoutParams = this
                }
            }
        }
    }

    private fun updateBackground() {
        childFragmentManager.beginTransaction().apply {
            // commitNowAllowingStateLoss runs the transaction at once, so the background is
            // attached before the rest of setup continues.
            replace(R.id.frame_bg, Fragments.newInstance(OtherBackgroundFragment::class.java))
            commitNowAllowingStateLoss()
        }
    }

    private fun initViews() {
        try {
            justLayout()
            updateBackground()
            binding.toolbar.run {
                setTitle("")
                appCompatActivity?.setSupportActionBar(this)
                appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            alert.color?.let { colorStr ->
                var color = Color.parseColor(colorStr)
                // A parsed value of -256 is replaced by the app's alert_yellow color.
                if (color == -256) color = resources.getColor(R.color.alert_yellow)
                // Forcing alpha to 255 keeps the bar opaque even if the color string carries
                // transparency.
                color = ColorUtils.setAlphaComponent(color, 255)
                binding.appBarLayout.setBackgroundColor(color)
            }

            // Type 0 puts the day first, 1 puts the month first, and any other value puts the year
            // first.
            val dateFormat = when (AppSettings.dateFormatType) {
                0 -> "dd/MM/yyyy"
                1 -> "MM/dd/yyyy"
                else -> "yyyy/MM/dd"
            }

            alert.areaBeans?.firstOrNull()?.let { areaBean ->
                val tz = location.timeZone?.timeZone
                val timeFormat =
                    if (TimeUtils.isTimeFormat12()) "hh:mm a" else "HH:mm"
                val patternDate = "$dateFormat $timeFormat"

                binding.tvStartTime.text = SimplifySpanBuild("").run {
                    append(SpecialTextUnit(getString(R.string.start_time))
                        .setTextColor(resources.getColor(R.color.transparent_70p)))
                    append("  ")
                    // The epoch value is multiplied by 1000 to turn seconds into milliseconds, so
                    // 1,700 becomes 1,700,000.
                    append(TimeUtils.getFormatDate(areaBean.epochStartTime * 1000L, patternDate, tz))
                    build()
                }

                binding.tvEndTime.text = SimplifySpanBuild("").run {
                    append(SpecialTextUnit(getString(R.string.end_time))
                        .setTextColor(resources.getColor(R.color.transparent_70p)))
                    append("  ")
                    append(TimeUtils.getFormatDate(areaBean.epochEndTime * 1000L, patternDate, tz))
                    build()
                }

                // A summary containing "Accu" is not shown, and the view keeps its layout text.
                if (!areaBean.summary.isNullOrEmpty() && !areaBean.summary!!.contains("Accu")) {
                    binding.tvAlertSummary.text = areaBean.summary
                }

                if (!areaBean.detail.isNullOrEmpty()) {
                    binding.tvAlertDesc.text = areaBean.detail!!.replace("\"<[.[^>]]*>\"".toRegex(), "")
                }

                // The area name is used when present; only a null name falls back to the formatted
                // location name.
                binding.tvLocation.text = areaBean.name ?: String.format(
                    Locale.getDefault(),
                    "%s, %s",
                    location.locationName
                )
            }
            // This runs even without area data, but only if nothing above threw.
            binding.tvTitle.text = alert.descriptionString
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            // Any exception or OutOfMemoryError ends setup at the step that raised it, so later
            // views keep their layout values.
            System.gc()
        }
    }

    private fun updateOtherAlerts() {
        // With one alert the bottom bar keeps its layout visibility.
        if (alertList.size == 1)
            return
        binding.lyBottomAlerts.visibility = View.VISIBLE
        if (alertList.size == 2) {
            // Index 1 is always the alert advertised, whichever position is shown above.
            val _alert = alertList[1]
            // Color.parseColor throws on a null or malformed color string.
            binding.imgOtherAlerts.setTintColorValue(Color.parseColor(_alert.color).let {
                if (it == -256) resources.getColor(R.color.alert_yellow) else it
            })
            binding.tvOtherAlerts.text = _alert.descriptionString
            binding.lyBottomAlerts.clickDelay {
                // Tapping opens a separate alert screen for that single extra alert.
                WeatherAlertActivity.start(requireContext(), location, _alert)
            }
        } else {
            // This drops index 0, so five alerts give a list of four and the label counts 4.
            val list = alertList.subList(1, alertList.size)

            val _alert = alertList[1]
            binding.imgOtherAlerts.setTintColorValue(Color.parseColor(_alert.color).let {
                if (it == -256) resources.getColor(R.color.alert_yellow) else it
            })

            binding.tvOtherAlerts.text = SimplifySpanBuild(getString(R.string.other_alert))
                .run {
                    append(" ")
                    append(SpecialTextUnit(list.size.toString(),
                        resources.getColor(R.color.colorPrimary)))
                    build()
                }
            binding.lyBottomAlerts.clickDelay {
                Fragments.showDialog(
                    AlertsDialogFragment::class.java,
                    parentFragmentManager,
                    bundle = Bundle().apply {
                        putParcelable("data", location)
                        // The subList view is copied into an ArrayList, the type
                        // putParcelableArrayList needs.
                        putParcelableArrayList("data1", ArrayList(list))
                    }
                )
            }
        }
    }

}
