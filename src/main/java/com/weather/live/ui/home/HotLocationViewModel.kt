/*
 * Loads the list of top cities and the locations near the current place, and adds a chosen city to
 * the saved list. Both requests post wrapped results to their MutableLiveData. Their subscriptions
 * go into one CompositeDisposable, which is disposed when the ViewModel is cleared. The neighbour
 * lookup uses the key of GlobalData.currentLocation. When that key is missing, it gets a fresh
 * device location, turns it into a location key through a geo request, and then asks for that
 * key's neighbours.
 */
package com.weather.live.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.hasLocationPermission
import com.weather.live.GlobalData
import com.weather.live.LocateRepository
import com.weather.live.Resource
import com.weather.live.WeatherApiRepository
import com.weather.location.RxLocate
import com.weather.justAddedLocationKey
import com.weather.tools.rx.SafeWrapTransformer
import com.weather.tools.rx.SchedulersCompat
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class HotLocationViewModel @Inject constructor(
    app: Application,
    private val locateRepository: LocateRepository,
    private val apiRepository: WeatherApiRepository
) : AndroidViewModel(app) {

    /**
     * Collects the subscriptions from every request. After onCleared disposes it, any subscription
     * added later is disposed right away.
     */
    private val compositeDisposable = CompositeDisposable()
    val topCitiesLiveData = MutableLiveData<Resource<List<LocationBean>>>()
    val neighborLocationLiveData = MutableLiveData<Resource<List<LocationBean>>>()

    fun requestTopLocations() {
        // Asks for 50 top cities.
        val disposable = apiRepository.requestTopCities(50)
            .compose(SafeWrapTransformer.safeWrap())
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe {
                topCitiesLiveData.value = it
            }
        addDisposable(disposable)
    }

    fun requestNeighborLocations() {
        val currentKey = GlobalData.currentLocation?.key
        // Both a null key and an empty key lead to a fresh location fix.
        val keyObservable: Observable<String> = if (currentKey.isNullOrEmpty()) {
            RxLocate.uiNewLocation(getApplication<Application>())
                .observeOn(Schedulers.io())
                .flatMap { location ->
                    apiRepository.requestLocationInfoByGeo(
                        location.latitude.toFloat(),
                        location.longitude.toFloat(),
                        topLevel = !getApplication<Application>().hasLocationPermission()
                    )
                }
                .map { it.key }
        } else {
            Observable.just(currentKey)
        }

        // The key lookup and neighbour request run on the io scheduler. The result is moved to the
        // main thread before the LiveData is set, because setting a LiveData value must happen on
        // the main thread.
        val disposable = keyObservable.observeOn(Schedulers.io())
            .flatMap {
                apiRepository.requestNeighbors(it, false)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SafeWrapTransformer.safeWrap())
            .subscribe {
                neighborLocationLiveData.value = it
            }
        addDisposable(disposable)
    }

    /**
     * A key not yet in GlobalData.cityKeys is recorded in justAddedLocationKey and added through
     * the repository. A key already saved is not added again. Instead it becomes the page
     * position, and it also becomes the notification city if none is set yet.
     */
    internal fun addCity(cityModel: CityBean) {
        if (!GlobalData.cityKeys.contains(cityModel.key)) {
            justAddedLocationKey = cityModel.key
            locateRepository.addCity(cityModel, true)
        } else {
            if (AppSettings.notificationKey == null) {
                AppSettings.notificationKey = cityModel.key
            }
            AppSettings.pagePositionKey = cityModel.key
        }
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

}
