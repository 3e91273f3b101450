/*
 * Stores, wipes and reads back heart-rate samples through one RoomDatabase. Inserts go through a
 * reusable insertion adapter that binds each sample's fields in column order. The delete reuses
 * one shared prepared statement. Both reads build a fresh query, walk a cursor and rebuild each
 * RoomHeartRate from three constructor values before setting its id. Each write runs in its own
 * transaction, so a batch is stored whole or not at all. Every call blocks its thread and is
 * checked against being made from inside a suspending transaction.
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
 * Room access object for the RoomHeartRate table, in the form of RoomWorkoutDao_Impl, against the
 * columns AppDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomHeartRateDao_Impl implements RoomHeartRateDao {
  private final RoomDatabase __db;

  // Compiled once for this DAO and reused by each insertAll call; bind fills the four placeholders
  // in the order the column list names them.
  private final EntityInsertionAdapter<RoomHeartRate> __insertionAdapterOfRoomHeartRate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RoomHeartRateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomHeartRate = new EntityInsertionAdapter<RoomHeartRate>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a sample still holding the default id is given a
        // key by the database. A nonzero id is written as given, and OR REPLACE then overwrites
        // any row that clashes with it on a key.
        return "INSERT OR REPLACE INTO `RoomHeartRate` (`workout_id`,`heart_rate`,`timestamp`,`heart_rate_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomHeartRate value) {
        // A null workout id is stored as SQL NULL, and loadAllById can never find such rows,
        // because a LIKE against NULL is never true.
        if (value.getWorkoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkoutId());
        }
        stmt.bindLong(2, value.getHeartRate());
        // The timestamp is bound as a REAL and read back with getDouble, so a fractional value
        // such as 12.5 survives the round trip.
        stmt.bindDouble(3, value.getTimestamp());
        stmt.bindLong(4, value.getHeartRateId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RoomHeartRate";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(RoomHeartRate... heartRate) {
    __db.assertNotSuspendingTransaction();
    // If any sample fails, setTransactionSuccessful is skipped and endTransaction rolls back the
    // samples already inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomHeartRate.insert(heartRate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement handed out here goes back through release in the outer finally, even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // No WHERE clause, so samples of all workouts are removed at once.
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
  public List<RoomHeartRate> getAll() {
    final String _sql = "SELECT * FROM RoomHeartRate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Rows come back in no set order, since the SQL has no ORDER BY.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfHeartRateId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_id");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<RoomHeartRate> _result = new ArrayList<RoomHeartRate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomHeartRate _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final int _tmpHeartRate;
        _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        _item = new RoomHeartRate(_tmpWorkoutId,_tmpHeartRate,_tmpTimestamp);
        // The id is not a constructor argument, so it is set afterwards. Without this a loaded
        // sample keeps id 0, and inserting it again adds a duplicate row instead of replacing the
        // original.
        final int _tmpHeartRateId;
        _tmpHeartRateId = _cursor.getInt(_cursorIndexOfHeartRateId);
        _item.setHeartRateId(_tmpHeartRateId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released back to Room's pool even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomHeartRate> loadAllById(final String workoutId) {
    // LIKE treats the id as a pattern: % and _ inside workoutId act as wildcards, and ASCII
    // letters match regardless of case, so "w_1" also returns rows of "wA1".
    final String _sql = "SELECT * FROM RoomHeartRate WHERE workout_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the condition never true, so a null workoutId returns an empty list.
    if (workoutId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workoutId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfHeartRateId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_id");
      final List<RoomHeartRate> _result = new ArrayList<RoomHeartRate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomHeartRate _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final int _tmpHeartRate;
        _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        _item = new RoomHeartRate(_tmpWorkoutId,_tmpHeartRate,_tmpTimestamp);
        final int _tmpHeartRateId;
        _tmpHeartRateId = _cursor.getInt(_cursorIndexOfHeartRateId);
        _item.setHeartRateId(_tmpHeartRateId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to a String, int or double, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
