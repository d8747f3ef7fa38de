/*
 * Builds a settings screen where the user picks units and formats, toggles notification options
 * and chooses a light, night or auto theme. Each unit row opens a single-choice dialog, and the
 * chosen index is written to a view model property. The labels are then set by observers of the
 * view model's LiveData, which map each index to a string. The theme and expanded-notification
 * choices are written straight to AppSettings. The initial check states are read from AppSettings
 * or the view model when the view is created.
 */
package com.weather.live.ui.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.obbenex.weather.R
import com.obbenex.weather.databinding.FragmentSettingBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velverex.AppSettings
import com.util.UIUtils
import com.util.clickDelay
import com.weather.live.ServiceEvent
import com.weather.tools.rx.RxBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {
    private val viewModel: SettingViewModel by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appCompatActivity?.setSupportActionBar(binding.toolbar)
        appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs once per onViewCreated; it adds to the existing bottom margin rather than setting
        // it.
        justLayout()
        binding.lyTempUnit.clickDelay{selectTempUnit()}
        binding.lyWindUnit.clickDelay { selectWindUnit() }
        binding.lyPressureUnit.clickDelay { selectPressureUnit() }
        binding.lyPrecipUnit.clickDelay { selectPrecipUnit() }
        binding.lyVisibilityUnit.clickDelay{ selectVisibilityUnit() }
        binding.lyTimeUnit.clickDelay { selectTimeUnit() }
        binding.lyDateUnit.clickDelay { selectDateUnit() }
        // These two rows do not set their switches here; the switches follow the LiveData
        // observers further down.
        binding.lySwitchNotification.clickDelay{ viewModel.switchNotification() }
        binding.lySwitchWeatherDaily.clickDelay{ viewModel.switchDailyWeather() }
        binding.lyRefreshHide.clickDelay {
            // Unlike the two rows above, this switch takes its checked state from the return value
            // of switchHideWidgetRefresh.
            binding.switchRefreshHide.isChecked = viewModel.switchHideWidgetRefresh()
        }
        binding.lyNotificcationExpand.clickDelay {
            // Flips the stored flag, mirrors it on the switch, then posts a refresh-notification
            // ServiceEvent on RxBus for any subscriber to act on.
            AppSettings.isExpandNotifcation = ! AppSettings.isExpandNotifcation
            binding.switchNotificationExpend.isChecked = AppSettings.isExpandNotifcation
            RxBus.post(ServiceEvent(ServiceEvent.EVENT_REFRESH_NOTIFICATON))
        }
        // These two switches get their starting state here because no LiveData observer drives
        // them.
        binding.switchNotificationExpend.isChecked = AppSettings.isExpandNotifcation
        binding.switchRefreshHide.isChecked = viewModel.isHideWidgetRefresh

        // Only checked events are handled, so the unchecked event for the previously selected
        // button is ignored. The stored values 0, 1 and 2 must match the mapping used in the check
        // call below.
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked){
                when(checkedId){
                    R.id.toggle_light ->{
                        AppSettings.uiModeType = 0
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                    R.id.toggle_night ->{
                        AppSettings.uiModeType = 1
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

                    }
                    R.id.toggle_auto ->{
                        AppSettings.uiModeType = 2
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

                    }
                }
            }
        }

        // This runs after the listener is registered, so checking the button fires it and
        // reapplies the saved night mode. Any stored value other than 0 or 1 selects auto; for
        // example, 2 or 5 both pick toggle_auto.
        binding.toggleGroup.check(
            when(AppSettings.uiModeType){
                0 -> R.id.toggle_light
                1 -> R.id.toggle_night
                else -> R.id.toggle_auto
            }
        )

        viewModel.tempUnitLiveData.observe(viewLifecycleOwner){
            // Index 0 shows Celsius, and every other value shows Fahrenheit.
            binding.tvTempUnit.text = getString(if (it==0) R.string.celsius
            else R.string.fahrenheit)
        }
        viewModel.windUnitLiveData.observe(viewLifecycleOwner){
            // Values outside 0 to 4 leave the label's previous text unchanged; the same holds for
            // the other when-based observers below.
            when(it){
                0-> binding.tvWindUnit.setText(R.string.kmh)
                1-> binding.tvWindUnit.setText(R.string.mph)
                2-> binding.tvWindUnit.setText(R.string.ms)
                3-> binding.tvWindUnit.setText(R.string.kt)
                4-> binding.tvWindUnit.setText(R.string.st_beaufort)
            }
        }
        viewModel.presureUnitLiveData.observe(viewLifecycleOwner){
            // Indexes the resource array directly, so the value must lie within its bounds or an
            // ArrayIndexOutOfBoundsException is thrown.
            binding.tvPressureUnit.text = resources.getTextArray(R.array.array_pressure_unit)[it]
        }
        viewModel.timeFormatLiveData.observe(viewLifecycleOwner){
            when(it){
                0 -> binding.tvTimeunit.setText(R.string.st_hour_system_12)
                1 -> binding.tvTimeunit.setText(R.string.st_hour_system_24)
            }
        }
        viewModel.dateFormatLiveData.observe(viewLifecycleOwner){
            when(it){
                0 -> binding.tvDateunit.setText(R.string.dd_mm_yyyy)
                1 -> binding.tvDateunit.setText(R.string.mm_dd_yyyy)
                2 -> binding.tvDateunit.setText(R.string.yyyy_mm_dd)
            }
        }
        viewModel.precipUnitLiveData.observe(viewLifecycleOwner){
            when (it) {
                0 -> binding.tvPrecipUnit.setText(R.string.precip_cm)
                1 -> binding.tvPrecipUnit.setText(R.string.precip_mm)
                2 -> binding.tvPrecipUnit.setText(R.string.precip_in)
            }
        }

        viewModel.visibilityUnitLiveData.observe(viewLifecycleOwner){
            when(it){
                0 -> binding.tvVisibilityUnit.setText(R.string.km)
                1 -> binding.tvVisibilityUnit.setText(R.string.mile)
                2 -> binding.tvVisibilityUnit.setText(R.string.m)
            }
        }
        viewModel.notificationLiveData.observe(viewLifecycleOwner){
            // The notification state also shows or hides the expand-notification row.
            binding.switchNotification.isChecked = it
            binding.lyNotificcationExpand.isVisible = it
        }
        viewModel.dailyWeatherLiveData.observe(viewLifecycleOwner){
            binding.switchWeatherDaily.isChecked = it
        }
    }

    // Keeps the scroll content clear of the navigation bar when it is shown
    private fun justLayout(){
        if(UIUtils.isNavigationBarShow(requireActivity())){
            // The cast assumes the scroll view's parent is a CoordinatorLayout; any other parent
            // throws a ClassCastException.
            val layoutParam: CoordinatorLayout.LayoutParams = binding.scrollView.layoutParams as CoordinatorLayout.LayoutParams
            // For example, an existing margin of 16 px with a 48 px navigation bar becomes 64 px.
            layoutParam.bottomMargin += UIUtils.getNavigationBarHeight(requireActivity())
            // Reassigning the params makes the view apply the new margin.
            binding.scrollView.layoutParams = layoutParam
        }
    }

    private fun selectTempUnit(){
        // Picking an item saves it and dismisses the dialog at once, with no confirm button; every
        // selector below works the same way.
        MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_temperature_unit)
            .setSingleChoiceItems(R.array.array_temp_unit,AppSettings.tempUnitType){ dialog, i->
                viewModel.tempUnit = if (i == 0) 0 else 1
                dialog.dismiss()
            }.show()
    }
    private fun selectWindUnit(){
        MaterialAlertDialogBuilder(requireContext(), R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_wind_speed_unit)
            .setSingleChoiceItems(R.array.array_wind_unit,AppSettings.windUnitType){ dialog, i->
                viewModel.windUnit = i
                dialog.dismiss()
            }.show()
    }

    private fun selectPressureUnit(){
        MaterialAlertDialogBuilder(requireContext(),R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_pressure_unit)
            .setSingleChoiceItems(R.array.array_pressure_unit,AppSettings.pressureType){ dialog, i->
                viewModel.presureUnit = i
                dialog.dismiss()
            }.show()
    }

    private fun selectTimeUnit(){
        // Position 0 is 12-hour and position 1 is 24-hour, matching the time-format observer.
        val list = arrayOf<CharSequence>(getString(R.string.st_hour_system_12),getString(R.string.st_hour_system_24))
        MaterialAlertDialogBuilder(requireContext(),R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_set_hour_system)
            .setSingleChoiceItems(list,AppSettings.timeFormatType){ dialog, i->
                viewModel.timeFormat = i
                dialog.dismiss()
            }.show()
    }

    private fun selectDateUnit(){
        // The list order matches the date-format observer: day-first, month-first, then
        // year-first.
        val list = arrayOf<CharSequence>(getString(R.string.dd_mm_yyyy),getString(R.string.mm_dd_yyyy),getString(R.string.yyyy_mm_dd))
        MaterialAlertDialogBuilder(requireContext(),R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_set_date_system)
            .setSingleChoiceItems(list, AppSettings.dateFormatType){dialog, i->
                viewModel.dateFormat = i
                dialog.dismiss()
            }.show()
    }

    private fun selectPrecipUnit(){
        val list = arrayOf<CharSequence>(getString(R.string.precip_cm),getString(R.string.precip_mm),getString(
            R.string.precip_in))
        MaterialAlertDialogBuilder(requireContext(),R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_precipitation_unit)
            .setSingleChoiceItems(list, viewModel.precipitUnit){ dialog, i->
                viewModel.precipitUnit = i
                dialog.dismiss()
            }.show()
    }

    private fun selectVisibilityUnit(){
        // Positions 0, 1 and 2 are kilometres, miles and metres, matching the visibility observer.
        val list = arrayOf<CharSequence>(getString(R.string.km),getString(R.string.mile),getString(R.string.m))
        MaterialAlertDialogBuilder(requireContext(),R.style.MyAlertDialogStyle)
            .setTitle(R.string.st_set_unit_visibility)
            .setSingleChoiceItems(list, AppSettings.visibilityUnitType){ dialog, i ->
                viewModel.visibilityUnitType = i
                dialog.dismiss()
            }.show()
    }
}
