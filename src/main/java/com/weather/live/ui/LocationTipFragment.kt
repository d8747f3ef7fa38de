/*
 * Shows a non-cancelable, 300 dp wide dialog that asks whether to switch to a location passed as a
 * Parcelable argument. It dismisses itself at once if that argument is missing. Confirming sends
 * the location's key to MainViewModel and then dismisses.
 */
package com.weather.live.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.obbenex.weather.databinding.DialogLocationTipBinding
import com.service.weather.api.locations.LocationBean
import com.util.Fragments
import com.util.clickDelay
import com.weather.live.ui.base.ViewBindingDialogFragment
import com.weather.live.ui.home.main.MainViewModel
import com.weather.tools.commonutil.SizeUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationTipFragment : Hilt_LocationTipFragment<DialogLocationTipBinding>() {
    /**
     * Scoped to the host activity, so this is the same MainViewModel instance that the activity
     * and its other fragments get.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override val windowWidth: Int get() {
        return SizeUtils.dp2px(300)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        val location = Fragments.getArgsParcelable<LocationBean>(this)
        if (location == null) {
            dismissAllowingStateLoss()
            return
        }
        binding.tvTitle.text = location.locationName
        binding.btnCancel.clickDelay {
            dismissAllowingStateLoss()
        }
        binding.btnOk.clickDelay {
            viewModel.updateLocationKey(location.key)
            dismissAllowingStateLoss()
        }
    }
}
