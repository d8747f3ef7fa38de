/*
 * Renders the wind and pressure card from the view model's current conditions and the user's wind
 * and pressure unit choices. Receiving conditions re-reads both units from AppSettings, stores the
 * bean and redraws both sections. Each unit stream afterwards redraws only its own section, and
 * only when the unit changed. Both sections read the stored bean and do nothing until one has
 * arrived.
 */
package com.weather.live.ui.home.weather

import com.obbenex.weather.R
import com.obbenex.weather.databinding.HolderWindPressureBinding
import com.service.weather.api.Units
import com.service.weather.api.base.WindBean
import com.service.weather.api.current.CurrentConditionBean
import com.velverex.AppSettings
import com.velverex.PressureUnitType
import com.velverex.WindUnitType
import com.util.roundTo
import java.util.Locale
import kotlin.math.roundToInt

class WindAndPressureHolder(val viewBinding: HolderWindPressureBinding, viewModel: WeatherViewModel) : BaseWeatherHolder(viewBinding, viewModel) {

    /**
     * Both unit fields start at -1 so that the first unit events differ from them.
     */
    @WindUnitType
    private var windUnitType: Int = -1
    @PressureUnitType
    private var pressureUnitType: Int = -1
    private var data: CurrentConditionBean? = null

    override fun bindLiveData() {
        super.bindLiveData()
        viewModel.owner?.let { viewModel ->
            this.viewModel.currentConditionLiveData.observe(viewModel) {
                if (it.data != null) {
                    pressureUnitType = AppSettings.pressureType
                    windUnitType = AppSettings.windUnitType
                    data = it.data
                    updateUI()
                }
            }
            this.viewModel.presureUnitLiveData.observe(viewModel) {
                if (pressureUnitType != it) {
                    pressureUnitType = it
                    updatePressure()
                }
            }
            this.viewModel.windUnitLiveData.observe(viewModel) {
                if (windUnitType != it) {
                    windUnitType = it
                    updateWind()
                }
            }
        }
    }

    /**
     * Converts the speed for the unit type: 0 is km/h, 1 is mph, 2 is m/s rounded to whole
     * numbers, and 3 is knots. The other units keep one decimal. Unknown types fall back to km/h,
     * matching unitString's fallback so the number and label agree.
     */
    private fun windValue(data: WindBean): String =
        when (windUnitType) {
            0 -> {
                data.getSpeedByKmh().roundTo(1).toString()
            }
            1 -> {
                data.getSpeedByMph().roundTo(1).toString()
            }
            2 -> {
                data.getSpeedByMs().roundTo(0).toString()
            }
            3 -> {
                data.getSpeedByKt().roundTo(1).toString()
            }
            else -> {
                data.getSpeedByKmh().roundTo(1).toString()
            }
        }

    /**
     * Returns the label matching windValue for the same unit type.
     */
    private fun unitString() : String {
        return when (windUnitType) {
            0 -> {
                return getString(R.string.kmh)
            }
            1 -> {
                return getString(R.string.mph)
            }
            2 -> {
                return getString(R.string.ms)
            }
            3 -> {
                return getString(R.string.kt)
            }
            else -> {
                return getString(R.string.kmh)
            }
        }
    }


    private fun updateWind(){
        val data = data?.wind ?: return
        viewBinding.windValue.text = windValue(data)
        viewBinding.tvWindUnit.text = unitString()
        // Adds 180 degrees and wraps at 360, so a direction of 270 gives an angle of 90.
        viewBinding.windView.angle = (data.getDirectionValue() + 180) % 360f //转换为来向
    }

    private fun updatePressure() {
        val curData = data ?: return

        // Types 0 to 4 select mbar, bar, psi, inHg and mmHg; any other value shows whole hPa. The
        // mbar and hPa values are rounded to integers, and the rest show two decimals.
        when (pressureUnitType) {
            0 -> {
                viewBinding.tvPressureValue.text = String.format(Locale.getDefault(), "%d", curData.getPressureMbar().roundToInt())
                viewBinding.tvPressureUnit.text = getString(R.string.mbar)
            }

            1 -> {
                viewBinding.tvPressureValue.text = String.format(Locale.getDefault(), "%.2f", curData.getPressureBar())
                viewBinding.tvPressureUnit.text = getString(R.string.bar)
            }

            2 -> {
                viewBinding.tvPressureValue.text = String.format(Locale.getDefault(), "%.2f", curData.getPressurePsi())
                viewBinding.tvPressureUnit.text = getString(R.string.psi)
            }

            3 -> {
                viewBinding.tvPressureValue.text = String.format(Locale.getDefault(), "%.2f", curData.getPressureInHg())
                viewBinding.tvPressureUnit.text = getString(R.string.inHg)
            }

            4 -> {
                viewBinding.tvPressureValue.text = String.format(Locale.getDefault(), "%.2f", curData.getPressureMmHg())
                viewBinding.tvPressureUnit.text = getString(R.string.mmHg)
            }

            else -> {
                viewBinding.tvPressureValue.text = String.format(Locale.getDefault(), "%d", curData.getPressure_hPha().roundToInt())
                viewBinding.tvPressureUnit.text = getString(R.string.hPa)
            }
        }
        val trendType = Units.convertPressureTrendCode(curData.pressureTendency?.code)
        // Maps rounded mbar linearly onto the gauge, so 960 gives 0, 1060 gives 100 and 1013 gives
        // 53.
        val cureentPressure = (((curData.getPressureMbar().roundToInt() - 960) / 100f) * 100).roundToInt() //按960-1060的比例换算成0-100的区间
        viewBinding.dashBoardView.angleProgress = cureentPressure
        viewBinding.dashBoardView.trendType = trendType
        // Trend code 0 shows the back arrow rotated 270 degrees, code 2 shows it rotated 90
        // degrees, and any other code shows the suspend icon.
        when(trendType) {
            0 -> {
                viewBinding.imgPressure.setImageResource(R.drawable.ic_arrow_back_white)
                viewBinding.imgPressure.rotation = 270f
            }
            2 -> {
                viewBinding.imgPressure.setImageResource(R.drawable.ic_arrow_back_white)
                viewBinding.imgPressure.rotation = 90f
            }
            else -> {
                viewBinding.imgPressure.setImageResource(R.drawable.ic_suspend)
                viewBinding.imgPressure.rotation = 90f
            }
        }
    }

    /**
     * Pressure is drawn before wind; the two are independent, so this order only affects which
     * section is set first.
     */
    private fun updateUI() {
        updatePressure()
        updateWind()
    }
}
