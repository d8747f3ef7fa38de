/*
 * Looks up cities and keeps the saved city list. Autocomplete and search query the API in the
 * device language, fall back to English, and for autocomplete finally to key search when nothing
 * usable comes back. Saved keys live in GlobalData.cityKeys: addCity, deleteCity and indexCity
 * copy that list, edit the copy and hand it to updateCitys. Matching database writes then run on
 * new threads through the dao, which also serves stored city reads.
 */
package com.weather.live

import com.service.weather.api.WeatherApiService
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.velverex.AppSettings
import com.util.delayRun
import com.weather.live.domain.WeatherApiDao
import com.weather.tools.rx.RxCollectionNonEmplyPredicate
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocateRepository @Inject constructor(private val apiService: WeatherApiService, private val dao: WeatherApiDao) {
    /**
     * 自动补全城市列表
     */
    fun requestAutocompleteCitys(key: String?):Observable<List<CityBean>>{
        // A null or blank key such as "  " completes at once with no items and makes no request.
        if(key == null || key.trim() == ""){
            return Observable.empty()
        }
        val lang = Locale.getDefault().language
        // English locales switch to key search when autocomplete yields nothing the predicate
        // accepts. Other languages retry once, turn errors into an empty result, then try English
        // autocomplete and finally key search.
        if(Locale.ENGLISH.language == lang){
            // 选择英语，也不用过多本地化处理
            return apiService.requestAutocompleteCitys(key,lang).filter(RxCollectionNonEmplyPredicate).switchIfEmpty(searchCityByKey(key))
        }else{
            //选择其他语种
            return apiService.requestAutocompleteCitys(key,lang).retry(1).onErrorResumeNext(Observable.empty<MutableList<CityBean>>())
                .filter(RxCollectionNonEmplyPredicate)
                .switchIfEmpty(apiService.requestAutocompleteCitys(key,Locale.ENGLISH.language))
                .switchIfEmpty(searchCityByKey(key))
        }
    }

    fun queryCityByKey(key:String):Observable<CityBean>{
        return dao.queryCityByLocationKey(key)
    }

    // 搜索指定城市，需要本地化处理
    fun searchCityByKey(key:String?):Observable<List<CityBean>>{
        if(key == null || key.trim() == ""){
            return Observable.empty()
        }
        val lang = Locale.getDefault().language
        // In English, request errors pass straight through; otherwise errors become empty and an
        // English search replaces an empty or rejected local result.
        if(Locale.ENGLISH.language == lang){
            return apiService.requestSearchByKey(key,lang,false).map {
                // Wraps each LocationBean in a CityBean, keeping the API order.
                val list =  mutableListOf<CityBean>()
                it.forEach{
                    list.add(CityBean(it))
                }
                return@map list
            }
        }else{
            return apiService.requestSearchByKey(key,lang,false)
                .onErrorResumeNext(Observable.empty<MutableList<LocationBean>>())
                .filter(RxCollectionNonEmplyPredicate)
                .switchIfEmpty(apiService.requestSearchByKey(key,Locale.ENGLISH.language,false))
                .map {
                    val list =  mutableListOf<CityBean>()
                    it.forEach{
                        list.add(CityBean(it))
                    }
                    return@map list
                }
        }
    }

    fun addCity(cityModel: CityBean,pageKey:Boolean) {
        // Edits a copy so that updateCitys can swap the whole list in one assignment.
        val cityes = GlobalData.cityKeys.toMutableList()
        // A key already saved is ignored: nothing is stored, scheduled or written.
        if(!cityes.contains(cityModel.key)){
            cityes.add(cityModel.key)

            updateCitys(cityes)
            // Deferred through delayRun(80); with pageKey set, the new city becomes the page
            // position, and also the notification city if none is set yet.
            Runnable {
                if(pageKey){
                    if(AppSettings.notificationKey == null){
                        AppSettings.notificationKey = cityModel.key
                    }
                    AppSettings.pagePositionKey = cityModel.key
                }
            }.delayRun(80)
            // Key "-1" stays in the list but is not written to the database.
            if(cityModel.key != "-1"){
                Thread {
                    dao.insertCity(cityModel).first()
                }.start()
            }
        }
    }

    fun deleteCity(key: String){
        val cityes = GlobalData.cityKeys.toMutableList()
        // An unknown key leaves both the list and the database untouched.
        if(cityes.contains(key)){
            cityes.remove(key)
            updateCitys(cityes)
            Thread{
                // The row delete runs on its own thread after the in-memory list has already
                // changed.
                dao.deleteCityByKey(key)
            }.start()
        }
    }

    fun indexCity(index: Int,city:CityBean) {
        val cityes = GlobalData.cityKeys.toMutableList()
        // A city already in the list keeps its current position.
        if(cityes.contains(city.key)){
            return
        }
        // An index past the end appends, so index 5 on a 3-key list lands at position 3.
        if(index >= cityes.size){
            cityes.add(city.key)
        }else{
            cityes.add(index,city.key)
        }
        updateCitys(cityes)
        if(city.key != "-1"){
            Thread {
                dao.insertCity(city)
            }.start()
        }

    }

    /**
     * 更新城市列表
     */
    fun updateCitys(cityes: List<String>) {
        GlobalData.cityKeys = cityes
    }

    /**
     * 请求城市列表
     */
    fun requestCityList(): Observable<List<CityBean>> {
        return dao.queryAllCity()
    }
}
