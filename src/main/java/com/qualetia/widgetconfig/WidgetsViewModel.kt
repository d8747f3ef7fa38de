/*
 * Loads the saved cities once, when the view model is created, and publishes them as one list
 * through citiesLiveData. Keys from GlobalData.cityKeys are resolved in order, one at a time,
 * through LocateRepository. The "-1" key becomes a bare CityBean without a lookup. The
 * subscription is held in disposable and dropped in onCleared.
 */
package com.qualetia.widgetconfig

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.service.weather.api.locations.CityBean
import com.weather.live.GlobalData
import com.weather.live.LocateRepository
import com.weather.tools.rx.SafeWrapTransformer
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class WidgetsViewModel @Inject constructor(
    application: Application,
    locateRepository: LocateRepository
) : AndroidViewModel(application) {
    private val _citiesLiveData = MutableLiveData<List<CityBean>>()
    val citiesLiveData :LiveData<List<CityBean>> = _citiesLiveData
    private val disposable = CompositeDisposable()

    init {
        disposable.add(
            Observable.fromIterable(GlobalData.cityKeys)
                .concatMap {
                    when(it){
                        "-1"->{
                            Observable.just(CityBean(it))
                        }
                        else->{
                            locateRepository.queryCityByKey(it)
                                .subscribeOn(Schedulers.io())
                        }
                    }
                }
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(SafeWrapTransformer.safeWrap<List<CityBean>>())
                .subscribe {
                    _citiesLiveData.value = it
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops any lookups still running, so no result is delivered after the view
        // model is gone.
        disposable.dispose()
    }
}
