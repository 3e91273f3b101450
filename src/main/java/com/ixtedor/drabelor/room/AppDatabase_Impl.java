/*
 * Room database implementation for five workout tables: workouts plus their heart-rate samples,
 * locations, events and laps, the latter four each keyed by an autoincrement id and carrying a
 * workout_id text column. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema at version 2, then hands that callback to the helper factory from
 * the DatabaseConfiguration. The invalidation tracker watches the same five tables, and each DAO
 * accessor lazily builds one DAO implementation bound to this database, which all later callers
 * share.
 */
package com.ixtedor.drabelor.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The five DAO fields start null and are each filled at most once by their accessor; volatile
  // lets the unsynchronized first check see a DAO published by another thread.
  private volatile RoomWorkoutDao _roomWorkoutDao;

  private volatile RoomWorkoutEventDao _roomWorkoutEventDao;

  private volatile RoomLapDao _roomLapDao;

  private volatile RoomHeartRateDao _roomHeartRateDao;

  private volatile RoomLocationDao _roomLocationDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's argument 2 is the schema version; the first of the two strings passed after
    // the delegate is the same value written into room_master_table, and RoomOpenHelper compares
    // the stored value against them when opening an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nullability and defaults here must match onValidateSchema exactly: of the 25 columns, 18
        // are NOT NULL and the seven distance, speed, pace and elevation columns default to NULL,
        // with workout_id as the text primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomWorkout` (`workout_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `sync_state` INTEGER NOT NULL, `device_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `duration` REAL NOT NULL, `avg_heart_rate` REAL NOT NULL, `max_heart_rate` INTEGER NOT NULL, `calories_active` REAL NOT NULL, `calories_total` REAL NOT NULL, `ixtedor_points` INTEGER NOT NULL, `zone_one_seconds` REAL NOT NULL, `zone_two_seconds` REAL NOT NULL, `zone_three_seconds` REAL NOT NULL, `zone_four_seconds` REAL NOT NULL, `zone_five_seconds` REAL NOT NULL, `distance` REAL DEFAULT NULL, `max_speed` REAL DEFAULT NULL, `max_pace` REAL DEFAULT NULL, `elevation_min` REAL DEFAULT NULL, `elevation_max` REAL DEFAULT NULL, `elevation_gain` REAL DEFAULT NULL, `elevation_loss` REAL DEFAULT NULL, PRIMARY KEY(`workout_id`))");
        // This and the following child tables declare no foreign key or index on workout_id,
        // matching the empty sets checked in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomHeartRate` (`workout_id` TEXT NOT NULL, `heart_rate` INTEGER NOT NULL, `timestamp` REAL NOT NULL, `heart_rate_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomLocation` (`workout_id` TEXT NOT NULL, `timestamp` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `speed` REAL NOT NULL, `location_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomWorkoutEvent` (`workout_id` TEXT NOT NULL, `timestamp` REAL NOT NULL, `workout_event_type` INTEGER NOT NULL, `workout_event_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoomLap` (`workout_id` TEXT NOT NULL, `lap_type` INTEGER NOT NULL, `number` INTEGER NOT NULL, `duration` REAL NOT NULL, `split_time` REAL NOT NULL, `lap_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The master table keeps a single row under a fixed id; INSERT OR REPLACE overwrites that
        // row instead of adding a second one if creation runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b47efaf595182e93d76785235cf06cf')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the five entity tables and leaves room_master_table in place; afterwards each
        // registered callback is told of the destructive migration, in list order.
        db.execSQL("DROP TABLE IF EXISTS `RoomWorkout`");
        db.execSQL("DROP TABLE IF EXISTS `RoomHeartRate`");
        db.execSQL("DROP TABLE IF EXISTS `RoomLocation`");
        db.execSQL("DROP TABLE IF EXISTS `RoomWorkoutEvent`");
        db.execSQL("DROP TABLE IF EXISTS `RoomLap`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Forwards the creation event to each registered callback; the null check covers a
        // database built without any callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is stored before the invalidation tracker is initialized and before callbacks
        // run, so both see an open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file, returning at the first table that differs. Map capacity equals the column
        // count, 25 here. Each Column takes name, type, not-null flag, primary-key position (0
        // when outside the key, 1 for the single key column) and default text.
        final HashMap<String, TableInfo.Column> _columnsRoomWorkout = new HashMap<String, TableInfo.Column>(25);
        _columnsRoomWorkout.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("sync_state", new TableInfo.Column("sync_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("device_type", new TableInfo.Column("device_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("avg_heart_rate", new TableInfo.Column("avg_heart_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("max_heart_rate", new TableInfo.Column("max_heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("calories_active", new TableInfo.Column("calories_active", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("calories_total", new TableInfo.Column("calories_total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("ixtedor_points", new TableInfo.Column("ixtedor_points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("zone_one_seconds", new TableInfo.Column("zone_one_seconds", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("zone_two_seconds", new TableInfo.Column("zone_two_seconds", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("zone_three_seconds", new TableInfo.Column("zone_three_seconds", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("zone_four_seconds", new TableInfo.Column("zone_four_seconds", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("zone_five_seconds", new TableInfo.Column("zone_five_seconds", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable columns carry the default as the text NULL, matching DEFAULT NULL in the CREATE
        // statement; changing either side alone makes the comparison fail.
        _columnsRoomWorkout.put("distance", new TableInfo.Column("distance", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("max_speed", new TableInfo.Column("max_speed", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("max_pace", new TableInfo.Column("max_pace", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("elevation_min", new TableInfo.Column("elevation_min", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("elevation_max", new TableInfo.Column("elevation_max", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("elevation_gain", new TableInfo.Column("elevation_gain", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkout.put("elevation_loss", new TableInfo.Column("elevation_loss", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the table on disk must have none either; an index
        // added outside this schema would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomWorkout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomWorkout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomWorkout = new TableInfo("RoomWorkout", _columnsRoomWorkout, _foreignKeysRoomWorkout, _indicesRoomWorkout);
        final TableInfo _existingRoomWorkout = TableInfo.read(db, "RoomWorkout");
        // On mismatch the message prints both the expected and found descriptions, the remaining
        // tables are not checked, and the open fails instead of using the file.
        if (!_infoRoomWorkout.equals(_existingRoomWorkout)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomWorkout(com.ixtedor.drabelor.room.RoomWorkout).\n"
                  + " Expected:\n" + _infoRoomWorkout + "\n"
                  + " Found:\n" + _existingRoomWorkout);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomHeartRate = new HashMap<String, TableInfo.Column>(4);
        _columnsRoomHeartRate.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomHeartRate.put("heart_rate", new TableInfo.Column("heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomHeartRate.put("timestamp", new TableInfo.Column("timestamp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here the autoincrement id is the key column at position 1, while workout_id is an
        // ordinary not-null column at position 0.
        _columnsRoomHeartRate.put("heart_rate_id", new TableInfo.Column("heart_rate_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomHeartRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomHeartRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomHeartRate = new TableInfo("RoomHeartRate", _columnsRoomHeartRate, _foreignKeysRoomHeartRate, _indicesRoomHeartRate);
        final TableInfo _existingRoomHeartRate = TableInfo.read(db, "RoomHeartRate");
        if (!_infoRoomHeartRate.equals(_existingRoomHeartRate)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomHeartRate(com.ixtedor.drabelor.room.RoomHeartRate).\n"
                  + " Expected:\n" + _infoRoomHeartRate + "\n"
                  + " Found:\n" + _existingRoomHeartRate);
        }
        // Capacity 7 matches the seven location columns, with location_id as the key.
        final HashMap<String, TableInfo.Column> _columnsRoomLocation = new HashMap<String, TableInfo.Column>(7);
        _columnsRoomLocation.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLocation.put("timestamp", new TableInfo.Column("timestamp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLocation.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLocation.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLocation.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomLocation = new TableInfo("RoomLocation", _columnsRoomLocation, _foreignKeysRoomLocation, _indicesRoomLocation);
        final TableInfo _existingRoomLocation = TableInfo.read(db, "RoomLocation");
        if (!_infoRoomLocation.equals(_existingRoomLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomLocation(com.ixtedor.drabelor.room.RoomLocation).\n"
                  + " Expected:\n" + _infoRoomLocation + "\n"
                  + " Found:\n" + _existingRoomLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomWorkoutEvent = new HashMap<String, TableInfo.Column>(4);
        _columnsRoomWorkoutEvent.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkoutEvent.put("timestamp", new TableInfo.Column("timestamp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkoutEvent.put("workout_event_type", new TableInfo.Column("workout_event_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomWorkoutEvent.put("workout_event_id", new TableInfo.Column("workout_event_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomWorkoutEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomWorkoutEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomWorkoutEvent = new TableInfo("RoomWorkoutEvent", _columnsRoomWorkoutEvent, _foreignKeysRoomWorkoutEvent, _indicesRoomWorkoutEvent);
        final TableInfo _existingRoomWorkoutEvent = TableInfo.read(db, "RoomWorkoutEvent");
        if (!_infoRoomWorkoutEvent.equals(_existingRoomWorkoutEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomWorkoutEvent(com.ixtedor.drabelor.room.RoomWorkoutEvent).\n"
                  + " Expected:\n" + _infoRoomWorkoutEvent + "\n"
                  + " Found:\n" + _existingRoomWorkoutEvent);
        }
        // Last table checked, in the same order the tables were created.
        final HashMap<String, TableInfo.Column> _columnsRoomLap = new HashMap<String, TableInfo.Column>(6);
        _columnsRoomLap.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLap.put("lap_type", new TableInfo.Column("lap_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLap.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLap.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLap.put("split_time", new TableInfo.Column("split_time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomLap.put("lap_id", new TableInfo.Column("lap_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomLap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomLap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomLap = new TableInfo("RoomLap", _columnsRoomLap, _foreignKeysRoomLap, _indicesRoomLap);
        final TableInfo _existingRoomLap = TableInfo.read(db, "RoomLap");
        if (!_infoRoomLap.equals(_existingRoomLap)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomLap(com.ixtedor.drabelor.room.RoomLap).\n"
                  + " Expected:\n" + _infoRoomLap + "\n"
                  + " Found:\n" + _existingRoomLap);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2b47efaf595182e93d76785235cf06cf", "72849d075456dbece9ba17cffd29e3f1");
    // The open helper takes its context and file name from the database configuration and uses the
    // RoomOpenHelper above as its callback; the factory from that configuration decides which
    // helper class is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, only the five named tables are tracked, and a write to any
    // of them notifies that table's observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RoomWorkout","RoomHeartRate","RoomLocation","RoomWorkoutEvent","RoomLap");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running the five deletes in one transaction makes them all-or-nothing: if any statement
      // throws, setTransactionSuccessful is skipped and endTransaction rolls the deletes back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RoomWorkout`");
      _db.execSQL("DELETE FROM `RoomHeartRate`");
      _db.execSQL("DELETE FROM `RoomLocation`");
      _db.execSQL("DELETE FROM `RoomWorkoutEvent`");
      _db.execSQL("DELETE FROM `RoomLap`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages back into the main
      // file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped when the caller already
      // held an outer transaction; in that case endTransaction above closed only the nested level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so the base
    // class can look up the converters every DAO needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomWorkoutDao.class, RoomWorkoutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomWorkoutEventDao.class, RoomWorkoutEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomLapDao.class, RoomLapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomHeartRateDao.class, RoomHeartRateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomLocationDao.class, RoomLocationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so an empty list is returned whatever spec map is passed
    // in.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RoomWorkoutDao workoutDao() {
    // Double-checked lazy creation: the fast path returns an existing DAO without locking, and the
    // synchronized block re-checks so two racing threads still create only one instance; the four
    // accessors below use the same pattern and the same lock on this database.
    if (_roomWorkoutDao != null) {
      return _roomWorkoutDao;
    } else {
      synchronized(this) {
        if(_roomWorkoutDao == null) {
          // The DAO is constructed with this database instance.
          _roomWorkoutDao = new RoomWorkoutDao_Impl(this);
        }
        return _roomWorkoutDao;
      }
    }
  }

  @Override
  public RoomWorkoutEventDao workoutEventDao() {
    // Same double-checked creation as workoutDao, for the event DAO.
    if (_roomWorkoutEventDao != null) {
      return _roomWorkoutEventDao;
    } else {
      synchronized(this) {
        if(_roomWorkoutEventDao == null) {
          _roomWorkoutEventDao = new RoomWorkoutEventDao_Impl(this);
        }
        return _roomWorkoutEventDao;
      }
    }
  }

  @Override
  public RoomLapDao lapDao() {
    // Same pattern; once set, the lap DAO is returned without taking the lock.
    if (_roomLapDao != null) {
      return _roomLapDao;
    } else {
      synchronized(this) {
        if(_roomLapDao == null) {
          _roomLapDao = new RoomLapDao_Impl(this);
        }
        return _roomLapDao;
      }
    }
  }

  @Override
  public RoomHeartRateDao heartRateDao() {
    // Same pattern for the heart-rate DAO, created at most once.
    if (_roomHeartRateDao != null) {
      return _roomHeartRateDao;
    } else {
      synchronized(this) {
        if(_roomHeartRateDao == null) {
          _roomHeartRateDao = new RoomHeartRateDao_Impl(this);
        }
        return _roomHeartRateDao;
      }
    }
  }

  @Override
  public RoomLocationDao locationDao() {
    // Same pattern for the location DAO; its field, like the others, is never reset once it holds
    // an instance.
    if (_roomLocationDao != null) {
      return _roomLocationDao;
    } else {
      synchronized(this) {
        if(_roomLocationDao == null) {
          _roomLocationDao = new RoomLocationDao_Impl(this);
        }
        return _roomLocationDao;
      }
    }
  }
}
