/*
 * Shows a fixed-width dialog that asks for background location access. Inside the second
 * description, the system's label for the "allow all the time" option is shown in the primary
 * colour and in bold. If the label cannot be found in the built text, the dialog logs an analytics
 * event, fires the cancel callback and closes at once. Every exit path calls at most one listener
 * and then nulls both. This means the later onCancel and onDismiss callbacks have nothing left to
 * invoke, and confirm is never followed by cancel.
 */
package com.weather.live.ui.home

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogSetBackgroundLocationBinding
import com.util.AnalysisUtils
import com.weather.live.ui.base.ViewBindingDialogFragment
import com.weather.tools.commonutil.SizeUtils
import java.util.Locale

class BackgroundLocaitonPermissionDialog : ViewBindingDialogFragment<DialogSetBackgroundLocationBinding>() {

    /**
     * Fires only from the OK button, and then is cleared.
     */
    var confirmListener: (() -> Unit)? = null
    /**
     * Fires from the No button, from a system cancel, from a dismissal that no button handled, and
     * when the description cannot be built.
     */
    var cancelListener: (() -> Unit)? = null

    /**
     * 320dp converted to pixels; for example, at density 2.0 this is 640 px.
     */
    override val windowWidth: Int
        get() = SizeUtils.dp2px(320)

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On Android 11 (API 30) and later, PackageManager gives the label the system shows on its
        // own permission screen. Older versions use the app's string.
        val backgroundPermissionOptionLabel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireContext().packageManager.backgroundPermissionOptionLabel.toString()
        } else {
            getString(R.string.allow_all_the_time)
        }
        if (backgroundPermissionOptionLabel.isNotEmpty()) {
            // Formatting with the label can throw for some translations. The catch logs the locale
            // language and, where available, the label, and then swaps the label in for a literal
            // %s.
            val desc2 = try {
                getString(R.string.allow_location_dialog_desc_2, backgroundPermissionOptionLabel)
            } catch (e: Exception) {
                AnalysisUtils.logEvent("background_error_" + Locale.getDefault().language)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AnalysisUtils.logEvent("backgroundPermissionOptionLabel_" + requireContext().packageManager.backgroundPermissionOptionLabel)
                }
                getString(R.string.allow_location_dialog_desc_2)
                        .replace("%s", backgroundPermissionOptionLabel)
            }
            // This finds where the spans start. For example, a 17-character label found at index
            // 30 is styled from 30 up to 47, exclusive. A result of -1 means neither formatting
            // nor the %s replacement put the label into the text.
            val indexOf: Int = desc2.indexOf(backgroundPermissionOptionLabel)
            if (indexOf < 0) {
                AnalysisUtils.logEvent("background_error_" + Locale.getDefault().language)
                cancelListener?.invoke()
                confirmListener = null
                cancelListener = null
                dismissAllowingStateLoss()
                return
            } else {
                val spannableString = SpannableString(desc2)
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                    indexOf,
                    indexOf + backgroundPermissionOptionLabel.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexOf,
                    indexOf + backgroundPermissionOptionLabel.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvDesc2.text = spannableString
            }
        }
        // Both listeners are nulled before dismissing, so the onDismiss that follows cannot also
        // run the cancel callback after a confirm.
        binding.btnOk.setOnClickListener {
            confirmListener?.invoke()
            confirmListener = null
            cancelListener = null
            dismissAllowingStateLoss()
        }
        binding.btnNo.setOnClickListener {
            cancelListener?.invoke()
            confirmListener = null
            cancelListener = null
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs after every dismissal, including the button and error paths. Cancel fires here only
     * when nothing earlier has already used and nulled the listeners.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancelListener?.invoke()
        confirmListener = null
        cancelListener = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
        confirmListener = null
        cancelListener = null
    }

    /**
     * Once the view is destroyed, any later dismissal invokes neither callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        confirmListener = null
        cancelListener = null
    }
}
