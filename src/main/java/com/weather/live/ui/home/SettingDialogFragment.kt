/*
 * Shows the current weather unit and format settings in a fixed-width dialog and lets the user
 * change each one through its own single-choice picker. Tapping a row opens a picker preselected
 * from AppSettings or SettingViewModel. A choice writes its index into the activity-scoped view
 * model, whose LiveData observers then rewrite that row's label. The optional dismissCallback is
 * invoked and then cleared on the key, cancel and dismiss paths, so a later path finds it null.
 */
package com.weather.live.ui.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import com.obbenex.weather.R
import com.obbenex.weather.databinding.DialogSettingUnitsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velverex.AppSettings
import com.util.clickDelay
import com.weather.live.ui.setting.SettingViewModel
import com.weather.tools.commonutil.SizeUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingDialogFragment : Hilt_SettingDialogFragment<DialogSettingUnitsBinding>() {

    /**
     * Recomputed on every read by converting 320 dp to pixels with SizeUtils.
     */
    override val windowWidth get() = SizeUtils.dp2px(320)

    /**
     * Each path that invokes this sets it to null afterwards, so it runs at most once per
     * assignment even when several close paths follow one another.
     */
    var dismissCallback: (() -> Unit)? = null
    /**
     * Scoped to the host activity, so unit changes made here reach any other screen of that
     * activity using the same view model.
     */
    private val viewModel by activityViewModels<SettingViewModel>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer cancel the dialog, so it closes only through
        // the key listener or the two buttons.
        isCancelable = false
        if (dialog != null) {
            // Back key release is consumed; any other key event closes the dialog
            dialog!!.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Trace: a back press sends ACTION_DOWN first, which falls through and
                    // dismisses; the matching ACTION_UP is swallowed here.
                    if (event.action == KeyEvent.ACTION_UP) return@setOnKeyListener true
                }
                dismissCallback?.invoke()
                dismissCallback = null
                dismissAllowingStateLoss()
                // Returning false leaves the key event unconsumed after the dismissal has been
                // started.
                false
            }
        }
        // Each row opens the picker for its own setting; the pickers write only to the view model,
        // and the observers below refresh the labels.
        binding.lyTempUnit.clickDelay { selectTempUnit() }
        binding.lyWindUnit.clickDelay { selectWindUnit() }
        binding.lyPressureUnit.clickDelay { selectPressureUnit() }
        binding.lyPrecipUnit.clickDelay { selectPrecipUnit() }
        binding.lyVisibilityUnit.clickDelay { selectVisibilityUnit() }
        binding.lyTimeUnit.clickDelay { selectTimeUnit() }
        binding.lyDateUnit.clickDelay { selectDateUnit() }
        binding.btnOk.clickDelay { dismissAllowingStateLoss() }
        binding.btnClose.clickDelay { dismissAllowingStateLoss() }
        // Observers are tied to the view lifecycle, so they stop with the view. A value outside
        // 0..4 leaves the previous label in place.
        viewModel.windUnitLiveData.observe(viewLifecycleOwner) {
            when (it) {
                0 ->  binding.tvWindUnit.setText(R.string.kmh)
                1 ->  binding.tvWindUnit.setText(R.string.mph)
                2 ->  binding.tvWindUnit.setText(R.string.ms)
                3 ->  binding.tvWindUnit.setText(R.string.kt)
                4 ->  binding.tvWindUnit.setText(R.string.st_beaufort)
            }
        }
        // Only 0 maps to Celsius; every other value shows Fahrenheit.
        viewModel.tempUnitLiveData.observe(viewLifecycleOwner) {
            binding.tvTempUnit.setText(getString(if (it == 0) R.string.celsius else R.string.fahrenheit))
        }

        viewModel.timeFormatLiveData.observe(viewLifecycleOwner) {
            when (it) {
                0 -> binding.tvTimeunit.setText(R.string.st_hour_system_12)
                1 -> binding.tvTimeunit.setText(R.string.st_hour_system_24)
            }
        }

        viewModel.visibilityUnitLiveData.observe(viewLifecycleOwner) {
            when (it) {
                0 -> binding.tvVisibilityUnit.setText(R.string.km)
                1 -> binding.tvVisibilityUnit.setText(R.string.mile)
                2 -> binding.tvVisibilityUnit.setText(R.string.m)
            }
        }

        viewModel.precipUnitLiveData.observe(viewLifecycleOwner) {
            when (it) {
                0 -> binding.tvPrecipUnit.setText(R.string.precip_cm)
                1 -> binding.tvPrecipUnit.setText(R.string.precip_mm)
                2 -> binding.tvPrecipUnit.setText(R.string.precip_in)
            }
        }

        viewModel.presureUnitLiveData.observe(viewLifecycleOwner) {
            // The stored value is used directly as an index into array_pressure_unit, the same
            // array the picker lists, so picked index i shows label i.
            binding.tvPressureUnit.text =  resources.getTextArray(R.array.array_pressure_unit)[it]
        }
        viewModel.dateFormatLiveData.observe(viewLifecycleOwner) {
            when (it) {
                0 -> binding.tvDateunit.setText(R.string.dd_mm_yyyy)
                1 -> binding.tvDateunit.setText(R.string.mm_dd_yyyy)
                2 -> binding.tvDateunit.setText(R.string.yyyy_mm_dd)
            }
        }
    }
    private fun selectTempUnit() {
        // The preselection comes from AppSettings.tempUnitType, not the view model. The handler
        // collapses any non-zero choice to 1.
        MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_temperature_unit)
            .setSingleChoiceItems(R.array.array_temp_unit, AppSettings.tempUnitType) { di, i ->
                viewModel.tempUnit = if (i == 0) 0 else 1
                // Closes only the picker; the settings dialog stays open with its row label
                // updated by the observer.
                di.dismiss()
            }
           .show()
    }

    private fun selectWindUnit() {
        // The chosen index is stored unchanged, so array_wind_unit must list units in the
        // observer's 0..4 order: km/h, mph, m/s, knots, Beaufort.
        MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_wind_speed_unit)
            .setSingleChoiceItems(R.array.array_wind_unit, AppSettings.windUnitType) { di, i ->
                viewModel.windUnit = i
                di.dismiss()
            }
            .show()
    }

    private fun selectPressureUnit() {
        MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_pressure_unit)
            .setSingleChoiceItems(R.array.array_pressure_unit, AppSettings.pressureType) { di, i ->
                viewModel.presureUnit = i
                di.dismiss()
            }
            .show()
    }

    private fun selectTimeUnit() {
        // Order must match the time observer: index 0 is the 12-hour label and index 1 is the
        // 24-hour label.
        val items: Array<CharSequence> = arrayOf(
            getString(R.string.st_hour_system_12),
            getString(R.string.st_hour_system_24)
        )
        // Preselects the item at viewModel.timeFormat, so a stored 1 opens with the 24-hour entry
        // checked.
        MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_set_hour_system)
            .setSingleChoiceItems(items, viewModel.timeFormat) { di, i ->
                viewModel.timeFormat = i
                di.dismiss()
            }
            .show()
    }
    private fun selectDateUnit() {
        // Listed in the date observer's order, so choosing index 2 stores 2 and shows the
        // year-first label.
        val items: Array<CharSequence> = arrayOf(
            getString(R.string.dd_mm_yyyy),
            getString(R.string.mm_dd_yyyy),
            getString(R.string.yyyy_mm_dd)
        )
        MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_set_date_system)
            .setSingleChoiceItems(items, viewModel.dateFormat) { di, i ->
                viewModel.dateFormat = i
                di.dismiss()
            }
            .show()
    }


    private fun selectPrecipUnit() {
        // Index order is cm, mm, in, matching the precipitation observer's 0, 1, 2 branches.
        val items: Array<CharSequence> = arrayOf(
            getString(R.string.precip_cm),
            getString(R.string.precip_mm),
            getString(R.string.precip_in)
        )
        MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_precipitation_unit)
            .setSingleChoiceItems(items, viewModel.precipitUnit) { di, i ->
                viewModel.precipitUnit = i
                di.dismiss()
            }
            .show()
    }

    private fun selectVisibilityUnit() {
        // Index order is km, mile, m, matching the visibility observer.
        val items: Array<CharSequence> = arrayOf(
            getString(R.string.km),
            getString(R.string.mile),
            getString(R.string.m)
        )
        MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_set_unit_visibility)
            .setSingleChoiceItems(items, viewModel.visibilityUnitType) { di, i ->
               viewModel.visibilityUnitType = i
                di.dismiss()
            }
            .show()
    }

    /**
     * Invokes the callback only if no earlier path has already used and cleared it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissCallback?.invoke()
        dismissCallback = null
    }

    /**
     * Reached from the OK and close buttons via dismissAllowingStateLoss. After the key listener
     * has run, the callback is already null, so it is not invoked again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
        dismissCallback = null
    }

    /**
     * Drops the callback when the view goes away, so a later onCancel or onDismiss finds it null
     * and calls nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissCallback = null
    }

}
