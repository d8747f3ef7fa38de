/*
 * Shows the alerts passed in the fragment's arguments as a list with dividers. When one is tapped,
 * it opens WeatherAlertActivity for that single alert and dismisses itself.
 */
package com.weather.live.ui.alert

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogAlertsBinding
import com.service.weather.api.alerts.AlertBean
import com.service.weather.api.locations.LocationBean
import com.util.clickDelay
import com.weather.live.customview.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.weather.live.ui.base.ViewBindingBSDialogFragment
import com.weather.tools.commonutil.SizeUtils

class AlertsDialogFragment : ViewBindingBSDialogFragment<DialogAlertsBinding>() {


    /**
     * window!! throws if the dialog has no window; the full-screen flag is given as both the value
     * and the mask.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Here "data" holds the location and "data1" holds the alert list, the reverse of the
        // activity's extras. Missing arguments leave the list empty and the time zone null.
        val model = arguments?.getParcelable<LocationBean>("data")
        val data = arguments?.getParcelableArrayList<AlertBean>("data1")
        binding.btnClose.clickDelay {
            dismissAllowingStateLoss()
        }
        binding.recyclerView.adapter = AlertAdapter(model?.timeZone?.timeZone).apply {
            this.data = data ?: emptyList()
            // requireNotNull throws IllegalArgumentException on a tap if no location was passed.
            listener = {
                WeatherAlertActivity.start(requireContext(), requireNotNull(model), it)
                dismissAllowingStateLoss()
            }
        }
        binding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .color(resources.getColor(R.color.map_line))
                .size(SizeUtils.dp2px(1))
                .build()
        )
    }
}
