/*
 * Holds the hourly forecast results and a saved expand/collapse flag for the hourly forecast
 * screen. loadData requests detailed hourly forecasts for a location key and posts each wrapped
 * result to liveData. Each new call replaces the stored subscription. The expand flag is read from
 * SPUtils once, when the ViewModel is built. switchExpend updates both the LiveData and the saved
 * preference.
 */
package com.weather.live.ui.forecast.hourly

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.service.weather.api.forecast.HourlyForecastBean
import com.util.notNullDispose
import com.weather.Vip
import com.weather.live.Resource
import com.weather.live.WeatherApiRepository
import com.weather.tools.commonutil.SPUtils
import com.weather.tools.rx.SafeWrapTransformer
import com.weather.tools.rx.SchedulersCompat
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@HiltViewModel
class HourlyForecastViewModel @Inject constructor(
    application: Application,
    val apiRepository: WeatherApiRepository
) : AndroidViewModel(application) {

    /**
     * Preference key for the expand flag. init reads it and switchExpend writes it, so the two
     * must stay the same string.
     */
    private val KEY_EXPENED = "key_expend"
    private val _liveData = MutableLiveData<Resource<List<HourlyForecastBean>>>()
    val liveData: LiveData<Resource<List<HourlyForecastBean>>> = _liveData

    private val _expendedItemliveData = MutableLiveData<Boolean>()
    val expendedItemliveData: LiveData<Boolean> = _expendedItemliveData

    val isExpendItem: Boolean
        get() = expendedItemliveData.value ?: false

    private var disposable: Disposable? = null

    init {
        _expendedItemliveData.value = SPUtils.getInstance().getBoolean(KEY_EXPENED, false)
    }

    fun switchExpend(isExpend: Boolean) {
        // Equal values are skipped, so observers are not notified again and the preference is not
        // rewritten.
        if (_expendedItemliveData.value != isExpend) {
            _expendedItemliveData.value = isExpend
            SPUtils.getInstance().put(KEY_EXPENED, isExpend)
        }
    }

    @SuppressLint("CheckResult")
    fun loadData(key: String) {
        disposable.notNullDispose()
        // VIP users get 120 hours (five days) of hourly data; everyone else gets 72 hours (three
        // days).
        val hours = if (Vip.isVip()) 120 else 72
        disposable = apiRepository.requestHourlyForecast(key, hours, detail = true)
            .compose(SafeWrapTransformer.safeWrap())
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe {
                _liveData.value = it
            }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.notNullDispose()
    }

}
