/*
 * Implements the Room database declared by WeatherDb. It describes a version-2 schema with two
 * tables, Citys and tab_locations, and builds the SQLite open helper whose callbacks create, drop,
 * open and validate that schema. RoomOpenHelper runs these callbacks when the file is opened,
 * choosing to create, migrate or validate from the stored version and identity hash. After
 * opening, the invalidation tracker watches both tables. clearAllTables empties them in one
 * transaction, and weatherDao lazily builds a single WeatherApiDao_Impl bound to this database.
 */
package com.weather.live.domain;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeatherDb_Impl extends WeatherDb {
  // Lazily created DAO cache. It is volatile so that another thread reading it in weatherDao sees
  // a fully constructed object, not a half-built one.
  private volatile WeatherApiDao _weatherApiDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version to decide between onCreate and a migration. The two hash strings
    // passed after the delegate are checked against room_master_table to detect a schema that
    // differs from this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Citys has a single-column primary key on locationKey, so inserting a second row with the
        // same key conflicts. The flattened country_ and admin_ columns are nullable, while
        // version, rank and localizedName are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Citys` (`version` INTEGER NOT NULL, `locationKey` TEXT NOT NULL, `type` TEXT, `rank` INTEGER NOT NULL, `localizedName` TEXT NOT NULL, `country_id` TEXT, `country__localizedName` TEXT, `country_englishName` TEXT, `country_code` TEXT, `country_name` TEXT, `country_gmtOffset` REAL, `country_isDaylightSaving` INTEGER, `country_nextOffsetChange` TEXT, `country_latitude` REAL, `country_longitude` REAL, `admin_id` TEXT, `admin__localizedName` TEXT, `admin_englishName` TEXT, `admin_level` INTEGER, `admin_localizedType` TEXT, `admin_englishType` TEXT, `admin_countryID` TEXT, PRIMARY KEY(`locationKey`))");
        // The composite key (locationKey, language, isDetails) lets one location be stored several
        // times. For example, key "X" in language "en" with isDetails 0 and again with isDetails 1
        // gives two distinct rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_locations` (`locationKey` TEXT NOT NULL, `language` TEXT NOT NULL, `isDetails` INTEGER NOT NULL, `geoKey` TEXT, `type` TEXT, `rank` INTEGER NOT NULL, `localizedName` TEXT, `englishName` TEXT, `primaryPostalCode` TEXT, `isAlias` INTEGER NOT NULL, `region_id` TEXT, `region_localizedName` TEXT, `region_englishName` TEXT, `country_id` TEXT, `country__localizedName` TEXT, `country_englishName` TEXT, `country_code` TEXT, `country_name` TEXT, `country_gmtOffset` REAL, `country_isDaylightSaving` INTEGER, `country_nextOffsetChange` TEXT, `country_latitude` REAL, `country_longitude` REAL, `adminis_id` TEXT, `adminis__localizedName` TEXT, `adminis_englishName` TEXT, `adminis_level` INTEGER, `adminis_localizedType` TEXT, `adminis_englishType` TEXT, `adminis_countryID` TEXT, `timezone_code` TEXT, `timezone_name` TEXT, `timezone_gmtOffset` REAL, `timezone_isDaylightSaving` INTEGER, `timezone_nextOffsetChange` TEXT, `geo_latitude` REAL, `geo_longitude` REAL, PRIMARY KEY(`locationKey`, `language`, `isDetails`))");
        // room_master_table always holds one row, with id 42. Its identity hash is what Room reads
        // on later opens to confirm the schema still matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '76c602247c133a514bfde72a398c59dc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables, leaving room_master_table in place. Registered
        // callbacks are then told that the data was wiped.
        _db.execSQL("DROP TABLE IF EXISTS `Citys`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_locations`");
        // mCallbacks may be null when no callbacks were added to the builder, so each loop here is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before user callbacks run. That
        // way both can already issue queries through this database.
        mDatabase = _db;
        // Sets up the tracking triggers and state that the InvalidationTracker built in
        // createInvalidationTracker relies on.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step. It removes full-text-search sync triggers so that
        // migrations can alter tables without firing them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity 22 equals the Citys column count. Each Column holds the name, SQL
        // type, NOT NULL flag and primary-key position, where 0 means the column is not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsCitys = new HashMap<String, TableInfo.Column>(22);
        _columnsCitys.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("locationKey", new TableInfo.Column("locationKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("localizedName", new TableInfo.Column("localizedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country_id", new TableInfo.Column("country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country__localizedName", new TableInfo.Column("country__localizedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country_englishName", new TableInfo.Column("country_englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country_gmtOffset", new TableInfo.Column("country_gmtOffset", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country_isDaylightSaving", new TableInfo.Column("country_isDaylightSaving", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country_nextOffsetChange", new TableInfo.Column("country_nextOffsetChange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country_latitude", new TableInfo.Column("country_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("country_longitude", new TableInfo.Column("country_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("admin_id", new TableInfo.Column("admin_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("admin__localizedName", new TableInfo.Column("admin__localizedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("admin_englishName", new TableInfo.Column("admin_englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("admin_level", new TableInfo.Column("admin_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("admin_localizedType", new TableInfo.Column("admin_localizedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("admin_englishType", new TableInfo.Column("admin_englishType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCitys.put("admin_countryID", new TableInfo.Column("admin_countryID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Citys declares no foreign keys and no indices. The expected sets are empty, so any index
        // or foreign key found on disk makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCitys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCitys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCitys = new TableInfo("Citys", _columnsCitys, _foreignKeysCitys, _indicesCitys);
        // Reads the actual table layout from the open database. If the table is missing, the
        // result cannot equal the expected info, and validation fails.
        final TableInfo _existingCitys = TableInfo.read(_db, "Citys");
        // Returns on the first mismatching table. If Citys differs, tab_locations is never
        // checked, and the message shows only the Citys expected and found layouts.
        if (!_infoCitys.equals(_existingCitys)) {
          return new RoomOpenHelper.ValidationResult(false, "Citys(com.service.weather.api.locations.CityBean).\n"
                  + " Expected:\n" + _infoCitys + "\n"
                  + " Found:\n" + _existingCitys);
        }
        // Capacity 37 equals the tab_locations column count. The primary-key positions 1, 2 and 3
        // on locationKey, language and isDetails must match the PRIMARY KEY order used in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTabLocations = new HashMap<String, TableInfo.Column>(37);
        _columnsTabLocations.put("locationKey", new TableInfo.Column("locationKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("language", new TableInfo.Column("language", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("isDetails", new TableInfo.Column("isDetails", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("geoKey", new TableInfo.Column("geoKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("localizedName", new TableInfo.Column("localizedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("englishName", new TableInfo.Column("englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("primaryPostalCode", new TableInfo.Column("primaryPostalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("isAlias", new TableInfo.Column("isAlias", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("region_id", new TableInfo.Column("region_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("region_localizedName", new TableInfo.Column("region_localizedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("region_englishName", new TableInfo.Column("region_englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country_id", new TableInfo.Column("country_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country__localizedName", new TableInfo.Column("country__localizedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country_englishName", new TableInfo.Column("country_englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country_gmtOffset", new TableInfo.Column("country_gmtOffset", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country_isDaylightSaving", new TableInfo.Column("country_isDaylightSaving", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country_nextOffsetChange", new TableInfo.Column("country_nextOffsetChange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country_latitude", new TableInfo.Column("country_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("country_longitude", new TableInfo.Column("country_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("adminis_id", new TableInfo.Column("adminis_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("adminis__localizedName", new TableInfo.Column("adminis__localizedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("adminis_englishName", new TableInfo.Column("adminis_englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("adminis_level", new TableInfo.Column("adminis_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("adminis_localizedType", new TableInfo.Column("adminis_localizedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("adminis_englishType", new TableInfo.Column("adminis_englishType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("adminis_countryID", new TableInfo.Column("adminis_countryID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("timezone_code", new TableInfo.Column("timezone_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("timezone_name", new TableInfo.Column("timezone_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("timezone_gmtOffset", new TableInfo.Column("timezone_gmtOffset", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("timezone_isDaylightSaving", new TableInfo.Column("timezone_isDaylightSaving", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("timezone_nextOffsetChange", new TableInfo.Column("timezone_nextOffsetChange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("geo_latitude", new TableInfo.Column("geo_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabLocations.put("geo_longitude", new TableInfo.Column("geo_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabLocations = new TableInfo("tab_locations", _columnsTabLocations, _foreignKeysTabLocations, _indicesTabLocations);
        final TableInfo _existingTabLocations = TableInfo.read(_db, "tab_locations");
        // Same check as for Citys. A false result makes RoomOpenHelper refuse to open the
        // database, with this message.
        if (!_infoTabLocations.equals(_existingTabLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_locations(com.service.weather.api.locations.LocationBean).\n"
                  + " Expected:\n" + _infoTabLocations + "\n"
                  + " Found:\n" + _existingTabLocations);
        }
        // Both tables match exactly, so the database is accepted as valid.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "76c602247c133a514bfde72a398c59dc", "f1981f583380aef56316d61e531e3004");
    // A null configuration.name means SupportSQLiteOpenHelper keeps the database in memory instead
    // of in a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The open helper factory comes from the Room builder configuration, so the SQLite
    // implementation can be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker observes
    // only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to Citys or tab_locations notify observers registered for those table names. Any
    // table missing from this list would never trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Citys","tab_locations");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed in the builder,
    // because deleting all rows can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or, if one
      // statement fails, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Citys`");
      _db.execSQL("DELETE FROM `tab_locations`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE throws. It commits only if setTransactionSuccessful
      // was reached, and otherwise rolls back.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file before vacuuming. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If a caller's outer transaction is still open
      // after this nested one ends, the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converter classes its generated code needs, so Room can check that
    // they were supplied through the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WeatherApiDao.class, WeatherApiDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // The set is empty because this database declares no auto-migration specs.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list because no auto-migrations are declared, so Room runs none on its own.
    return Arrays.asList();
  }

  @Override
  public WeatherApiDao weatherDao() {
    // This fast path reads the volatile field without locking once the DAO exists.
    if (_weatherApiDao != null) {
      return _weatherApiDao;
    } else {
      // Double-checked locking: the null test is repeated inside the lock, so two threads racing
      // past the first check still create only one WeatherApiDao_Impl.
      synchronized(this) {
        if(_weatherApiDao == null) {
          _weatherApiDao = new WeatherApiDao_Impl(this);
        }
        return _weatherApiDao;
      }
    }
  }
}
