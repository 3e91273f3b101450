/*
 * Keeps workout records in the RoomWorkout table of a Room database, with calls to insert, update,
 * delete, change the sync state of, and read them. The constructor builds one insert adapter, one
 * update adapter and three shared single-statement updates, all tied to the same database object.
 * Each write method runs inside its own database transaction, which commits only if the work
 * finishes without throwing. Each read method looks up column positions by name and rebuilds
 * RoomWorkout objects field by field. The sync_state column links three methods:
 * updateSavedWorkout sets it to 1, loadByNotSynced returns only rows with 1, and
 * updateSyncedWorkout sets it to 2, which removes the row from that query.
 */
package com.ixtedor.drabelor.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every public method calls assertNotSuspendingTransaction on the database before any SQL runs, so
 * none of them may be called while a suspending transaction is open on the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomWorkoutDao_Impl implements RoomWorkoutDao {
  // Database shared by every adapter and statement below; all transactions here are begun and
  // ended on it.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE: on a uniqueness conflict the existing row is deleted
  // and the new one written, so the insert does not fail.
  private final EntityInsertionAdapter<RoomWorkout> __insertionAdapterOfRoomWorkout;

  // Rewrites every column of the row whose workout_id equals the object's own id.
  private final EntityDeletionOrUpdateAdapter<RoomWorkout> __updateAdapterOfRoomWorkout;

  // One compiled statement that sets sync_state to 2 for one id; acquire and release let callers
  // reuse it rather than compile it again on each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncedWorkout;

  // Same kind of reusable statement, setting sync_state to 1 for one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSavedWorkout;

  // Reusable statement that removes the row for one id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only builds the adapters and statements; no SQL runs here, since each query string is read
  // through createQuery when a statement is first needed.
  public RoomWorkoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomWorkout = new EntityInsertionAdapter<RoomWorkout>(__db) {
      @Override
      protected String createQuery() {
        // The column order in this string fixes placeholder positions 1 to 25, which bind below
        // must follow exactly; adding or moving a column means changing this list, bind, the
        // update statement and all three read methods together.
        return "INSERT OR REPLACE INTO `RoomWorkout` (`workout_id`,`name`,`type`,`sync_state`,`device_type`,`start_time`,`end_time`,`duration`,`avg_heart_rate`,`max_heart_rate`,`calories_active`,`calories_total`,`ixtedor_points`,`zone_one_seconds`,`zone_two_seconds`,`zone_three_seconds`,`zone_four_seconds`,`zone_five_seconds`,`distance`,`max_speed`,`max_pace`,`elevation_min`,`elevation_max`,`elevation_gain`,`elevation_loss`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomWorkout value) {
        // Nullable text is bound with bindNull instead of bindString, because bindString does not
        // take a null value; the read methods check isNull and turn NULL back into null.
        if (value.getWorkoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkoutId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // These ten values have no null check: each is written as an integer column (bindLong) and
        // read back with getInt or getLong.
        stmt.bindLong(4, value.getSyncState());
        stmt.bindLong(5, value.getDeviceType());
        stmt.bindLong(6, value.getStartTime());
        stmt.bindLong(7, value.getEndTime());
        // Duration, heart rate average, calories and zone times go in as floating point and come
        // back through getDouble.
        stmt.bindDouble(8, value.getDuration());
        stmt.bindDouble(9, value.getAvgHeartRate());
        stmt.bindLong(10, value.getMaxHeartRate());
        stmt.bindDouble(11, value.getCaloriesActive());
        stmt.bindDouble(12, value.getCaloriesTotal());
        stmt.bindLong(13, value.getIxtedorPoints());
        stmt.bindDouble(14, value.getZoneOneSeconds());
        stmt.bindDouble(15, value.getZoneTwoSeconds());
        stmt.bindDouble(16, value.getZoneThreeSeconds());
        stmt.bindDouble(17, value.getZoneFourSeconds());
        stmt.bindDouble(18, value.getZoneFiveSeconds());
        // The seven fields from distance through elevation loss are boxed Doubles; null becomes
        // SQL NULL and anything else is unboxed, so for example a missing distance stays null
        // after a write and a read.
        if (value.getDistance() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getDistance());
        }
        if (value.getMaxSpeed() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getMaxSpeed());
        }
        if (value.getMaxPace() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getMaxPace());
        }
        if (value.getElevationMin() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getElevationMin());
        }
        if (value.getElevationMax() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getElevationMax());
        }
        if (value.getElevationGain() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getElevationGain());
        }
        if (value.getElevationLoss() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getElevationLoss());
        }
      }
    };
    this.__updateAdapterOfRoomWorkout = new EntityDeletionOrUpdateAdapter<RoomWorkout>(__db) {
      @Override
      protected String createQuery() {
        // Twenty-six placeholders: 1 to 25 are the new column values in the same order as the
        // insert, and 26 is the id in the WHERE clause. OR ABORT makes a constraint failure stop
        // this statement and throw.
        return "UPDATE OR ABORT `RoomWorkout` SET `workout_id` = ?,`name` = ?,`type` = ?,`sync_state` = ?,`device_type` = ?,`start_time` = ?,`end_time` = ?,`duration` = ?,`avg_heart_rate` = ?,`max_heart_rate` = ?,`calories_active` = ?,`calories_total` = ?,`ixtedor_points` = ?,`zone_one_seconds` = ?,`zone_two_seconds` = ?,`zone_three_seconds` = ?,`zone_four_seconds` = ?,`zone_five_seconds` = ?,`distance` = ?,`max_speed` = ?,`max_pace` = ?,`elevation_min` = ?,`elevation_max` = ?,`elevation_gain` = ?,`elevation_loss` = ? WHERE `workout_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomWorkout value) {
        // Same null handling and positions 1 to 25 as the insert's bind, so both write the same
        // columns the same way.
        if (value.getWorkoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkoutId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getSyncState());
        stmt.bindLong(5, value.getDeviceType());
        stmt.bindLong(6, value.getStartTime());
        stmt.bindLong(7, value.getEndTime());
        stmt.bindDouble(8, value.getDuration());
        stmt.bindDouble(9, value.getAvgHeartRate());
        stmt.bindLong(10, value.getMaxHeartRate());
        stmt.bindDouble(11, value.getCaloriesActive());
        stmt.bindDouble(12, value.getCaloriesTotal());
        stmt.bindLong(13, value.getIxtedorPoints());
        stmt.bindDouble(14, value.getZoneOneSeconds());
        stmt.bindDouble(15, value.getZoneTwoSeconds());
        stmt.bindDouble(16, value.getZoneThreeSeconds());
        stmt.bindDouble(17, value.getZoneFourSeconds());
        stmt.bindDouble(18, value.getZoneFiveSeconds());
        if (value.getDistance() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getDistance());
        }
        if (value.getMaxSpeed() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getMaxSpeed());
        }
        if (value.getMaxPace() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getMaxPace());
        }
        if (value.getElevationMin() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getElevationMin());
        }
        if (value.getElevationMax() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getElevationMax());
        }
        if (value.getElevationGain() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getElevationGain());
        }
        if (value.getElevationLoss() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getElevationLoss());
        }
        // Position 26 binds the same id as position 1, so the row is found by the object's id and
        // the id column is set to the value it already has; a workout with id "a" runs SET
        // workout_id = 'a' ... WHERE workout_id = 'a'. An id with no row updates nothing and
        // raises no error.
        if (value.getWorkoutId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getWorkoutId());
        }
      }
    };
    this.__preparedStmtOfUpdateSyncedWorkout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Value 2 is the one loadByNotSynced does not select.
        final String _query = "UPDATE RoomWorkout SET sync_state = 2 WHERE workout_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSavedWorkout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Value 1 is exactly what loadByNotSynced selects, so this call puts a row back into that
        // list.
        final String _query = "UPDATE RoomWorkout SET sync_state = 1 WHERE workout_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RoomWorkout WHERE workout_id = ?";
        return _query;
      }
    };
  }

  // Inserts every given workout in one transaction: setTransactionSuccessful is reached only if
  // all inserts succeed, and endTransaction in finally then commits; if the third of five throws,
  // the first two are rolled back too. An empty array opens and commits a transaction that writes
  // nothing.
  @Override
  public void insertAll(RoomWorkout... workouts) {
    // Throws before any change is made if the calling thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomWorkout.insert(workouts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given workout in one transaction with the same all-or-nothing behaviour as
  // insertAll; handleMultiple runs the UPDATE once per element, and the count of changed rows it
  // returns is dropped, so callers cannot tell whether any row matched.
  @Override
  public void updateWorkout(RoomWorkout... roomWorkout) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomWorkout.handleMultiple(roomWorkout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks one workout with sync_state 2, which takes it out of loadByNotSynced results; the other
  // columns stay as they are.
  @Override
  public void updateSyncedWorkout(String workoutId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is shared, so it must go back through release in the outer finally,
    // or later calls would have to compile a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncedWorkout.acquire();
    // A null id is bound as NULL, and since workout_id = NULL is never true in SQL, a null id
    // updates no row.
    if (workoutId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, workoutId);
    }
    try {
      // The transaction sits inside the try that releases the statement, so the statement is
      // returned even when the update or the commit throws.
      __db.beginTransaction();
      try {
        // Returns how many rows changed, which is ignored; an id that is not stored changes
        // nothing and is not reported.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSyncedWorkout.release(_stmt);
    }
  }

  // Marks one workout with sync_state 1 so that loadByNotSynced returns it; acquire, bind,
  // transaction and release follow the same order as updateSyncedWorkout, including a null id
  // matching nothing.
  @Override
  public void updateSavedWorkout(String workoutId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSavedWorkout.acquire();
    if (workoutId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, workoutId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSavedWorkout.release(_stmt);
    }
  }

  // Deletes the row with this id in its own transaction; an unknown or null id deletes nothing and
  // is not reported, since the count from executeUpdateDelete is dropped.
  @Override
  public void deleteById(String workoutId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (workoutId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, workoutId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Returns every stored workout as a new list, empty when the table has none; the query has no
  // ORDER BY, so callers must not rely on the order of the list.
  @Override
  public List<RoomWorkout> getAll() {
    final String _sql = "SELECT * FROM RoomWorkout";
    // Takes a query object with no arguments from Room's shared pool; it goes back to the pool in
    // the finally block with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The assertion runs after the query object is taken but before the cursor is opened, so a
    // failed assertion skips the try and its finally.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop rather than on every row;
      // getColumnIndexOrThrow throws if the table lacks any of these 25 columns, so a column
      // removed from the table breaks this read at once.
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
      final int _cursorIndexOfMaxHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "max_heart_rate");
      final int _cursorIndexOfCaloriesActive = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_active");
      final int _cursorIndexOfCaloriesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_total");
      final int _cursorIndexOfIxtedorPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ixtedor_points");
      final int _cursorIndexOfZoneOneSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_one_seconds");
      final int _cursorIndexOfZoneTwoSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_two_seconds");
      final int _cursorIndexOfZoneThreeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_three_seconds");
      final int _cursorIndexOfZoneFourSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_four_seconds");
      final int _cursorIndexOfZoneFiveSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_five_seconds");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "max_pace");
      final int _cursorIndexOfElevationMin = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_min");
      final int _cursorIndexOfElevationMax = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_max");
      final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_gain");
      final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_loss");
      // The list is sized from the cursor's row count so it does not grow while rows are added.
      final List<RoomWorkout> _result = new ArrayList<RoomWorkout>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomWorkout _item;
        final String _tmpWorkoutId;
        // Each text column is checked with isNull first, so SQL NULL becomes a null String rather
        // than going through getString.
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // Plain numeric fields are read with no isNull check, so a NULL in one of these columns
        // does not come back as null.
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final double _tmpDuration;
        _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        final double _tmpAvgHeartRate;
        _tmpAvgHeartRate = _cursor.getDouble(_cursorIndexOfAvgHeartRate);
        final int _tmpMaxHeartRate;
        _tmpMaxHeartRate = _cursor.getInt(_cursorIndexOfMaxHeartRate);
        final double _tmpCaloriesActive;
        _tmpCaloriesActive = _cursor.getDouble(_cursorIndexOfCaloriesActive);
        final double _tmpCaloriesTotal;
        _tmpCaloriesTotal = _cursor.getDouble(_cursorIndexOfCaloriesTotal);
        final int _tmpIxtedorPoints;
        _tmpIxtedorPoints = _cursor.getInt(_cursorIndexOfIxtedorPoints);
        final double _tmpZoneOneSeconds;
        _tmpZoneOneSeconds = _cursor.getDouble(_cursorIndexOfZoneOneSeconds);
        final double _tmpZoneTwoSeconds;
        _tmpZoneTwoSeconds = _cursor.getDouble(_cursorIndexOfZoneTwoSeconds);
        final double _tmpZoneThreeSeconds;
        _tmpZoneThreeSeconds = _cursor.getDouble(_cursorIndexOfZoneThreeSeconds);
        final double _tmpZoneFourSeconds;
        _tmpZoneFourSeconds = _cursor.getDouble(_cursorIndexOfZoneFourSeconds);
        final double _tmpZoneFiveSeconds;
        _tmpZoneFiveSeconds = _cursor.getDouble(_cursorIndexOfZoneFiveSeconds);
        // The seven boxed Double fields keep NULL as null, matching how the insert and update
        // adapters write them.
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Double _tmpMaxPace;
        if (_cursor.isNull(_cursorIndexOfMaxPace)) {
          _tmpMaxPace = null;
        } else {
          _tmpMaxPace = _cursor.getDouble(_cursorIndexOfMaxPace);
        }
        final Double _tmpElevationMin;
        if (_cursor.isNull(_cursorIndexOfElevationMin)) {
          _tmpElevationMin = null;
        } else {
          _tmpElevationMin = _cursor.getDouble(_cursorIndexOfElevationMin);
        }
        final Double _tmpElevationMax;
        if (_cursor.isNull(_cursorIndexOfElevationMax)) {
          _tmpElevationMax = null;
        } else {
          _tmpElevationMax = _cursor.getDouble(_cursorIndexOfElevationMax);
        }
        final Double _tmpElevationGain;
        if (_cursor.isNull(_cursorIndexOfElevationGain)) {
          _tmpElevationGain = null;
        } else {
          _tmpElevationGain = _cursor.getDouble(_cursorIndexOfElevationGain);
        }
        final Double _tmpElevationLoss;
        if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
          _tmpElevationLoss = null;
        } else {
          _tmpElevationLoss = _cursor.getDouble(_cursorIndexOfElevationLoss);
        }
        // Arguments go in the same order as the insert's column list; the RoomWorkout constructor
        // must keep that order, or values land in the wrong fields with no error where the types
        // agree.
        _item = new RoomWorkout(_tmpWorkoutId,_tmpName,_tmpType,_tmpSyncState,_tmpDeviceType,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpAvgHeartRate,_tmpMaxHeartRate,_tmpCaloriesActive,_tmpCaloriesTotal,_tmpIxtedorPoints,_tmpZoneOneSeconds,_tmpZoneTwoSeconds,_tmpZoneThreeSeconds,_tmpZoneFourSeconds,_tmpZoneFiveSeconds,_tmpDistance,_tmpMaxSpeed,_tmpMaxPace,_tmpElevationMin,_tmpElevationMax,_tmpElevationGain,_tmpElevationLoss);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception, so the cursor is always closed and the query object
      // always returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose workout_id equals the argument, or null when no row matches; a
  // null argument binds NULL, which matches nothing, so it also yields null.
  @Override
  public RoomWorkout getWorkoutById(String workoutId) {
    final String _sql = "SELECT * FROM RoomWorkout WHERE workout_id = ?";
    // The 1 sizes the pooled query for the single id placeholder bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (workoutId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, workoutId);
    }
    // As in getAll, the assertion comes after the query object is taken, so a failed assertion
    // does not release it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
      final int _cursorIndexOfMaxHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "max_heart_rate");
      final int _cursorIndexOfCaloriesActive = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_active");
      final int _cursorIndexOfCaloriesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_total");
      final int _cursorIndexOfIxtedorPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ixtedor_points");
      final int _cursorIndexOfZoneOneSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_one_seconds");
      final int _cursorIndexOfZoneTwoSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_two_seconds");
      final int _cursorIndexOfZoneThreeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_three_seconds");
      final int _cursorIndexOfZoneFourSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_four_seconds");
      final int _cursorIndexOfZoneFiveSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_five_seconds");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "max_pace");
      final int _cursorIndexOfElevationMin = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_min");
      final int _cursorIndexOfElevationMax = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_max");
      final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_gain");
      final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_loss");
      final RoomWorkout _result;
      // moveToFirst is false on an empty result, which gives the null return; when it is true only
      // this row is read and any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final double _tmpDuration;
        _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        final double _tmpAvgHeartRate;
        _tmpAvgHeartRate = _cursor.getDouble(_cursorIndexOfAvgHeartRate);
        final int _tmpMaxHeartRate;
        _tmpMaxHeartRate = _cursor.getInt(_cursorIndexOfMaxHeartRate);
        final double _tmpCaloriesActive;
        _tmpCaloriesActive = _cursor.getDouble(_cursorIndexOfCaloriesActive);
        final double _tmpCaloriesTotal;
        _tmpCaloriesTotal = _cursor.getDouble(_cursorIndexOfCaloriesTotal);
        final int _tmpIxtedorPoints;
        _tmpIxtedorPoints = _cursor.getInt(_cursorIndexOfIxtedorPoints);
        final double _tmpZoneOneSeconds;
        _tmpZoneOneSeconds = _cursor.getDouble(_cursorIndexOfZoneOneSeconds);
        final double _tmpZoneTwoSeconds;
        _tmpZoneTwoSeconds = _cursor.getDouble(_cursorIndexOfZoneTwoSeconds);
        final double _tmpZoneThreeSeconds;
        _tmpZoneThreeSeconds = _cursor.getDouble(_cursorIndexOfZoneThreeSeconds);
        final double _tmpZoneFourSeconds;
        _tmpZoneFourSeconds = _cursor.getDouble(_cursorIndexOfZoneFourSeconds);
        final double _tmpZoneFiveSeconds;
        _tmpZoneFiveSeconds = _cursor.getDouble(_cursorIndexOfZoneFiveSeconds);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Double _tmpMaxPace;
        if (_cursor.isNull(_cursorIndexOfMaxPace)) {
          _tmpMaxPace = null;
        } else {
          _tmpMaxPace = _cursor.getDouble(_cursorIndexOfMaxPace);
        }
        final Double _tmpElevationMin;
        if (_cursor.isNull(_cursorIndexOfElevationMin)) {
          _tmpElevationMin = null;
        } else {
          _tmpElevationMin = _cursor.getDouble(_cursorIndexOfElevationMin);
        }
        final Double _tmpElevationMax;
        if (_cursor.isNull(_cursorIndexOfElevationMax)) {
          _tmpElevationMax = null;
        } else {
          _tmpElevationMax = _cursor.getDouble(_cursorIndexOfElevationMax);
        }
        final Double _tmpElevationGain;
        if (_cursor.isNull(_cursorIndexOfElevationGain)) {
          _tmpElevationGain = null;
        } else {
          _tmpElevationGain = _cursor.getDouble(_cursorIndexOfElevationGain);
        }
        final Double _tmpElevationLoss;
        if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
          _tmpElevationLoss = null;
        } else {
          _tmpElevationLoss = _cursor.getDouble(_cursorIndexOfElevationLoss);
        }
        // Same argument order as in getAll; all three read methods must change together when a
        // column is added.
        _result = new RoomWorkout(_tmpWorkoutId,_tmpName,_tmpType,_tmpSyncState,_tmpDeviceType,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpAvgHeartRate,_tmpMaxHeartRate,_tmpCaloriesActive,_tmpCaloriesTotal,_tmpIxtedorPoints,_tmpZoneOneSeconds,_tmpZoneTwoSeconds,_tmpZoneThreeSeconds,_tmpZoneFourSeconds,_tmpZoneFiveSeconds,_tmpDistance,_tmpMaxSpeed,_tmpMaxPace,_tmpElevationMin,_tmpElevationMax,_tmpElevationGain,_tmpElevationLoss);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the workouts whose sync_state is exactly 1, the value set by updateSavedWorkout; rows
  // set to 2 by updateSyncedWorkout, or stored with any other value, are left out. An empty table
  // or no match gives an empty list.
  @Override
  public List<RoomWorkout> loadByNotSynced() {
    // The value 1 is written into the SQL text, so no argument is bound and the pooled query is
    // taken with a count of 0.
    final String _sql = "SELECT * FROM RoomWorkout WHERE sync_state = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAvgHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_heart_rate");
      final int _cursorIndexOfMaxHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "max_heart_rate");
      final int _cursorIndexOfCaloriesActive = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_active");
      final int _cursorIndexOfCaloriesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "calories_total");
      final int _cursorIndexOfIxtedorPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ixtedor_points");
      final int _cursorIndexOfZoneOneSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_one_seconds");
      final int _cursorIndexOfZoneTwoSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_two_seconds");
      final int _cursorIndexOfZoneThreeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_three_seconds");
      final int _cursorIndexOfZoneFourSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_four_seconds");
      final int _cursorIndexOfZoneFiveSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_five_seconds");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed");
      final int _cursorIndexOfMaxPace = CursorUtil.getColumnIndexOrThrow(_cursor, "max_pace");
      final int _cursorIndexOfElevationMin = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_min");
      final int _cursorIndexOfElevationMax = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_max");
      final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_gain");
      final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation_loss");
      // Read, mapping and cleanup below follow getAll step by step; only the WHERE clause differs.
      final List<RoomWorkout> _result = new ArrayList<RoomWorkout>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomWorkout _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpSyncState;
        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final double _tmpDuration;
        _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        final double _tmpAvgHeartRate;
        _tmpAvgHeartRate = _cursor.getDouble(_cursorIndexOfAvgHeartRate);
        final int _tmpMaxHeartRate;
        _tmpMaxHeartRate = _cursor.getInt(_cursorIndexOfMaxHeartRate);
        final double _tmpCaloriesActive;
        _tmpCaloriesActive = _cursor.getDouble(_cursorIndexOfCaloriesActive);
        final double _tmpCaloriesTotal;
        _tmpCaloriesTotal = _cursor.getDouble(_cursorIndexOfCaloriesTotal);
        final int _tmpIxtedorPoints;
        _tmpIxtedorPoints = _cursor.getInt(_cursorIndexOfIxtedorPoints);
        final double _tmpZoneOneSeconds;
        _tmpZoneOneSeconds = _cursor.getDouble(_cursorIndexOfZoneOneSeconds);
        final double _tmpZoneTwoSeconds;
        _tmpZoneTwoSeconds = _cursor.getDouble(_cursorIndexOfZoneTwoSeconds);
        final double _tmpZoneThreeSeconds;
        _tmpZoneThreeSeconds = _cursor.getDouble(_cursorIndexOfZoneThreeSeconds);
        final double _tmpZoneFourSeconds;
        _tmpZoneFourSeconds = _cursor.getDouble(_cursorIndexOfZoneFourSeconds);
        final double _tmpZoneFiveSeconds;
        _tmpZoneFiveSeconds = _cursor.getDouble(_cursorIndexOfZoneFiveSeconds);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Double _tmpMaxSpeed;
        if (_cursor.isNull(_cursorIndexOfMaxSpeed)) {
          _tmpMaxSpeed = null;
        } else {
          _tmpMaxSpeed = _cursor.getDouble(_cursorIndexOfMaxSpeed);
        }
        final Double _tmpMaxPace;
        if (_cursor.isNull(_cursorIndexOfMaxPace)) {
          _tmpMaxPace = null;
        } else {
          _tmpMaxPace = _cursor.getDouble(_cursorIndexOfMaxPace);
        }
        final Double _tmpElevationMin;
        if (_cursor.isNull(_cursorIndexOfElevationMin)) {
          _tmpElevationMin = null;
        } else {
          _tmpElevationMin = _cursor.getDouble(_cursorIndexOfElevationMin);
        }
        final Double _tmpElevationMax;
        if (_cursor.isNull(_cursorIndexOfElevationMax)) {
          _tmpElevationMax = null;
        } else {
          _tmpElevationMax = _cursor.getDouble(_cursorIndexOfElevationMax);
        }
        final Double _tmpElevationGain;
        if (_cursor.isNull(_cursorIndexOfElevationGain)) {
          _tmpElevationGain = null;
        } else {
          _tmpElevationGain = _cursor.getDouble(_cursorIndexOfElevationGain);
        }
        final Double _tmpElevationLoss;
        if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
          _tmpElevationLoss = null;
        } else {
          _tmpElevationLoss = _cursor.getDouble(_cursorIndexOfElevationLoss);
        }
        _item = new RoomWorkout(_tmpWorkoutId,_tmpName,_tmpType,_tmpSyncState,_tmpDeviceType,_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpAvgHeartRate,_tmpMaxHeartRate,_tmpCaloriesActive,_tmpCaloriesTotal,_tmpIxtedorPoints,_tmpZoneOneSeconds,_tmpZoneTwoSeconds,_tmpZoneThreeSeconds,_tmpZoneFourSeconds,_tmpZoneFiveSeconds,_tmpDistance,_tmpMaxSpeed,_tmpMaxPace,_tmpElevationMin,_tmpElevationMax,_tmpElevationGain,_tmpElevationLoss);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, since no column here needs a type converter: every field maps directly
  // to a text, integer or floating point column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
