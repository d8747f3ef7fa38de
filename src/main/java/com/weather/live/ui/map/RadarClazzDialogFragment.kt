/*
 * Dialog, styled with CustomBottomSheetDialogTheme, that lets the user pick one of two entries
 * with ids 0 and 1. The current id arrives in the arguments Bundle under "data". showDilaog
 * creates the fragment, stores the callback and shows it. onViewCreated then fills a
 * RadarClazzAdapter, and a row click forwards the chosen id to the callback and dismisses the
 * dialog.
 */
package com.weather.live.ui.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogRainViewerSettingBinding
import com.weather.live.ui.base.ViewBindingBSDialogFragment

class RadarClazzDialogFragment : ViewBindingBSDialogFragment<DialogRainViewerSettingBinding>() {

    var listener: ((Int) -> Unit)? = null

    companion object {

        /**
         * 显示操作选择框
         */
        fun showDilaog(
            fragmentManager: FragmentManager,
            selector: Int,
            callback: ((Int) -> Unit)?,
        ) {
            // Any exception from creating or showing the dialog is caught and dropped here, so the
            // callback is then never called.
            runCatching {
                RadarClazzDialogFragment().apply {
                    listener = callback
                    val args = Bundle()
                    args.putInt("data", selector)
                    setArguments(args)
                }.show(fragmentManager, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 0 when the arguments or the key are missing, so the entry with id 0 is
        // marked.
        val currentType: Int = arguments?.getInt("data", 0) ?: 0

        binding.recyclerView.apply {
            adapter = RadarClazzAdapter().apply {
                this.currentType = currentType
                data = mutableListOf<Triple<Int, Int, String>>().apply {
                    add(
                        Triple(
                            0,
                            R.drawable.img_radar,
                            getString(R.string.radar_clazz_1),
                        )
                    )
                    add(
                        Triple(
                            1,
                            R.drawable.img_satellite,
                            getString(R.string.radar_clazz_2),
                        )
                    )
                }
                // The outer callback runs before dismissAllowingStateLoss, which dismisses even
                // after the fragment state has been saved.
                listener = { type ->
                    this@RadarClazzDialogFragment.listener?.invoke(type)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }
}
