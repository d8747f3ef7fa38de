/*
 * Shows a bottom-sheet picker for the map layer type, with two choices whose ids are 0 and 1.
 * showDilaog in the companion creates the dialog, stores the caller's callback in listener and
 * passes the current id as the "data" argument. onViewCreated reads that id back to mark the
 * selected row, and a tapped id is forwarded to listener before the dialog closes.
 */
package com.weather.live.ui.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogRainViewerSettingBinding
import com.weather.live.ui.base.ViewBindingBSDialogFragment

class RainRadarSettingDialogFragment : ViewBindingBSDialogFragment<DialogRainViewerSettingBinding>() {

    var listener: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to id 0, the first option.
        val data = arguments?.getInt("data") ?: 0
        binding.apply {
            this.recyclerView.adapter = RadarTypeAdapter().apply {
                currentType = data
                this.data =
                    mutableListOf<Triple<Int, Int, String>>().apply {
                        add(Triple(0, R.drawable.img_radar, getString(R.string.st_weather_map)))
                        add(Triple(1, R.drawable.img_satellite, getString(R.string.radar_type_satellite)))
                    }
                // The adapter's listener forwards to the fragment's listener, then dismisses even
                // if state was already saved.
                listener = {
                    this@RainRadarSettingDialogFragment.listener?.invoke(it)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    companion object {

        fun showDilaog(fragmentManager: FragmentManager, selector: Int, callback: ((Int) -> Unit)?) {
            // Any exception while building or showing the dialog is swallowed, so the dialog
            // simply does not appear.
            runCatching {
                val dialog = RainRadarSettingDialogFragment()
                dialog.listener = callback
                dialog.arguments = Bundle().apply {
                    putInt("data", selector)
                }
                dialog.show(fragmentManager, "")
            }
        }

    }

}
