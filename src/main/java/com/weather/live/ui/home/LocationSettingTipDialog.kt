/*
 * A dialog that explains how to grant background location. It highlights the system's label for
 * that option inside a step text and reports the user's choice through two optional callbacks.
 * Each callback is cleared as soon as it runs or the view is destroyed, so no mix of button taps,
 * cancel and dismiss fires a callback twice.
 */
package com.weather.live.ui.home

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogBackgroundLocationTipBinding
import com.util.AnalysisUtils
import com.weather.live.ui.base.ViewBindingDialogFragment
import com.weather.tools.commonutil.SizeUtils
import java.util.Locale

class LocationSettingTipDialog :
    ViewBindingDialogFragment<DialogBackgroundLocationTipBinding>() {
    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    /**
     * 320 dp converted to pixels for the current screen.
     */
    override val windowWidth: Int get() {
        return SizeUtils.dp2px(320)
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        // On API 30 and later the label comes from the system, so it matches the option shown in
        // settings. Older versions use the app's own string.
        val backgroundPermissionOptionLabel: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireContext().packageManager
                    .backgroundPermissionOptionLabel
                    .toString()
            } else {
                getString(R.string.allow_all_the_time)
            }

        if (backgroundPermissionOptionLabel.isNotEmpty()) {
            var source: String
            // Formatting with the label can throw when a translation's placeholder does not match.
            // The failure is logged with the device language, and the "%s" placeholder is then
            // replaced by hand.
            try {
                source =
                    getString(R.string.allow_location_dialog_desc_2, backgroundPermissionOptionLabel)
            } catch (e: Exception) {
                AnalysisUtils.logEvent(
                    "background_error"
                            + "_" + Locale.getDefault().language
                )

                source = getString(R.string.allow_location_dialog_desc_2)
                source = source.replace("%s", backgroundPermissionOptionLabel)
            }

            // Colour and bold cover exactly the label's characters, starting at its first
            // occurrence in the text.
            val start = source.indexOf(backgroundPermissionOptionLabel)
            val spannable = SpannableString(source)
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                start,
                start + backgroundPermissionOptionLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + backgroundPermissionOptionLabel.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvStep3.text = spannable
        }

        binding.btnOk.setOnClickListener {
            confirmListener?.invoke()
            confirmListener = null//避免重复点击
            // Clearing the cancel callback too keeps the dismiss that follows from also reporting
            // a cancel after a confirm.
            cancelListener = null
            dismissAllowingStateLoss()
        }
        binding.btnNo.setOnClickListener {
            cancelListener?.invoke()
            cancelListener = null
            dismissAllowingStateLoss()
        }
    }

    /**
     * A back press or an outside touch cancels the dialog. Clearing the callback here keeps the
     * onDismiss that follows from invoking it again.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
        cancelListener = null
    }

    /**
     * Also covers dismissals that come from neither a button nor a cancel, and reports them as a
     * cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancelListener?.invoke()
        cancelListener = null
    }

    /**
     * Drops both callbacks along with the view, so a dismissal after this point calls neither.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        confirmListener = null
        cancelListener = null
    }
}
