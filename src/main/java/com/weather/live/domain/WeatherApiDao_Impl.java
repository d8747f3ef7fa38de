/*
 * Stores and reads two location tables through Room: Citys holds CityBean rows and tab_locations
 * holds LocationBean rows. Each nested bean is flattened into prefixed columns: the country with
 * its time zone and geo position, the administrative area, and for locations also the region, the
 * location's own time zone and its geo position. Every write runs inside a begin, mark-successful,
 * end transaction, so a batch either commits whole or rolls back. Reads return RxJava Flowables
 * that run their query again each time Room sees the watched table change, rebuilding the nested
 * beans from the flat columns. A nested bean comes back null only when every one of its columns is
 * null, so the bind code and the read code must keep the same column names and order.
 */
package com.weather.live.domain;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.service.weather.api.locations.AdministrativeArea;
import com.service.weather.api.locations.CityBean;
import com.service.weather.api.locations.CountryBean;
import com.service.weather.api.locations.GeoPositionBean;
import com.service.weather.api.locations.LocationBean;
import com.service.weather.api.locations.RegionBean;
import com.service.weather.api.locations.TimeZoneBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract WeatherApiDao against a single RoomDatabase. The adapters and shared
 * statements are created once per instance and tied to that database, and every DAO call reuses
 * them. The unchecked and deprecation warnings are suppressed for the whole class, covering the
 * library calls below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeatherApiDao_Impl extends WeatherApiDao {
  // The database behind every adapter, shared statement and query here. Its beginTransaction,
  // setTransactionSuccessful and endTransaction calls frame each write method. Writes through it
  // are also what make the Flowables from the query methods run again.
  private final RoomDatabase __db;

  // Citys insertion with INSERT OR REPLACE, used by inserCitys. A new row that conflicts with an
  // existing row's unique or primary key replaces that row instead of failing.
  private final EntityInsertionAdapter<CityBean> __insertionAdapterOfCityBean;

  // Citys insertion with INSERT OR IGNORE, used by insertCity. A conflicting row is skipped and
  // the stored row stays as it was.
  private final EntityInsertionAdapter<CityBean> __insertionAdapterOfCityBean_1;

  // tab_locations insertion with INSERT OR REPLACE, used by insertLocation. It writes 37 columns
  // per LocationBean.
  private final EntityInsertionAdapter<LocationBean> __insertionAdapterOfLocationBean;

  // Deletes Citys rows matching each bean's locationKey. deleteCitys uses it for varargs and
  // deleteCityAll uses it for a List.
  private final EntityDeletionOrUpdateAdapter<CityBean> __deletionAdapterOfCityBean;

  // Shared compiled DELETE for one locationKey. It is acquired and released around each
  // deleteCityByKey call, so repeated calls reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCityByKey;

  // Shared compiled DELETE with no WHERE clause, used by clearCityTable to empty Citys in one
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfClearCityTable;

  // Builds every adapter and shared statement before any DAO method can run. Each one compiles its
  // SQL only when first acquired, so the constructor itself does no database work. Every later
  // call relies on all six fields being set here.
  public WeatherApiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityBean = new EntityInsertionAdapter<CityBean>(__db) {
      @Override
      public String createQuery() {
        // Lists 22 columns with 22 placeholders, and the bind method fills them in this exact
        // order. country_code and country_name hold the country's time zone code and name, not
        // fields of the country itself. Adding or moving a column means changing this string, both
        // bind methods and both Citys queries together.
        return "INSERT OR REPLACE INTO `Citys` (`version`,`locationKey`,`type`,`rank`,`localizedName`,`country_id`,`country__localizedName`,`country_englishName`,`country_code`,`country_name`,`country_gmtOffset`,`country_isDaylightSaving`,`country_nextOffsetChange`,`country_latitude`,`country_longitude`,`admin_id`,`admin__localizedName`,`admin_englishName`,`admin_level`,`admin_localizedType`,`admin_englishType`,`admin_countryID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityBean value) {
        // version (index 1) and rank (index 4) are bound as longs on every insert, so these two
        // columns are never NULL for rows written here.
        stmt.bindLong(1, value.getVersion());
        // The key is read from the public field here, while most other values come through
        // getters. A null key binds SQL NULL at index 2.
        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getRank());
        if (value.localizedName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.localizedName);
        }
        // The country fills indices 6 to 15: its three strings at 6 to 8, its time zone at 9 to 13
        // and its geo position at 14 and 15. A null country binds all ten as NULL. The queries
        // read that back as a null country.
        final CountryBean _tmpCountry = value.getCountry();
        if (_tmpCountry != null) {
          if (_tmpCountry.getId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpCountry.getId());
          }
          if (_tmpCountry.get_localizedName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCountry.get_localizedName());
          }
          if (_tmpCountry.getEnglishName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCountry.getEnglishName());
          }
          final TimeZoneBean _tmpCountry_timeZone = _tmpCountry.getTimeZone();
          if (_tmpCountry_timeZone != null) {
            if (_tmpCountry_timeZone.getCode() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _tmpCountry_timeZone.getCode());
            }
            if (_tmpCountry_timeZone.getName() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpCountry_timeZone.getName());
            }
            // The offset is bound as a double, but the queries read it back with getFloat. A
            // reloaded bean therefore carries the float value that TimeZoneBean returned. For
            // example, 5.5 comes back as 5.5.
            stmt.bindDouble(11, _tmpCountry_timeZone.getGmtOffset());
            final int _tmp;
            // The flag is stored as 1 or 0, never NULL. A present time zone therefore always
            // leaves column 12 non-null, and the queries always rebuild such a time zone as a
            // non-null bean.
            _tmp = _tmpCountry_timeZone.isDaylightSaving() ? 1 : 0;
            stmt.bindLong(12, _tmp);
            if (_tmpCountry_timeZone.getNextOffsetChange() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpCountry_timeZone.getNextOffsetChange());
            }
          } else {
            // With no time zone, all five of its columns are bound NULL. This matches the all-null
            // test the queries use to rebuild the time zone as null.
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
          }
          final GeoPositionBean _tmpCountry_geoPosition = _tmpCountry.getGeoPosition();
          if (_tmpCountry_geoPosition != null) {
            // Latitude and longitude are bound as doubles at 14 and 15 whenever the geo position
            // exists. A zero coordinate is stored as 0.0, not NULL.
            stmt.bindDouble(14, _tmpCountry_geoPosition.getLatitude());
            stmt.bindDouble(15, _tmpCountry_geoPosition.getLongitude());
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
          }
        } else {
          // A null country nulls every column from 6 to 15, including its time zone and geo
          // position columns. No partial country is written.
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // The administrative area fills indices 16 to 22. The level at 19 is always bound as a
        // long when the area exists, so a stored area always has a non-null column. The queries
        // therefore never turn a present area into null.
        final AdministrativeArea _tmpAdministrativeArea = value.getAdministrativeArea();
        if (_tmpAdministrativeArea != null) {
          if (_tmpAdministrativeArea.getId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAdministrativeArea.getId());
          }
          if (_tmpAdministrativeArea.get_localizedName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAdministrativeArea.get_localizedName());
          }
          if (_tmpAdministrativeArea.getEnglishName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpAdministrativeArea.getEnglishName());
          }
          stmt.bindLong(19, _tmpAdministrativeArea.getLevel());
          if (_tmpAdministrativeArea.getLocalizedType() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAdministrativeArea.getLocalizedType());
          }
          if (_tmpAdministrativeArea.getEnglishType() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAdministrativeArea.getEnglishType());
          }
          if (_tmpAdministrativeArea.getCountryID() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpAdministrativeArea.getCountryID());
          }
        } else {
          // A null administrative area binds all seven columns as NULL, and the queries read that
          // back as a null area.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // This adapter differs from the first only in its OR IGNORE clause. Its bind body repeats the
    // first adapter index for index. A change to any Citys column must be copied into both bind
    // methods, or the two insert paths will write different layouts.
    this.__insertionAdapterOfCityBean_1 = new EntityInsertionAdapter<CityBean>(__db) {
      @Override
      public String createQuery() {
        // Uses the same 22 columns and placeholder order as the REPLACE statement above. Only the
        // conflict clause differs.
        return "INSERT OR IGNORE INTO `Citys` (`version`,`locationKey`,`type`,`rank`,`localizedName`,`country_id`,`country__localizedName`,`country_englishName`,`country_code`,`country_name`,`country_gmtOffset`,`country_isDaylightSaving`,`country_nextOffsetChange`,`country_latitude`,`country_longitude`,`admin_id`,`admin__localizedName`,`admin_englishName`,`admin_level`,`admin_localizedType`,`admin_englishType`,`admin_countryID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityBean value) {
        // Indices 1 to 22 are bound exactly as in the REPLACE adapter, including the NULL runs for
        // a missing country, time zone, geo position or administrative area.
        stmt.bindLong(1, value.getVersion());
        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getRank());
        if (value.localizedName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.localizedName);
        }
        // A null country writes NULL into indices 6 to 15 here too. Apart from the conflict
        // clause, a row stored through insertCity reads back the same as one stored through
        // inserCitys.
        final CountryBean _tmpCountry = value.getCountry();
        if (_tmpCountry != null) {
          if (_tmpCountry.getId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpCountry.getId());
          }
          if (_tmpCountry.get_localizedName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCountry.get_localizedName());
          }
          if (_tmpCountry.getEnglishName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCountry.getEnglishName());
          }
          final TimeZoneBean _tmpCountry_timeZone = _tmpCountry.getTimeZone();
          if (_tmpCountry_timeZone != null) {
            if (_tmpCountry_timeZone.getCode() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _tmpCountry_timeZone.getCode());
            }
            if (_tmpCountry_timeZone.getName() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpCountry_timeZone.getName());
            }
            stmt.bindDouble(11, _tmpCountry_timeZone.getGmtOffset());
            final int _tmp;
            _tmp = _tmpCountry_timeZone.isDaylightSaving() ? 1 : 0;
            stmt.bindLong(12, _tmp);
            if (_tmpCountry_timeZone.getNextOffsetChange() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpCountry_timeZone.getNextOffsetChange());
            }
          } else {
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
          }
          final GeoPositionBean _tmpCountry_geoPosition = _tmpCountry.getGeoPosition();
          if (_tmpCountry_geoPosition != null) {
            stmt.bindDouble(14, _tmpCountry_geoPosition.getLatitude());
            stmt.bindDouble(15, _tmpCountry_geoPosition.getLongitude());
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // The administrative area again goes to 16 to 22, and level is always bound when the area
        // exists.
        final AdministrativeArea _tmpAdministrativeArea = value.getAdministrativeArea();
        if (_tmpAdministrativeArea != null) {
          if (_tmpAdministrativeArea.getId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAdministrativeArea.getId());
          }
          if (_tmpAdministrativeArea.get_localizedName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAdministrativeArea.get_localizedName());
          }
          if (_tmpAdministrativeArea.getEnglishName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpAdministrativeArea.getEnglishName());
          }
          stmt.bindLong(19, _tmpAdministrativeArea.getLevel());
          if (_tmpAdministrativeArea.getLocalizedType() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAdministrativeArea.getLocalizedType());
          }
          if (_tmpAdministrativeArea.getEnglishType() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAdministrativeArea.getEnglishType());
          }
          if (_tmpAdministrativeArea.getCountryID() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpAdministrativeArea.getCountryID());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Builds the tab_locations adapter. Its country columns share their names with Citys, but the
    // administrative area uses the prefix adminis_ where Citys uses admin_. The location's own
    // time zone and geo position get timezone_ and geo_ columns.
    this.__insertionAdapterOfLocationBean = new EntityInsertionAdapter<LocationBean>(__db) {
      @Override
      public String createQuery() {
        // Layout by index: 1 to 10 are the location's scalar fields, 11 to 13 the region, 14 to 23
        // the country (time zone at 17 to 21, geo position at 22 and 23), 24 to 30 the
        // administrative area, 31 to 35 the location time zone and 36 and 37 the location geo
        // position.
        return "INSERT OR REPLACE INTO `tab_locations` (`locationKey`,`language`,`isDetails`,`geoKey`,`type`,`rank`,`localizedName`,`englishName`,`primaryPostalCode`,`isAlias`,`region_id`,`region_localizedName`,`region_englishName`,`country_id`,`country__localizedName`,`country_englishName`,`country_code`,`country_name`,`country_gmtOffset`,`country_isDaylightSaving`,`country_nextOffsetChange`,`country_latitude`,`country_longitude`,`adminis_id`,`adminis__localizedName`,`adminis_englishName`,`adminis_level`,`adminis_localizedType`,`adminis_englishType`,`adminis_countryID`,`timezone_code`,`timezone_name`,`timezone_gmtOffset`,`timezone_isDaylightSaving`,`timezone_nextOffsetChange`,`geo_latitude`,`geo_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationBean value) {
        // LocationBean exposes its key through getKey, whereas CityBean's key is a public field.
        // Index 1 is locationKey, the column the key lookup query filters on.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguage());
        }
        final int _tmp;
        // isDetails is stored as 1 or 0. The queries turn any non-zero value back into true.
        _tmp = value.isDetails() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getGeoKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGeoKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // rank is always bound as a long, so a rank of 0 is stored as 0, not NULL.
        stmt.bindLong(6, value.getRank());
        if (value.getLocalizedName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalizedName());
        }
        if (value.getEnglishName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEnglishName());
        }
        if (value.getPrimaryPostalCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrimaryPostalCode());
        }
        final int _tmp_1;
        // isAlias is stored as 1 or 0 in the same way as isDetails, so column 10 is never NULL for
        // rows written here.
        _tmp_1 = value.isAlias() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // The region has only string columns, 11 to 13. A region whose three strings are all null
        // is stored as three NULLs and comes back from the queries as a null region.
        final RegionBean _tmpRegion = value.getRegion();
        if (_tmpRegion != null) {
          if (_tmpRegion.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpRegion.getId());
          }
          if (_tmpRegion.getLocalizedName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpRegion.getLocalizedName());
          }
          if (_tmpRegion.getEnglishName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRegion.getEnglishName());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // The country uses the same layout as in Citys, shifted by eight indices. Its id goes to
        // 14 instead of 6, its time zone to 17 to 21 and its geo position to 22 and 23.
        final CountryBean _tmpCountry = value.getCountry();
        if (_tmpCountry != null) {
          if (_tmpCountry.getId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpCountry.getId());
          }
          if (_tmpCountry.get_localizedName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpCountry.get_localizedName());
          }
          if (_tmpCountry.getEnglishName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpCountry.getEnglishName());
          }
          final TimeZoneBean _tmpCountry_timeZone = _tmpCountry.getTimeZone();
          if (_tmpCountry_timeZone != null) {
            if (_tmpCountry_timeZone.getCode() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpCountry_timeZone.getCode());
            }
            if (_tmpCountry_timeZone.getName() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpCountry_timeZone.getName());
            }
            // The country time zone offset is bound as a double here and read back with getFloat,
            // as in Citys.
            stmt.bindDouble(19, _tmpCountry_timeZone.getGmtOffset());
            final int _tmp_2;
            _tmp_2 = _tmpCountry_timeZone.isDaylightSaving() ? 1 : 0;
            stmt.bindLong(20, _tmp_2);
            if (_tmpCountry_timeZone.getNextOffsetChange() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpCountry_timeZone.getNextOffsetChange());
            }
          } else {
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
          final GeoPositionBean _tmpCountry_geoPosition = _tmpCountry.getGeoPosition();
          if (_tmpCountry_geoPosition != null) {
            stmt.bindDouble(22, _tmpCountry_geoPosition.getLatitude());
            stmt.bindDouble(23, _tmpCountry_geoPosition.getLongitude());
          } else {
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The administrative area fills 24 to 30, with level always bound at 27 when the area
        // exists.
        final AdministrativeArea _tmpAdministrativeArea = value.getAdministrativeArea();
        if (_tmpAdministrativeArea != null) {
          if (_tmpAdministrativeArea.getId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpAdministrativeArea.getId());
          }
          if (_tmpAdministrativeArea.get_localizedName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAdministrativeArea.get_localizedName());
          }
          if (_tmpAdministrativeArea.getEnglishName() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpAdministrativeArea.getEnglishName());
          }
          stmt.bindLong(27, _tmpAdministrativeArea.getLevel());
          if (_tmpAdministrativeArea.getLocalizedType() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpAdministrativeArea.getLocalizedType());
          }
          if (_tmpAdministrativeArea.getEnglishType() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpAdministrativeArea.getEnglishType());
          }
          if (_tmpAdministrativeArea.getCountryID() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpAdministrativeArea.getCountryID());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // The location carries its own time zone at 31 to 35, separate from the country's time
        // zone at 17 to 21. Both are written independently and either can be absent while the
        // other is present.
        final TimeZoneBean _tmpTimeZone = value.getTimeZone();
        if (_tmpTimeZone != null) {
          if (_tmpTimeZone.getCode() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpTimeZone.getCode());
          }
          if (_tmpTimeZone.getName() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpTimeZone.getName());
          }
          stmt.bindDouble(33, _tmpTimeZone.getGmtOffset());
          final int _tmp_3;
          _tmp_3 = _tmpTimeZone.isDaylightSaving() ? 1 : 0;
          // The location time zone flag is stored as 1 or 0, so a present time zone always reads
          // back as non-null.
          stmt.bindLong(34, _tmp_3);
          if (_tmpTimeZone.getNextOffsetChange() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpTimeZone.getNextOffsetChange());
          }
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        // The location's own coordinates go to 36 and 37. They are independent of the country
        // coordinates at 22 and 23.
        final GeoPositionBean _tmpGeoPosition = value.getGeoPosition();
        if (_tmpGeoPosition != null) {
          stmt.bindDouble(36, _tmpGeoPosition.getLatitude());
          stmt.bindDouble(37, _tmpGeoPosition.getLongitude());
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
      }
    };
    // Deletes by locationKey alone and binds no other field, so beans with the same key delete the
    // same row whatever their other values. A null key binds NULL. Because locationKey = NULL is
    // never true in SQL, a bean with a null key deletes nothing.
    this.__deletionAdapterOfCityBean = new EntityDeletionOrUpdateAdapter<CityBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Citys` WHERE `locationKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityBean value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    // Shared DELETE for deleteCityByKey. It uses the same WHERE condition as the deletion adapter,
    // but the caller passes a bare key instead of a bean.
    this.__preparedStmtOfDeleteCityByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Citys WHERE locationKey = ?";
        return _query;
      }
    };
    // Shared DELETE that removes every Citys row. tab_locations is untouched.
    this.__preparedStmtOfClearCityTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Citys";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction with REPLACE. If any row throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back, so none of the list is
  // kept. For example, three cities where the third fails leave Citys as it was. An empty list
  // commits with no change.
  @Override
  public void inserCitys(final List<CityBean> citys) {
    // Room refuses to run this blocking call from inside a suspending transaction. The check runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each element in iteration order within the open
      // transaction. With REPLACE, a later element that conflicts with an earlier one in the same
      // list replaces it.
      __insertionAdapterOfCityBean.insert(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts with OR IGNORE and returns one row id per argument, in argument order. SQLite inserts
  // nothing for an ignored row, and Android reports that as -1. For example, passing a new city
  // and then one already stored gives [its new row id, -1].
  @Override
  public List<Long> insertCity(final CityBean... cityModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids are collected inside the transaction but returned only after
      // setTransactionSuccessful. If any insert throws, the caller gets the exception and none of
      // the rows are kept.
      List<Long> _result = __insertionAdapterOfCityBean_1.insertAndReturnIdsList(cityModels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces each LocationBean inside one transaction, so a conflicting key overwrites
  // the stored location. A failure partway rolls back all of them. With no arguments, the
  // transaction commits with no change.
  @Override
  public void insertLocation(final LocationBean... locationBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationBean.insert(locationBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one Citys row per bean, matched by locationKey, in a single transaction. Beans whose
  // key is not stored delete nothing and raise no error.
  @Override
  public void deleteCitys(final CityBean... cityModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per bean and returns the total number of rows removed.
      // That count is discarded here.
      __deletionAdapterOfCityBean.handleMultiple(cityModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Does the same as deleteCitys but takes a List. Both go through the same adapter, so they
  // delete by key in the same way. An empty list commits with no change.
  @Override
  public void deleteCityAll(final List<CityBean> citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCityBean.handleMultiple(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the Citys row whose locationKey equals key. A null key matches no rows and removes
  // nothing.
  @Override
  public void deleteCityByKey(final String key) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller holds it.
    // The key is bound at index 1 before the transaction opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCityByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, 0 when the key is not stored. The
      // result is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction, inside finally, returns the statement even when the delete
      // throws. Skipping it would leave the shared statement marked as in use, so later calls
      // would compile new ones.
      __preparedStmtOfDeleteCityByKey.release(_stmt);
    }
  }

  // Empties Citys in one transaction using the shared statement. It binds no arguments because the
  // SQL has no placeholder.
  @Override
  public void clearCityTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCityTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the next clearCityTable call can reuse the compiled statement even
      // after a failure.
      __preparedStmtOfClearCityTable.release(_stmt);
    }
  }

  // Returns a Flowable of every Citys row. It emits the current table first and then a fresh full
  // list after each write that touches Citys. Each emission is a new list of new beans; earlier
  // emissions are not updated in place.
  @Override
  public Flowable<List<CityBean>> queryCitys() {
    final String _sql = "SELECT * FROM Citys";
    // Takes a pooled query object sized for zero arguments, matching the SQL. The same object is
    // reused on every emission and is returned only by finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which writes should run the Callable again. Any table the SQL
    // reads but this array omits would not trigger a refresh. The false argument runs the query
    // outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"Citys"}, new Callable<List<CityBean>>() {
      @Override
      public List<CityBean> call() throws Exception {
        // Opens a cursor over the current rows each time the Flowable refreshes. No cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up every column by name once per run. A missing column throws
          // IllegalArgumentException before any row is read, and the finally block still closes
          // the cursor.
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedName");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfCountryLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "country__localizedName");
          final int _cursorIndexOfCountryEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_englishName");
          // country_code and country_name are read into the country's time zone, matching how the
          // insert adapters bind them.
          final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfTimeZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfGmtOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "country_gmtOffset");
          final int _cursorIndexOfDaylightSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "country_isDaylightSaving");
          final int _cursorIndexOfNextOffsetChange = CursorUtil.getColumnIndexOrThrow(_cursor, "country_nextOffsetChange");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_longitude");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_id");
          final int _cursorIndexOfLocalizedName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "admin__localizedName");
          final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_englishName");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_level");
          final int _cursorIndexOfLocalizedType = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_localizedType");
          final int _cursorIndexOfEnglishType = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_englishType");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_countryID");
          // Sized from the row count so adding rows does not grow the list. An empty table gives
          // an empty list, not null.
          final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CountryBean _tmpCountry;
            // The country is null only if all ten of its columns are NULL. For example, a country
            // with only an English name and no time zone or geo position still has one non-null
            // column, so it is rebuilt with a null time zone and a null geo position.
            if ((_cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCountryLocalizedName) && _cursor.isNull(_cursorIndexOfCountryEnglishName) && _cursor.isNull(_cursorIndexOfTimeZoneCode) && _cursor.isNull(_cursorIndexOfTimeZoneName) && _cursor.isNull(_cursorIndexOfGmtOffset) && _cursor.isNull(_cursorIndexOfDaylightSaving) && _cursor.isNull(_cursorIndexOfNextOffsetChange) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
              _tmpCountry = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfCountryId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfCountryId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfCountryLocalizedName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfCountryLocalizedName);
              }
              final String _tmpEnglishName;
              if (_cursor.isNull(_cursorIndexOfCountryEnglishName)) {
                _tmpEnglishName = null;
              } else {
                _tmpEnglishName = _cursor.getString(_cursorIndexOfCountryEnglishName);
              }
              final TimeZoneBean _tmpTimeZone;
              // The time zone is rebuilt only when one of its five columns is non-null. Because
              // the inserts always bind the daylight flag for a present time zone, any stored time
              // zone comes back non-null.
              if ((_cursor.isNull(_cursorIndexOfTimeZoneCode) && _cursor.isNull(_cursorIndexOfTimeZoneName) && _cursor.isNull(_cursorIndexOfGmtOffset) && _cursor.isNull(_cursorIndexOfDaylightSaving) && _cursor.isNull(_cursorIndexOfNextOffsetChange))) {
                _tmpTimeZone = null;
              } else {
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfTimeZoneCode)) {
                  _tmpCode = null;
                } else {
                  _tmpCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
                }
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfTimeZoneName);
                }
                final float _tmpGmtOffset;
                // The offset is read as a float although it was bound as a double. This branch
                // runs only when some time zone column is non-null, so the offset is 0 if its own
                // column is NULL.
                _tmpGmtOffset = _cursor.getFloat(_cursorIndexOfGmtOffset);
                final boolean _tmpIsDaylightSaving;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDaylightSaving);
                // Any non-zero integer counts as true, so 1 written by the inserts reads back as
                // true and 0 as false.
                _tmpIsDaylightSaving = _tmp != 0;
                final String _tmpNextOffsetChange;
                if (_cursor.isNull(_cursorIndexOfNextOffsetChange)) {
                  _tmpNextOffsetChange = null;
                } else {
                  _tmpNextOffsetChange = _cursor.getString(_cursorIndexOfNextOffsetChange);
                }
                _tmpTimeZone = new TimeZoneBean(_tmpCode,_tmpName_1,_tmpGmtOffset,_tmpIsDaylightSaving,_tmpNextOffsetChange);
              }
              final GeoPositionBean _tmpGeoPosition;
              // The geo position is null only when both coordinates are NULL. If just one is set,
              // the other reads as 0.0, because the cursor returns 0 for a NULL numeric column.
              if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpGeoPosition = null;
              } else {
                _tmpGeoPosition = new GeoPositionBean();
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _tmpGeoPosition.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpGeoPosition.setLongitude(_tmpLongitude);
              }
              // The country is assembled only after its time zone and geo position are resolved,
              // because both are passed to the constructor.
              _tmpCountry = new CountryBean(_tmpId,_tmpName,_tmpEnglishName,_tmpTimeZone,_tmpGeoPosition);
            }
            final AdministrativeArea _tmpAdministrativeArea;
            // The administrative area is null only when all seven of its columns are NULL. Since
            // level is always bound for a stored area, this holds only for rows whose area was
            // null when written.
            if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLocalizedName_1) && _cursor.isNull(_cursorIndexOfEnglishName) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfLocalizedType) && _cursor.isNull(_cursorIndexOfEnglishType) && _cursor.isNull(_cursorIndexOfCountryID))) {
              _tmpAdministrativeArea = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpLocalizedName;
              if (_cursor.isNull(_cursorIndexOfLocalizedName_1)) {
                _tmpLocalizedName = null;
              } else {
                _tmpLocalizedName = _cursor.getString(_cursorIndexOfLocalizedName_1);
              }
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfEnglishName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfEnglishName);
              }
              final int _tmpLevel;
              // level is read with getInt, so a NULL level would give 0. The inserts always write
              // it when the area exists.
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              final String _tmpLocalizedType;
              if (_cursor.isNull(_cursorIndexOfLocalizedType)) {
                _tmpLocalizedType = null;
              } else {
                _tmpLocalizedType = _cursor.getString(_cursorIndexOfLocalizedType);
              }
              final String _tmpEnglishType;
              if (_cursor.isNull(_cursorIndexOfEnglishType)) {
                _tmpEnglishType = null;
              } else {
                _tmpEnglishType = _cursor.getString(_cursorIndexOfEnglishType);
              }
              final String _tmpCountryID;
              if (_cursor.isNull(_cursorIndexOfCountryID)) {
                _tmpCountryID = null;
              } else {
                _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
              }
              _tmpAdministrativeArea = new AdministrativeArea(_tmpId_1,_tmpLocalizedName,_tmpName_2,_tmpLevel,_tmpLocalizedType,_tmpEnglishType,_tmpCountryID);
            }
            final CityBean _item;
            // CityBean is built with its no-argument constructor. version, type, rank, country and
            // administrative area are set through setters, while key and localizedName are written
            // to fields, mirroring how the insert adapters read them.
            _item = new CityBean();
            final int _tmpVersion;
            // version is read with getInt, so a value written as a long outside the int range
            // would not come back unchanged.
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            _item.setRank(_tmpRank);
            if (_cursor.isNull(_cursorIndexOfLocalizedName)) {
              _item.localizedName = null;
            } else {
              _item.localizedName = _cursor.getString(_cursorIndexOfLocalizedName);
            }
            // The nested beans are set last, after being rebuilt from this same cursor row, so
            // each CityBean gets its own country and area objects.
            _item.setCountry(_tmpCountry);
            _item.setAdministrativeArea(_tmpAdministrativeArea);
            _result.add(_item);
          }
          // Returned to RxRoom, which emits it on the Flowable. Exceptions thrown above reach
          // subscribers as errors.
          return _result;
        } finally {
          // Closing in finally frees the cursor on every run, including runs where a column lookup
          // or a read throws.
          _cursor.close();
        }
      }

      // Returns the pooled query object only when the Callable is garbage collected. Releasing it
      // after one run would break later refreshes, which rebind and reuse the same object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flowable of Citys rows whose locationKey equals the given key. It refreshes after
  // each write to Citys, even writes to other keys, which then re-emit an unchanged list.
  @Override
  public Flowable<List<CityBean>> queryCitysByLocationKey(final String locationKey) {
    final String _sql = "SELECT * FROM Citys WHERE locationKey = ? ";
    // The pooled query holds one argument, matching the single placeholder. The key is bound once
    // here, so every refresh filters on the same key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL. locationKey = NULL is never true in SQL, so the Flowable then always
    // emits an empty list.
    if (locationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationKey);
    }
    // Watches only Citys, like queryCitys. Changes to tab_locations never refresh this Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"Citys"}, new Callable<List<CityBean>>() {
      @Override
      public List<CityBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups and row mapping repeat queryCitys exactly. A change to Citys
          // columns has to be made in both queries as well as in both insert adapters.
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedName");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfCountryLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "country__localizedName");
          final int _cursorIndexOfCountryEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_englishName");
          final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfTimeZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfGmtOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "country_gmtOffset");
          final int _cursorIndexOfDaylightSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "country_isDaylightSaving");
          final int _cursorIndexOfNextOffsetChange = CursorUtil.getColumnIndexOrThrow(_cursor, "country_nextOffsetChange");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_longitude");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_id");
          final int _cursorIndexOfLocalizedName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "admin__localizedName");
          final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_englishName");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_level");
          final int _cursorIndexOfLocalizedType = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_localizedType");
          final int _cursorIndexOfEnglishType = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_englishType");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_countryID");
          final List<CityBean> _result = new ArrayList<CityBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CountryBean _tmpCountry;
            // A country whose ten columns are all NULL becomes null, as in queryCitys.
            if ((_cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCountryLocalizedName) && _cursor.isNull(_cursorIndexOfCountryEnglishName) && _cursor.isNull(_cursorIndexOfTimeZoneCode) && _cursor.isNull(_cursorIndexOfTimeZoneName) && _cursor.isNull(_cursorIndexOfGmtOffset) && _cursor.isNull(_cursorIndexOfDaylightSaving) && _cursor.isNull(_cursorIndexOfNextOffsetChange) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
              _tmpCountry = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfCountryId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfCountryId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfCountryLocalizedName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfCountryLocalizedName);
              }
              final String _tmpEnglishName;
              if (_cursor.isNull(_cursorIndexOfCountryEnglishName)) {
                _tmpEnglishName = null;
              } else {
                _tmpEnglishName = _cursor.getString(_cursorIndexOfCountryEnglishName);
              }
              final TimeZoneBean _tmpTimeZone;
              if ((_cursor.isNull(_cursorIndexOfTimeZoneCode) && _cursor.isNull(_cursorIndexOfTimeZoneName) && _cursor.isNull(_cursorIndexOfGmtOffset) && _cursor.isNull(_cursorIndexOfDaylightSaving) && _cursor.isNull(_cursorIndexOfNextOffsetChange))) {
                _tmpTimeZone = null;
              } else {
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfTimeZoneCode)) {
                  _tmpCode = null;
                } else {
                  _tmpCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
                }
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfTimeZoneName);
                }
                final float _tmpGmtOffset;
                _tmpGmtOffset = _cursor.getFloat(_cursorIndexOfGmtOffset);
                final boolean _tmpIsDaylightSaving;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDaylightSaving);
                _tmpIsDaylightSaving = _tmp != 0;
                final String _tmpNextOffsetChange;
                if (_cursor.isNull(_cursorIndexOfNextOffsetChange)) {
                  _tmpNextOffsetChange = null;
                } else {
                  _tmpNextOffsetChange = _cursor.getString(_cursorIndexOfNextOffsetChange);
                }
                _tmpTimeZone = new TimeZoneBean(_tmpCode,_tmpName_1,_tmpGmtOffset,_tmpIsDaylightSaving,_tmpNextOffsetChange);
              }
              final GeoPositionBean _tmpGeoPosition;
              // A geo position with one coordinate set gets 0.0 for the other, as in queryCitys.
              if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpGeoPosition = null;
              } else {
                _tmpGeoPosition = new GeoPositionBean();
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _tmpGeoPosition.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpGeoPosition.setLongitude(_tmpLongitude);
              }
              _tmpCountry = new CountryBean(_tmpId,_tmpName,_tmpEnglishName,_tmpTimeZone,_tmpGeoPosition);
            }
            final AdministrativeArea _tmpAdministrativeArea;
            if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLocalizedName_1) && _cursor.isNull(_cursorIndexOfEnglishName) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfLocalizedType) && _cursor.isNull(_cursorIndexOfEnglishType) && _cursor.isNull(_cursorIndexOfCountryID))) {
              _tmpAdministrativeArea = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpLocalizedName;
              if (_cursor.isNull(_cursorIndexOfLocalizedName_1)) {
                _tmpLocalizedName = null;
              } else {
                _tmpLocalizedName = _cursor.getString(_cursorIndexOfLocalizedName_1);
              }
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfEnglishName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfEnglishName);
              }
              final int _tmpLevel;
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              final String _tmpLocalizedType;
              if (_cursor.isNull(_cursorIndexOfLocalizedType)) {
                _tmpLocalizedType = null;
              } else {
                _tmpLocalizedType = _cursor.getString(_cursorIndexOfLocalizedType);
              }
              final String _tmpEnglishType;
              if (_cursor.isNull(_cursorIndexOfEnglishType)) {
                _tmpEnglishType = null;
              } else {
                _tmpEnglishType = _cursor.getString(_cursorIndexOfEnglishType);
              }
              final String _tmpCountryID;
              if (_cursor.isNull(_cursorIndexOfCountryID)) {
                _tmpCountryID = null;
              } else {
                _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
              }
              _tmpAdministrativeArea = new AdministrativeArea(_tmpId_1,_tmpLocalizedName,_tmpName_2,_tmpLevel,_tmpLocalizedType,_tmpEnglishType,_tmpCountryID);
            }
            final CityBean _item;
            // The bean is filled the same way as in queryCitys. With a non-null key there is
            // typically one match, but every matching row is returned as its own bean.
            _item = new CityBean();
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _item.key = null;
            } else {
              _item.key = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            _item.setRank(_tmpRank);
            if (_cursor.isNull(_cursorIndexOfLocalizedName)) {
              _item.localizedName = null;
            } else {
              _item.localizedName = _cursor.getString(_cursorIndexOfLocalizedName);
            }
            _item.setCountry(_tmpCountry);
            _item.setAdministrativeArea(_tmpAdministrativeArea);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the pooled query with its bound key alive until the Callable is collected, so
      // refreshes can rebind nothing and run again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flowable of tab_locations rows matching both key and language. Either argument being
  // null binds NULL, so the list is always empty. For example, ("k", null) never matches any row.
  @Override
  protected Flowable<List<LocationBean>> queryLocationsByKey(final String locationKey,
      final String language) {
    final String _sql = "SELECT * FROM tab_locations WHERE locationKey = ? AND language = ?";
    // The pooled query holds two arguments. locationKey goes to index 1 and language to index 2,
    // matching the placeholder order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationKey);
    }
    // The index is set explicitly to 2 so the language binds to the second placeholder whatever
    // happened with the key.
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Watches only tab_locations. A write there for any key or language makes this Flowable query
    // and emit again.
    return RxRoom.createFlowable(__db, false, new String[]{"tab_locations"}, new Callable<List<LocationBean>>() {
      @Override
      public List<LocationBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up all 37 tab_locations columns by name. The country columns share their names
          // with Citys, while the administrative area uses the prefix adminis_ and the location's
          // own time zone and geo position use timezone_ and geo_.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetails");
          final int _cursorIndexOfGeoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "geoKey");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedName");
          final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName");
          final int _cursorIndexOfPrimaryPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPostalCode");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlias");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfLocalizedName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "region_localizedName");
          final int _cursorIndexOfEnglishName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "region_englishName");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfCountryLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "country__localizedName");
          final int _cursorIndexOfCountryEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_englishName");
          final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfTimeZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfGmtOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "country_gmtOffset");
          final int _cursorIndexOfDaylightSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "country_isDaylightSaving");
          final int _cursorIndexOfNextOffsetChange = CursorUtil.getColumnIndexOrThrow(_cursor, "country_nextOffsetChange");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_longitude");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_id");
          final int _cursorIndexOfLocalizedName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis__localizedName");
          final int _cursorIndexOfEnglishName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_englishName");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_level");
          final int _cursorIndexOfLocalizedType = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_localizedType");
          final int _cursorIndexOfEnglishType = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_englishType");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_countryID");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_name");
          final int _cursorIndexOfGmtOffset_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_gmtOffset");
          final int _cursorIndexOfDaylightSaving_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_isDaylightSaving");
          final int _cursorIndexOfNextOffsetChange_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_nextOffsetChange");
          final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_latitude");
          final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_longitude");
          // Sized from the row count. A key and language with no stored row produce an empty list.
          final List<LocationBean> _result = new ArrayList<LocationBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RegionBean _tmpRegion;
            // The region becomes null when its three string columns are NULL. This includes a
            // region that was written with all three strings null.
            if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLocalizedName_1) && _cursor.isNull(_cursorIndexOfEnglishName_1))) {
              _tmpRegion = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpLocalizedName;
              if (_cursor.isNull(_cursorIndexOfLocalizedName_1)) {
                _tmpLocalizedName = null;
              } else {
                _tmpLocalizedName = _cursor.getString(_cursorIndexOfLocalizedName_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfEnglishName_1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfEnglishName_1);
              }
              _tmpRegion = new RegionBean(_tmpId,_tmpLocalizedName,_tmpName);
            }
            final CountryBean _tmpCountry;
            // The country here is rebuilt with the same ten-column all-NULL rule as in the Citys
            // queries, using the same column names.
            if ((_cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCountryLocalizedName) && _cursor.isNull(_cursorIndexOfCountryEnglishName) && _cursor.isNull(_cursorIndexOfTimeZoneCode) && _cursor.isNull(_cursorIndexOfTimeZoneName) && _cursor.isNull(_cursorIndexOfGmtOffset) && _cursor.isNull(_cursorIndexOfDaylightSaving) && _cursor.isNull(_cursorIndexOfNextOffsetChange) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
              _tmpCountry = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfCountryId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfCountryId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCountryLocalizedName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCountryLocalizedName);
              }
              final String _tmpEnglishName;
              if (_cursor.isNull(_cursorIndexOfCountryEnglishName)) {
                _tmpEnglishName = null;
              } else {
                _tmpEnglishName = _cursor.getString(_cursorIndexOfCountryEnglishName);
              }
              final TimeZoneBean _tmpTimeZone;
              if ((_cursor.isNull(_cursorIndexOfTimeZoneCode) && _cursor.isNull(_cursorIndexOfTimeZoneName) && _cursor.isNull(_cursorIndexOfGmtOffset) && _cursor.isNull(_cursorIndexOfDaylightSaving) && _cursor.isNull(_cursorIndexOfNextOffsetChange))) {
                _tmpTimeZone = null;
              } else {
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfTimeZoneCode)) {
                  _tmpCode = null;
                } else {
                  _tmpCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
                }
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfTimeZoneName);
                }
                final float _tmpGmtOffset;
                // The country time zone offset is read as a float here too.
                _tmpGmtOffset = _cursor.getFloat(_cursorIndexOfGmtOffset);
                final boolean _tmpIsDaylightSaving;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDaylightSaving);
                _tmpIsDaylightSaving = _tmp != 0;
                final String _tmpNextOffsetChange;
                if (_cursor.isNull(_cursorIndexOfNextOffsetChange)) {
                  _tmpNextOffsetChange = null;
                } else {
                  _tmpNextOffsetChange = _cursor.getString(_cursorIndexOfNextOffsetChange);
                }
                _tmpTimeZone = new TimeZoneBean(_tmpCode,_tmpName_2,_tmpGmtOffset,_tmpIsDaylightSaving,_tmpNextOffsetChange);
              }
              final GeoPositionBean _tmpGeoPosition;
              if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpGeoPosition = null;
              } else {
                _tmpGeoPosition = new GeoPositionBean();
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _tmpGeoPosition.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpGeoPosition.setLongitude(_tmpLongitude);
              }
              _tmpCountry = new CountryBean(_tmpId_1,_tmpName_1,_tmpEnglishName,_tmpTimeZone,_tmpGeoPosition);
            }
            final AdministrativeArea _tmpAdministrativeArea;
            // The administrative area comes from the adminis_ columns. Level is always written for
            // a present area, so such an area is never rebuilt as null.
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfLocalizedName_2) && _cursor.isNull(_cursorIndexOfEnglishName_2) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfLocalizedType) && _cursor.isNull(_cursorIndexOfEnglishType) && _cursor.isNull(_cursorIndexOfCountryID))) {
              _tmpAdministrativeArea = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpLocalizedName_1;
              if (_cursor.isNull(_cursorIndexOfLocalizedName_2)) {
                _tmpLocalizedName_1 = null;
              } else {
                _tmpLocalizedName_1 = _cursor.getString(_cursorIndexOfLocalizedName_2);
              }
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfEnglishName_2)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfEnglishName_2);
              }
              final int _tmpLevel;
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              final String _tmpLocalizedType;
              if (_cursor.isNull(_cursorIndexOfLocalizedType)) {
                _tmpLocalizedType = null;
              } else {
                _tmpLocalizedType = _cursor.getString(_cursorIndexOfLocalizedType);
              }
              final String _tmpEnglishType;
              if (_cursor.isNull(_cursorIndexOfEnglishType)) {
                _tmpEnglishType = null;
              } else {
                _tmpEnglishType = _cursor.getString(_cursorIndexOfEnglishType);
              }
              final String _tmpCountryID;
              if (_cursor.isNull(_cursorIndexOfCountryID)) {
                _tmpCountryID = null;
              } else {
                _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
              }
              _tmpAdministrativeArea = new AdministrativeArea(_tmpId_2,_tmpLocalizedName_1,_tmpName_3,_tmpLevel,_tmpLocalizedType,_tmpEnglishType,_tmpCountryID);
            }
            final TimeZoneBean _tmpTimeZone_1;
            // The location's own time zone is rebuilt from the timezone_ columns, independently of
            // the country's time zone. One can be null while the other is present.
            if ((_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfGmtOffset_1) && _cursor.isNull(_cursorIndexOfDaylightSaving_1) && _cursor.isNull(_cursorIndexOfNextOffsetChange_1))) {
              _tmpTimeZone_1 = null;
            } else {
              final String _tmpCode_1;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode_1 = null;
              } else {
                _tmpCode_1 = _cursor.getString(_cursorIndexOfCode);
              }
              final String _tmpName_4;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName_4 = null;
              } else {
                _tmpName_4 = _cursor.getString(_cursorIndexOfName);
              }
              final float _tmpGmtOffset_1;
              // The location time zone offset is also read as a float, though it was bound as a
              // double.
              _tmpGmtOffset_1 = _cursor.getFloat(_cursorIndexOfGmtOffset_1);
              final boolean _tmpIsDaylightSaving_1;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfDaylightSaving_1);
              _tmpIsDaylightSaving_1 = _tmp_1 != 0;
              final String _tmpNextOffsetChange_1;
              if (_cursor.isNull(_cursorIndexOfNextOffsetChange_1)) {
                _tmpNextOffsetChange_1 = null;
              } else {
                _tmpNextOffsetChange_1 = _cursor.getString(_cursorIndexOfNextOffsetChange_1);
              }
              _tmpTimeZone_1 = new TimeZoneBean(_tmpCode_1,_tmpName_4,_tmpGmtOffset_1,_tmpIsDaylightSaving_1,_tmpNextOffsetChange_1);
            }
            final GeoPositionBean _tmpGeoPosition_1;
            // The location geo position uses the same rule as the country's: null only if both
            // geo_ columns are NULL, otherwise a missing coordinate reads as 0.0.
            if (_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1)) {
              _tmpGeoPosition_1 = null;
            } else {
              _tmpGeoPosition_1 = new GeoPositionBean();
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
              _tmpGeoPosition_1.setLatitude(_tmpLatitude_1);
              final double _tmpLongitude_1;
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
              _tmpGeoPosition_1.setLongitude(_tmpLongitude_1);
            }
            final LocationBean _item;
            // LocationBean is filled entirely through setters, in the same field order the insert
            // adapter binds.
            _item = new LocationBean();
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            _item.setKey(_tmpKey);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final boolean _tmpDetails;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDetails);
            // isDetails is any non-zero value, so the 1 written by insertLocation reads back as
            // true.
            _tmpDetails = _tmp_2 != 0;
            _item.setDetails(_tmpDetails);
            final String _tmpGeoKey;
            if (_cursor.isNull(_cursorIndexOfGeoKey)) {
              _tmpGeoKey = null;
            } else {
              _tmpGeoKey = _cursor.getString(_cursorIndexOfGeoKey);
            }
            _item.setGeoKey(_tmpGeoKey);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            // rank is read with getInt; a NULL rank would read as 0.
            _item.setRank(_tmpRank);
            final String _tmpLocalizedName_2;
            if (_cursor.isNull(_cursorIndexOfLocalizedName)) {
              _tmpLocalizedName_2 = null;
            } else {
              _tmpLocalizedName_2 = _cursor.getString(_cursorIndexOfLocalizedName);
            }
            _item.setLocalizedName(_tmpLocalizedName_2);
            final String _tmpEnglishName;
            if (_cursor.isNull(_cursorIndexOfEnglishName)) {
              _tmpEnglishName = null;
            } else {
              _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
            }
            _item.setEnglishName(_tmpEnglishName);
            final String _tmpPrimaryPostalCode;
            if (_cursor.isNull(_cursorIndexOfPrimaryPostalCode)) {
              _tmpPrimaryPostalCode = null;
            } else {
              _tmpPrimaryPostalCode = _cursor.getString(_cursorIndexOfPrimaryPostalCode);
            }
            _item.setPrimaryPostalCode(_tmpPrimaryPostalCode);
            final boolean _tmpAlias;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAlias);
            // isAlias follows the same non-zero-means-true rule as isDetails.
            _tmpAlias = _tmp_3 != 0;
            _item.setAlias(_tmpAlias);
            // The five nested beans are attached last, after each has been rebuilt or set to null
            // from this row's columns.
            _item.setRegion(_tmpRegion);
            _item.setCountry(_tmpCountry);
            _item.setAdministrativeArea(_tmpAdministrativeArea);
            _item.setTimeZone(_tmpTimeZone_1);
            _item.setGeoPosition(_tmpGeoPosition_1);
            _result.add(_item);
          }
          // The list is emitted to subscribers. A later write to tab_locations produces a new list
          // rather than changing this one.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Holds the pooled two-argument query until the Callable is collected, because every refresh
      // reuses its bound key and language.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flowable of every tab_locations row, across all keys and languages. It refreshes on
  // each write to tab_locations, including writes from insertLocation.
  @Override
  public Flowable<List<LocationBean>> queryLocationsAll() {
    final String _sql = "SELECT * FROM tab_locations";
    // Uses zero arguments because the SQL has no placeholder. The object is still pooled and
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches tab_locations only. Writes to Citys leave this Flowable quiet.
    return RxRoom.createFlowable(__db, false, new String[]{"tab_locations"}, new Callable<List<LocationBean>>() {
      @Override
      public List<LocationBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same 37 column lookups as queryLocationsByKey. A missing column throws before any
          // row is mapped, and the cursor is still closed.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "locationKey");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetails");
          final int _cursorIndexOfGeoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "geoKey");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedName");
          final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName");
          final int _cursorIndexOfPrimaryPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryPostalCode");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlias");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
          final int _cursorIndexOfLocalizedName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "region_localizedName");
          final int _cursorIndexOfEnglishName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "region_englishName");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfCountryLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "country__localizedName");
          final int _cursorIndexOfCountryEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_englishName");
          final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfTimeZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfGmtOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "country_gmtOffset");
          final int _cursorIndexOfDaylightSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "country_isDaylightSaving");
          final int _cursorIndexOfNextOffsetChange = CursorUtil.getColumnIndexOrThrow(_cursor, "country_nextOffsetChange");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_longitude");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_id");
          final int _cursorIndexOfLocalizedName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis__localizedName");
          final int _cursorIndexOfEnglishName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_englishName");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_level");
          final int _cursorIndexOfLocalizedType = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_localizedType");
          final int _cursorIndexOfEnglishType = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_englishType");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "adminis_countryID");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_name");
          final int _cursorIndexOfGmtOffset_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_gmtOffset");
          final int _cursorIndexOfDaylightSaving_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_isDaylightSaving");
          final int _cursorIndexOfNextOffsetChange_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_nextOffsetChange");
          final int _cursorIndexOfLatitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_latitude");
          final int _cursorIndexOfLongitude_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_longitude");
          // Holds one LocationBean per stored row. An empty table gives an empty list.
          final List<LocationBean> _result = new ArrayList<LocationBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RegionBean _tmpRegion;
            // The region is null when region_id, region_localizedName and region_englishName are
            // all NULL.
            if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLocalizedName_1) && _cursor.isNull(_cursorIndexOfEnglishName_1))) {
              _tmpRegion = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpLocalizedName;
              if (_cursor.isNull(_cursorIndexOfLocalizedName_1)) {
                _tmpLocalizedName = null;
              } else {
                _tmpLocalizedName = _cursor.getString(_cursorIndexOfLocalizedName_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfEnglishName_1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfEnglishName_1);
              }
              _tmpRegion = new RegionBean(_tmpId,_tmpLocalizedName,_tmpName);
            }
            final CountryBean _tmpCountry;
            // The country is null only when all ten country columns are NULL. Otherwise it is
            // built with its time zone and geo position, each of which may be null.
            if ((_cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCountryLocalizedName) && _cursor.isNull(_cursorIndexOfCountryEnglishName) && _cursor.isNull(_cursorIndexOfTimeZoneCode) && _cursor.isNull(_cursorIndexOfTimeZoneName) && _cursor.isNull(_cursorIndexOfGmtOffset) && _cursor.isNull(_cursorIndexOfDaylightSaving) && _cursor.isNull(_cursorIndexOfNextOffsetChange) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
              _tmpCountry = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfCountryId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfCountryId);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCountryLocalizedName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCountryLocalizedName);
              }
              final String _tmpEnglishName;
              if (_cursor.isNull(_cursorIndexOfCountryEnglishName)) {
                _tmpEnglishName = null;
              } else {
                _tmpEnglishName = _cursor.getString(_cursorIndexOfCountryEnglishName);
              }
              final TimeZoneBean _tmpTimeZone;
              if ((_cursor.isNull(_cursorIndexOfTimeZoneCode) && _cursor.isNull(_cursorIndexOfTimeZoneName) && _cursor.isNull(_cursorIndexOfGmtOffset) && _cursor.isNull(_cursorIndexOfDaylightSaving) && _cursor.isNull(_cursorIndexOfNextOffsetChange))) {
                _tmpTimeZone = null;
              } else {
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfTimeZoneCode)) {
                  _tmpCode = null;
                } else {
                  _tmpCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
                }
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfTimeZoneName)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfTimeZoneName);
                }
                final float _tmpGmtOffset;
                _tmpGmtOffset = _cursor.getFloat(_cursorIndexOfGmtOffset);
                final boolean _tmpIsDaylightSaving;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDaylightSaving);
                _tmpIsDaylightSaving = _tmp != 0;
                final String _tmpNextOffsetChange;
                if (_cursor.isNull(_cursorIndexOfNextOffsetChange)) {
                  _tmpNextOffsetChange = null;
                } else {
                  _tmpNextOffsetChange = _cursor.getString(_cursorIndexOfNextOffsetChange);
                }
                _tmpTimeZone = new TimeZoneBean(_tmpCode,_tmpName_2,_tmpGmtOffset,_tmpIsDaylightSaving,_tmpNextOffsetChange);
              }
              final GeoPositionBean _tmpGeoPosition;
              if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpGeoPosition = null;
              } else {
                _tmpGeoPosition = new GeoPositionBean();
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _tmpGeoPosition.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpGeoPosition.setLongitude(_tmpLongitude);
              }
              _tmpCountry = new CountryBean(_tmpId_1,_tmpName_1,_tmpEnglishName,_tmpTimeZone,_tmpGeoPosition);
            }
            final AdministrativeArea _tmpAdministrativeArea;
            // The administrative area is null only when all seven adminis_ columns are NULL.
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfLocalizedName_2) && _cursor.isNull(_cursorIndexOfEnglishName_2) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfLocalizedType) && _cursor.isNull(_cursorIndexOfEnglishType) && _cursor.isNull(_cursorIndexOfCountryID))) {
              _tmpAdministrativeArea = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpLocalizedName_1;
              if (_cursor.isNull(_cursorIndexOfLocalizedName_2)) {
                _tmpLocalizedName_1 = null;
              } else {
                _tmpLocalizedName_1 = _cursor.getString(_cursorIndexOfLocalizedName_2);
              }
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfEnglishName_2)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfEnglishName_2);
              }
              final int _tmpLevel;
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              final String _tmpLocalizedType;
              if (_cursor.isNull(_cursorIndexOfLocalizedType)) {
                _tmpLocalizedType = null;
              } else {
                _tmpLocalizedType = _cursor.getString(_cursorIndexOfLocalizedType);
              }
              final String _tmpEnglishType;
              if (_cursor.isNull(_cursorIndexOfEnglishType)) {
                _tmpEnglishType = null;
              } else {
                _tmpEnglishType = _cursor.getString(_cursorIndexOfEnglishType);
              }
              final String _tmpCountryID;
              if (_cursor.isNull(_cursorIndexOfCountryID)) {
                _tmpCountryID = null;
              } else {
                _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
              }
              _tmpAdministrativeArea = new AdministrativeArea(_tmpId_2,_tmpLocalizedName_1,_tmpName_3,_tmpLevel,_tmpLocalizedType,_tmpEnglishType,_tmpCountryID);
            }
            final TimeZoneBean _tmpTimeZone_1;
            // The location time zone is null only when all five timezone_ columns are NULL. The
            // daylight flag written by insertLocation makes that happen only for a time zone that
            // was null when stored.
            if ((_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfGmtOffset_1) && _cursor.isNull(_cursorIndexOfDaylightSaving_1) && _cursor.isNull(_cursorIndexOfNextOffsetChange_1))) {
              _tmpTimeZone_1 = null;
            } else {
              final String _tmpCode_1;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode_1 = null;
              } else {
                _tmpCode_1 = _cursor.getString(_cursorIndexOfCode);
              }
              final String _tmpName_4;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName_4 = null;
              } else {
                _tmpName_4 = _cursor.getString(_cursorIndexOfName);
              }
              final float _tmpGmtOffset_1;
              _tmpGmtOffset_1 = _cursor.getFloat(_cursorIndexOfGmtOffset_1);
              final boolean _tmpIsDaylightSaving_1;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfDaylightSaving_1);
              _tmpIsDaylightSaving_1 = _tmp_1 != 0;
              final String _tmpNextOffsetChange_1;
              if (_cursor.isNull(_cursorIndexOfNextOffsetChange_1)) {
                _tmpNextOffsetChange_1 = null;
              } else {
                _tmpNextOffsetChange_1 = _cursor.getString(_cursorIndexOfNextOffsetChange_1);
              }
              _tmpTimeZone_1 = new TimeZoneBean(_tmpCode_1,_tmpName_4,_tmpGmtOffset_1,_tmpIsDaylightSaving_1,_tmpNextOffsetChange_1);
            }
            final GeoPositionBean _tmpGeoPosition_1;
            // If only one geo_ coordinate is set, the other comes back as 0.0.
            if (_cursor.isNull(_cursorIndexOfLatitude_1) && _cursor.isNull(_cursorIndexOfLongitude_1)) {
              _tmpGeoPosition_1 = null;
            } else {
              _tmpGeoPosition_1 = new GeoPositionBean();
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfLatitude_1);
              _tmpGeoPosition_1.setLatitude(_tmpLatitude_1);
              final double _tmpLongitude_1;
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfLongitude_1);
              _tmpGeoPosition_1.setLongitude(_tmpLongitude_1);
            }
            final LocationBean _item;
            // Filled through the same setters and in the same order as in queryLocationsByKey. A
            // mapping change there must be made here too.
            _item = new LocationBean();
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            _item.setKey(_tmpKey);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final boolean _tmpDetails;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDetails);
            _tmpDetails = _tmp_2 != 0;
            _item.setDetails(_tmpDetails);
            final String _tmpGeoKey;
            if (_cursor.isNull(_cursorIndexOfGeoKey)) {
              _tmpGeoKey = null;
            } else {
              _tmpGeoKey = _cursor.getString(_cursorIndexOfGeoKey);
            }
            _item.setGeoKey(_tmpGeoKey);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            _item.setRank(_tmpRank);
            final String _tmpLocalizedName_2;
            if (_cursor.isNull(_cursorIndexOfLocalizedName)) {
              _tmpLocalizedName_2 = null;
            } else {
              _tmpLocalizedName_2 = _cursor.getString(_cursorIndexOfLocalizedName);
            }
            _item.setLocalizedName(_tmpLocalizedName_2);
            final String _tmpEnglishName;
            if (_cursor.isNull(_cursorIndexOfEnglishName)) {
              _tmpEnglishName = null;
            } else {
              _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
            }
            _item.setEnglishName(_tmpEnglishName);
            final String _tmpPrimaryPostalCode;
            if (_cursor.isNull(_cursorIndexOfPrimaryPostalCode)) {
              _tmpPrimaryPostalCode = null;
            } else {
              _tmpPrimaryPostalCode = _cursor.getString(_cursorIndexOfPrimaryPostalCode);
            }
            _item.setPrimaryPostalCode(_tmpPrimaryPostalCode);
            final boolean _tmpAlias;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAlias);
            _tmpAlias = _tmp_3 != 0;
            _item.setAlias(_tmpAlias);
            _item.setRegion(_tmpRegion);
            _item.setCountry(_tmpCountry);
            _item.setAdministrativeArea(_tmpAdministrativeArea);
            _item.setTimeZone(_tmpTimeZone_1);
            _item.setGeoPosition(_tmpGeoPosition_1);
            _result.add(_item);
          }
          // Emitted as a fresh list on each refresh.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object only when the Callable is garbage collected, keeping it
      // usable for every refresh until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column here is bound and read directly as a string, number
  // or 1/0 flag, so no type converters are used.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
