/*
 * A 300 dp dialog that prompts the user to rate the app. Close and cancel behave like the feedback
 * dialog: a boolean argument from Fragments.getArgsBoolean chooses between finishing the host
 * activity and only dismissing. OK records in AppSettings.RateMe that the user chose to rate,
 * opens the store through IntentUtils.rateApp and then dismisses. Each button logs its own
 * analytics event.
 */
package com.weather.live.ui

import android.os.Bundle
import android.view.View
import com.obbenex.weather.databinding.DialogGoPlayBinding
import com.velverex.AppSettings
import com.util.AnalysisUtils
import com.util.Fragments
import com.util.clickDelay
import com.weather.live.ui.base.ViewBindingDialogFragment
import com.weather.tools.commonutil.IntentUtils
import com.weather.tools.commonutil.SizeUtils

class GoGoolePlayFragment : ViewBindingDialogFragment<DialogGoPlayBinding>() {

    override val windowWidth: Int get() {
        return SizeUtils.dp2px(300)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once here and shared by the close and cancel handlers.
        val isBack = Fragments.getArgsBoolean(this)

        binding.btnClose.clickDelay {
            AnalysisUtils.logEvent("go_google_play_dialog_close")
            // Exceptions are swallowed. An OutOfMemoryError only calls System.gc.
            try {
                if (isBack) {
                    requireActivity().finish()
                } else {
                    dismissAllowingStateLoss()
                }
            } catch (ex : Exception) {
            } catch (ex : OutOfMemoryError) {
                System.gc()
            }
        }

        binding.btnCancle.clickDelay {
            AnalysisUtils.logEvent("go_google_play_dialog_cancel")
            try {
                if (isBack) {
                    requireActivity().finish()
                } else {
                    dismissAllowingStateLoss()
                }
            } catch (ex : Exception) {
            } catch (ex : OutOfMemoryError) {
                System.gc()
            }
        }

        binding.btnOk.clickDelay {
            AnalysisUtils.logEvent("go_google_play_dialog_ok")
            // The flag is set before the store is opened, so it stays set even if rateApp fails to
            // launch anything.
            AppSettings.RateMe.isRateFive = true
            requireContext().let {
                IntentUtils.rateApp(it) // go play
            }
            dismissAllowingStateLoss()
        }
    }
}
