/*
 * Saves, clears and reads location samples of workouts through one RoomDatabase. insertAll binds
 * each RoomLocation's six values and its id through a reusable insertion adapter. deleteAll
 * empties the table through one shared prepared statement. getAll and loadAllById read a cursor
 * back into objects, calling the six-argument constructor and then setting the location id. Each
 * write runs inside its own transaction, so a batch of samples is stored all together or not at
 * all. The calls block their thread and may not run inside a suspending transaction.
 */
package com.ixtedor.drabelor.room;

import android.database.Cursor;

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
 * Room access object for the RoomLocation table, in the form of RoomWorkoutDao_Impl, against the
 * columns AppDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomLocationDao_Impl implements RoomLocationDao {
  private final RoomDatabase __db;

  // Created once with the database and reused for each insertAll; bind writes the fields in the
  // order the INSERT lists its columns.
  private final EntityInsertionAdapter<RoomLocation> __insertionAdapterOfRoomLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomLocation = new EntityInsertionAdapter<RoomLocation>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a fresh sample with the default locationId gets a
        // key assigned by the database. A nonzero id is written as given, and OR REPLACE
        // overwrites the row already holding that key.
        return "INSERT OR REPLACE INTO `RoomLocation` (`workout_id`,`timestamp`,`latitude`,`longitude`,`altitude`,`speed`,`location_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLocation value) {
        // Because workoutId is a non-null Kotlin String, this null branch is not reached for
        // objects built through that constructor.
        if (value.getWorkoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkoutId());
        }
        // Timestamp, coordinates, altitude and speed are each bound as REAL and read back with
        // getDouble, so a value such as a latitude of 51.5 keeps its fraction.
        stmt.bindDouble(2, value.getTimestamp());
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        stmt.bindDouble(5, value.getAltitude());
        stmt.bindDouble(6, value.getSpeed());
        stmt.bindLong(7, value.getLocationId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RoomLocation";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(RoomLocation... location) {
    __db.assertNotSuspendingTransaction();
    // If one sample throws, setTransactionSuccessful is never reached and endTransaction rolls
    // back every sample already inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomLocation.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken from the shared statement and returned in the outer finally, so a failed delete
    // doesn't leave the statement held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // No WHERE clause, so samples of all workouts are removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RoomLocation> getAll() {
    final String _sql = "SELECT * FROM RoomLocation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With no ORDER BY the rows come back in no set order; sort by timestamp when building a
    // route.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up once by name; a missing one throws instead of reading a wrong
      // field.
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      // Sized to the row count, so an empty table returns an empty list rather than null.
      final List<RoomLocation> _result = new ArrayList<RoomLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomLocation _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item = new RoomLocation(_tmpWorkoutId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpSpeed);
        // location_id is set after construction because the constructor doesn't take it. Without
        // it each loaded sample has id 0, which nullif would turn into a new key on reinsert,
        // storing the sample twice.
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a row fails to read, closing the cursor and returning the query to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomLocation> loadAllById(final String workoutId) {
    // LIKE matches the id as a pattern, so % and _ in workoutId are wildcards and ASCII case is
    // ignored; "a%" returns samples of every workout id starting with "a" or "A".
    final String _sql = "SELECT * FROM RoomLocation WHERE workout_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the match never true, so a null workoutId returns an empty list.
    if (workoutId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workoutId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final List<RoomLocation> _result = new ArrayList<RoomLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomLocation _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        final double _tmpSpeed;
        _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        _item = new RoomLocation(_tmpWorkoutId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpSpeed);
        final int _tmpLocationId;
        _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The entity's fields are strings, doubles and an int id, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
