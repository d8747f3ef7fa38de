/*
 * Room DAO for two tables: Citys, holding CityBean rows looked up by locationKey, and
 * tab_locations, holding LocationBean rows looked up by locationKey and language. Reads return
 * RxJava Flowables; the concrete helpers convert them to Observables, and the single-row lookups
 * emit one snapshot only.
 */
package com.weather.live.domain

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.service.weather.api.locations.CityBean
import com.service.weather.api.locations.LocationBean
import com.weather.tools.rx.RxCollectionNonEmplyPredicate
import io.reactivex.Flowable
import io.reactivex.Observable

@Dao
abstract class WeatherApiDao {

    /********************************************************************************************
     *  城市信息表
     ********************************************************************************************/
    @Query("SELECT * FROM Citys")
    abstract fun queryCitys(): Flowable<List<CityBean>>

    /**
     * Keeps observing: toObservable carries over the Flowable's re-emission whenever Citys
     * changes.
     */
    fun queryAllCity(): Observable<List<CityBean>> {
        return queryCitys().toObservable()
    }

    @Query("SELECT * FROM Citys WHERE locationKey = :key ")
    abstract fun queryCitysByLocationKey(key: String): Flowable<List<CityBean>>

    /**
     * first(ArrayList()) takes only the current result, or an empty list if none arrives, so later
     * table changes are not emitted; map reads index 0, relying on the filter to keep empty lists
     * out.
     */
    fun queryCityByLocationKey(key: String): Observable<CityBean> {
        return queryCitysByLocationKey(key)
            .first(ArrayList())
            .toObservable()
            .filter(RxCollectionNonEmplyPredicate)
            .map { t: List<CityBean> -> t[0] }
    }

    @Query("DELETE FROM Citys")
    abstract fun clearCityTable()

    @Query("DELETE FROM Citys WHERE locationKey = :key")
    abstract fun deleteCityByKey(key: String)

    @Delete
    abstract fun deleteCitys(vararg cityModels: CityBean)

    @Delete
    abstract fun deleteCityAll(cityModels: List<CityBean>)

    /**
     * IGNORE skips rows whose primary key exists; the result holds one row id per argument, -1 for
     * each skipped row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertCity(vararg cityModels: CityBean): List<Long>

    /**
     * REPLACE overwrites rows with an existing primary key, unlike insertCity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun inserCitys(items: List<CityBean>)


    /********************************************************************************************
     *  地理位置表
     ********************************************************************************************/
    @Query("SELECT * FROM tab_locations WHERE locationKey = :key AND language = :lang")
    protected abstract fun queryLocationsByKey(key: String, lang: String): Flowable<List<LocationBean>>

    /**
     * Same snapshot pattern as queryCityByLocationKey; key and language must both match.
     */
    fun queryLocationByKey(key: String, lang: String): Observable<LocationBean> {
        return queryLocationsByKey(key, lang)
            .first(ArrayList())
            .toObservable()
            .filter(RxCollectionNonEmplyPredicate)
            .map { t: List<LocationBean> ->
                t.first()
            }
    }


    @Query("SELECT * FROM tab_locations")
    abstract fun queryLocationsAll(): Flowable<List<LocationBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLocation(vararg locationModels: LocationBean)


}
