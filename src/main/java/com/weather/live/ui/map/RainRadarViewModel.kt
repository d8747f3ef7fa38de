/*
 * Loads radar frame metadata, from a recent disk cache or else from the network, and publishes it
 * through liveData. requestWeatherRadarData runs the load, and each result also sets hostString.
 * getTileUrl needs hostString, so it returns null until a result with a host has arrived.
 * Successful network results are also kept in the companion's shared cacheBean and lastResultTime.
 */
package com.weather.live.ui.map

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.service.weather.api.RainViewerApiService
import com.util.notNullDispose
import com.util.withServerUrl
import com.weather.live.FirebaseRepository
import com.weather.live.Resource
import com.weather.live.Status
import com.weather.live.bean.RadarItem
import com.weather.live.bean.RainViewBean
import com.weather.tools.commonutil.CacheDiskUtils
import com.weather.tools.rx.SchedulersCompat
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@HiltViewModel
class RainRadarViewModel @Inject constructor(
    application: Application,
    private val remoteConfig: FirebaseRepository
) : AndroidViewModel(application) {

    val liveData = MutableLiveData<Resource<RainViewBean>>()

    private var disposable: Disposable? = null

    /**
     * Built on first use, so the base URL, including any key read from remoteConfig, stays fixed
     * afterwards.
     */
    private val services: RainViewerApiService by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient())
            .baseUrl(getUrl())
            .build()
            .create(RainViewerApiService::class.java)
    }

    private fun getUrl(): String {
        val apiKey = remoteConfig.rainviewerApiKey;
        val url = when (apiKey.isNullOrEmpty()) {
            true -> "https://api.rainviewer.com/public/"
            false -> "https://api.rainviewer.com/private/${remoteConfig.rainviewerApiKey}/"
        }
        // The run setting weather.server.url (a JVM property) swaps the scheme and host for the
        // stand-in server's, keeping the path.
        return url.withServerUrl()
    }

    private var hostString: String? = null

    fun requestWeatherRadarData(){
        // Cancels an earlier request so only the newest result reaches liveData.
        disposable?.notNullDispose()
        val disk = Observable.create<Resource<RainViewBean>> {
            val cacheStr = CacheDiskUtils.getInstance().getString("rain_map")
            if (!cacheStr.isNullOrEmpty()) {
                val cache = Gson().fromJson(cacheStr, RainViewBean::class.java)
                // Minutes are truncated, so an entry 10 min 59 s old counts as 10 and is reused,
                // while one 11 minutes old is not.
                val last = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - cache.generatedTime)
                // Disk cache is only reused while it is at most 10 minutes old
                if (last <= 10) {
                    // A cache hit is emitted as loading, so it never updates cacheBean or
                    // lastResultTime.
                    it.onNext(Resource.loading(cache))
                }
            }
            it.onComplete()
        }
        val network = services.requestWeatherMapData()
            .doOnNext { CacheDiskUtils.getInstance().put("rain_map", Gson().toJson(it)) }.map { Resource.success(it) }
        // The network request runs only when the disk source completes without emitting. Any
        // error, including a failed cache parse, becomes one error resource.
        disposable = disk.switchIfEmpty(network).compose(SchedulersCompat.applyIoSchedulers())
            .onErrorResumeNext(Observable.just(Resource.error()))
            .subscribe {
                if (it.status === Status.SUCCESS) {
                    cacheBean = it.data
                    lastResultTime = System.currentTimeMillis()
                }
                // Set from every result, so a result without data leaves hostString null.
                hostString = it.data?.host
                liveData.value = it
            }
    }

    fun getTileUrl(item: RadarItem, size: Int, zoom: Int, x: Int, y: Int, colorScheme: Int): String? {
        return if (hostString.isNullOrEmpty()) {
            // For example, size 256, zoom 5, x 16, y 10 and colorScheme 2 append
            // "/256/5/16/10/2/1_1.png" after the host and the item path.
            null
        } else "$hostString${item.path}/$size/$zoom/$x/$y/$colorScheme/1_1.png"
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.notNullDispose()
    }


    companion object{
        var cacheBean : RainViewBean? = null
        var lastResultTime = 0L
    }

}
