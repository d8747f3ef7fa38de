/*
 * Shows a bottom-sheet dialog that lists eight hourly-chart options and reports the tapped one
 * through callback. showDilaog creates the fragment, stores the callback, passes the current
 * selection under the "data" argument and shows it. onViewCreated reads that argument back to mark
 * the selection and builds the adapter from the option list. A tap invokes the callback and then
 * dismisses the dialog. onDestroy clears the callback, so the dialog no longer holds a reference
 * to the caller's lambda.
 */
package com.weather.live.ui.home.weather

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogSelectHourlyOptBinding
import com.weather.live.customview.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.weather.live.ui.base.ViewBindingBSDialogFragment
import kotlin.Triple

class SelectHourlyOptFragment : ViewBindingBSDialogFragment<DialogSelectHourlyOptBinding>() {

    var callback: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key both fall back to 0, the first option.
        val selcetType = arguments?.getInt("data", 0) ?: 0
        binding.recyclerView.adapter = HourlyOptAdapter().apply {
            this.type = selcetType
            // Each Triple is the option value, its icon and its label. The first value equals the
            // item's position, 0 through 7, so a list index and an option value coincide.
            data = ArrayList<Triple<Int, Int, String>>().apply {
                add(Triple(0, R.drawable.ic_new_temp, getString(R.string.st_radar_item_temp)))
                add(Triple(1, R.drawable.ic_new_temp, getString(R.string.RealFeel)))
                add(Triple(2, R.drawable.ic_new_wind, getString(R.string.st_wind)))
                add(Triple(3, R.drawable.ic_new_wind_gust, getString(R.string.st_wind_gusts)))
                add(Triple(4, R.drawable.ic_new_jiangyu, getString(R.string.st_precipitation)))
                add(Triple(5, R.drawable.ic_new_rain, getString(R.string.st_rain)))
                add(Triple(6, R.drawable.ic_new_snow, getString(R.string.st_snow)))
                add(Triple(7, R.drawable.ic_new_ice, getString(R.string.st_ice)))
            }
            // The callback runs before the dismiss, so the caller hears about the choice before
            // the dialog starts closing.
            listener = { index ->
                callback?.invoke(index)
                dismissAllowingStateLoss()
            }
        }
        binding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .colorResId(R.color.transparent_black_10)
                .size(1)
                .build()
        )

        binding.btnClose.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Makes the dialog window fullscreen by passing FLAG_FULLSCREEN as both the flags and the
        // mask.
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }


    companion object {

        /**
         * Any Exception raised while creating or showing the dialog is swallowed, so the dialog
         * simply does not appear. An OutOfMemoryError only triggers a garbage-collection request.
         */
        fun showDilaog(fragmentManager: FragmentManager, selector: Int, callback: ((Int) -> Unit)?) {
            try {
                SelectHourlyOptFragment().apply {
                    this.callback = callback
                    arguments = Bundle().apply {
                        putInt("data", selector)
                    }
                    // The dialog is added with an empty tag, so it cannot be looked up by tag
                    // later.
                    show(fragmentManager, "")
                }
            } catch (e: Exception) {

            } catch (e: OutOfMemoryError) {
                System.gc()
            }
        }

    }

}
