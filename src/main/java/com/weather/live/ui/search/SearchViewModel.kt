/*
 * Drives city search for the search screen: text typed by the user goes into two subjects, one for
 * autocomplete and one for full search, and each is turned into a debounced stream of CityBean
 * lists. Both streams share lastKeyword, and a reply is dropped unless its keyword is still the
 * most recent input from either entry point. The streams are returned to the caller to subscribe
 * and dispose, while the top-cities request is owned here and disposed in onCleared. addCity
 * applies the same save-or-select rule as the map screen.
 */
package com.weather.live.ui.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.weather.live.GlobalData
import com.weather.live.LocateRepository
import com.weather.live.Resource
import com.weather.live.WeatherApiRepository
import com.weather.justAddedLocationKey
import com.weather.tools.rx.SafeWrapTransformer
import com.weather.tools.rx.SchedulersCompat
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(
    application: Application,
    val apiRepository: WeatherApiRepository,
    val locateRepository: LocateRepository
) : AndroidViewModel(application) {
    /**
     * Written by both onSearchCity and autoCompleteCitys, so input to one makes pending replies
     * from the other stale.
     */
    private var lastKeyword: String? = null
    private val searchAutoSubject = PublishSubject.create<String>()
    private val searchSubject = PublishSubject.create<String>()

    private val compositeDisposable = CompositeDisposable()

    private val _topCitiesLiveData = MutableLiveData<Resource<List<LocationBean>>>()
    val topCitiesLiveData: LiveData<Resource<List<LocationBean>>> = _topCitiesLiveData

    /**
     * The trim predicate treats every char up to the space character as blank, so input made only
     * of spaces or control chars is ignored; the keyword itself is stored and sent untrimmed.
     */
    fun onSearchCity(key: String?) {
        if (key == null) return
        if (key.trim { it <= ' ' } == "") return
        lastKeyword = key
        searchSubject.onNext(key)
    }

    fun autoCompleteCitys(key: String?) {
        if (key == null) return
        if (key.trim { it <= ' ' } == "") return
        lastKeyword = key
        searchAutoSubject.onNext(key)
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Example: "Par" passes the 300 ms debounce and its request starts, then "Paris" arrives;
     * because flatMap does not cancel the first request, its reply is discarded by the filter
     * since "Par" no longer equals lastKeyword.
     */
    internal fun loadCityCompleteCitys(): Observable<List<CityBean>> {
        return searchAutoSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .flatMap { key ->
                locateRepository.requestAutocompleteCitys(key)
                    // drop results for keywords that are no longer current
                    .filter { key == lastKeyword }
                    .compose(SafeWrapTransformer.safeWrap())
            }
            .compose(SchedulersCompat.subscribeOnMain<List<CityBean>>())
    }

    /**
     * Same pipeline as autocomplete but on searchSubject and searchCityByKey; distinctUntilChanged
     * stops a repeated submit of an identical keyword from sending a second request.
     */
    internal fun loadCitySearchCitys(): Observable<List<CityBean>> {
        return searchSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .flatMap { key ->
                locateRepository.searchCityByKey(key)
                    .filter { key == lastKeyword }
                    .compose(SafeWrapTransformer.safeWrap())
            }
            .compose(SchedulersCompat.subscribeOnMain<List<CityBean>>())
    }

    /**
     * Asks for 50 top cities; the wrapped Resource is posted as it arrives, and the subscription
     * is kept so that onCleared can dispose it.
     */
    internal fun requestTopCities() {
        val disposable = apiRepository.requestTopCities(50)
            .compose(SafeWrapTransformer.safeWrap())
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe {
                _topCitiesLiveData.setValue(it)
            }
        addDisposable(disposable)
    }

    /**
     * Unknown keys are added and marked as just added. A key already present instead becomes the
     * page position, and it also becomes the notification key when none is set.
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

    /**
     * Disposes only the top-cities request; the search streams belong to whoever subscribed to
     * them.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
