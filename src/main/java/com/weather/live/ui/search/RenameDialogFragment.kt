/*
 * A dialog for editing a custom name. It is pre-filled from the name passed to showDialog, and the
 * confirm button is enabled only while the trimmed text is non-empty. Confirming with the button,
 * the IME Done action or Enter runs completeEdit, which passes the trimmed text to listener and
 * then dismisses. The soft keyboard opens shortly after the view is created and is hidden on
 * cancel, confirm, onStop and onDestroyView. Callers assign listener, and it is dropped in
 * onDestroy.
 */
package com.weather.live.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogRenameLocationBinding
import com.util.Fragments
import com.util.KeyboardUtils
import com.util.clickDelay
import com.util.delayRun
import com.weather.live.ui.base.ViewBindingDialogFragment

class RenameDialogFragment : ViewBindingDialogFragment<DialogRenameLocationBinding>() {

    var listener: ((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name is cut to its first 50 characters and then trimmed, so a 60-character name
        // padded with spaces can end up shorter than 50.
        val oldName = arguments?.getString(DATA)?.let {
            it.substring(0, it.length.coerceAtMost(50))
                .trim()
        }
        // The watcher is added only after this setText, so it never sees the pre-filled text. That
        // is why confirm is enabled explicitly here.
        if (!oldName.isNullOrEmpty()) {
            binding.editCustomName.setText(oldName)
            try {
                // Puts the cursor after the last pre-filled character.
                binding.editCustomName.setSelection(oldName.length)
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
            binding.btnConfirm.isEnabled = true
        }

        binding.editCustomName.setOnEditorActionListener { _, actionId, event ->
            try {
                // Done is checked first, so event is only read for other action ids.
                if (actionId == EditorInfo.IME_ACTION_DONE || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    completeEdit()
                }
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
                System.gc()
            }
            // Returns true for every editor action, so none of them reach the default handling.
            true
        }

        binding.editCustomName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim()
                // Whitespace-only input disables confirm, which matches the trim in completeEdit.
                binding.btnConfirm.isEnabled = !text.isNullOrEmpty()
            }
        })

        // Cancel closes the dialog without calling listener.
        binding.btnCancel.clickDelay {
            showOrHideSoftKeyboard(false)
            dismissAllowingStateLoss()
        }
        binding.btnConfirm.clickDelay {
            completeEdit()
        }

        // Focus and the keyboard are requested through delayRun with 100 ms rather than
        // immediately during view creation.
        Runnable { binding.editCustomName.apply { requestFocus() }; showOrHideSoftKeyboard(true) }.delayRun(100L)
    }

    /**
     * Any failure is ignored. Hiding also clears focus from the field.
     */
    private fun showOrHideSoftKeyboard(isShow: Boolean) {
        try {
            if (isShow) {
                KeyboardUtils.showSoftInput(binding.editCustomName)
            } else {
                KeyboardUtils.hideSoftInput(binding.editCustomName)
                binding.editCustomName.clearFocus()
            }
        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    override fun onStop() {
        showOrHideSoftKeyboard(false)
        super.onStop()
    }

    override fun onDestroyView() {
        showOrHideSoftKeyboard(false)
        super.onDestroyView()
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    /**
     * A null text or a blank one after trimming shows the same toast and keeps the dialog open.
     * Otherwise the keyboard is hidden, listener gets the trimmed name before dismissal, and the
     * dialog closes.
     */
    private fun completeEdit() {
        val newName = binding.editCustomName.text?.toString()?.trim() ?: kotlin.run {
            Toast.makeText(requireContext(), R.string.custom_name_cant_empty, Toast.LENGTH_SHORT).show()
            return
        }
        if (newName.isNotEmpty()) {
            showOrHideSoftKeyboard(false)
            listener?.invoke(newName)
            dismissAllowingStateLoss()
        } else {
            Toast.makeText(requireContext(), R.string.custom_name_cant_empty, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * The name is stored under DATA. A null, empty or all-space name gives an empty field.
         */
        fun showDialog(fragmentManager: FragmentManager, name: String? = null) = Fragments.showDialog(
            RenameDialogFragment::class.java, fragmentManager, bundle = Bundle().apply { putString(DATA, name) }
        )

        private const val DATA = "data"
    }
}
