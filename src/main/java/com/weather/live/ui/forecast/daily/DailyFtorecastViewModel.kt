/*
 * Loads a daily forecast for a location key through WeatherApiRepository and publishes each
 * emitted Resource in dailyLiveData. dailyItems reads the forecast list from the latest value, and
 * onCleared releases the subscription kept in disposable.
 */
package com.weather.live.ui.forecast.daily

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
class DailyFtorecastViewModel @Inject constructor(
        application: Application,
        val apiRepository: WeatherApiRepository,
) :
    AndroidViewModel(application) {

    val dailyLiveData = MutableLiveData<Resource<DailyForecastBean>>()
    
    var disposable: Disposable? = null
    
    /**
     * Null until a Resource with data has been posted, or when that data has no dailyForecasts.
     */
    val dailyItems: List<DailyForecastItemBean>?
        get() = dailyLiveData.value?.data?.dailyForecasts
    
    
    fun loadData(key: String) {
        
        // Each call overwrites disposable, so onCleared disposes only the most recent request.
        disposable = apiRepository.requestDailyForecast(key, 45,
            detail = true)
            .compose(SafeWrapTransformer.safeWrap<Resource<DailyForecastBean>>())
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe({
                dailyLiveData.value = it
            })
    }
    
    fun refreshData() {
        // Setting the same value again makes LiveData dispatch it to active observers, so views
        // re-render without a new request.
        dailyLiveData.value = dailyLiveData.value
    }
    
    
    override fun onCleared() {
        super.onCleared()
        
        disposable.notNullDispose()
    }
}
