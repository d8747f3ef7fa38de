/*
 * Loads a daily forecast for a key through WeatherApiRepository and passes it through
 * SafeWrapTransformer and the IO scheduler transformer. Each emitted Resource is published into
 * dailyLiveData. getDailyItems reads the forecast list back from the latest value, so it returns
 * data only after loadData has delivered one.
 */
package com.weather.live.ui.sun_moon

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.service.weather.api.forecast.DailyForecastBean
import com.service.weather.api.forecast.DailyForecastItemBean
import com.util.notNullDispose
import com.weather.live.Resource
import com.weather.live.WeatherApiRepository
import com.weather.tools.rx.SafeWrapTransformer
import com.weather.tools.rx.SchedulersCompat
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@HiltViewModel
class SunMoonViewModel @Inject constructor(
    application: Application,
    val apiRepository: WeatherApiRepository
) : AndroidViewModel(application) {

    val dailyLiveData = MutableLiveData<Resource<DailyForecastBean>>()

    fun getDailyItems(): List<DailyForecastItemBean>? {
        // Null while nothing has been published, or when the Resource carries no data.
        return dailyLiveData.value?.data?.dailyForecasts
    }

    var disposable: Disposable? = null
    fun loadData(key: String) {
        // Assigning value rather than posting it requires the subscriber to run on the main
        // thread. The stored Disposable is the one onCleared releases.
        disposable = apiRepository.requestDailyForecast(key, 45)
            .compose(SafeWrapTransformer.safeWrap())
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe{dailyLiveData.value = it}
    }

    override fun onCleared() {
        super.onCleared()
        disposable.notNullDispose()
    }
}
