/*
 * Writes, deletes and reads the laps of workouts through one RoomDatabase. insertAll binds each
 * RoomLap through a reusable insertion adapter. deleteById binds a workout id into one shared
 * prepared statement. getAll and loadAllById rebuild laps from a cursor, passing five column
 * values to the constructor and setting the lap id afterwards. Each write is wrapped in its own
 * transaction, so a failing row leaves the table as it was. All calls are blocking and are checked
 * against running inside a suspending transaction.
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
 * Room access object for the RoomLap table, in the form of RoomWorkoutDao_Impl, against the
 * columns AppDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomLapDao_Impl implements RoomLapDao {
  private final RoomDatabase __db;

  // Built once with the database and reused for every insertAll; its bind method fills six
  // placeholders in the column-list order.
  private final EntityInsertionAdapter<RoomLap> __insertionAdapterOfRoomLap;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public RoomLapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomLap = new EntityInsertionAdapter<RoomLap>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so the database picks a key for new laps. A
        // lap loaded with its real id and inserted again replaces the stored row because of OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `RoomLap` (`workout_id`,`lap_type`,`number`,`duration`,`split_time`,`lap_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLap value) {
        // A null workout id is stored as NULL, and such a lap can then be neither loaded nor
        // deleted by id, since LIKE against NULL never matches.
        if (value.getWorkoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkoutId());
        }
        // lap_type and number are stored as integers and read back with getInt, while duration and
        // split time stay doubles.
        stmt.bindLong(2, value.getLapType());
        stmt.bindLong(3, value.getNumber());
        stmt.bindDouble(4, value.getDuration());
        stmt.bindDouble(5, value.getSplitTime());
        stmt.bindLong(6, value.getLapId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A pattern match rather than equality: % and _ in the argument are wildcards and ASCII
        // case is ignored, so deleting "w%" removes laps of every workout id starting with "w".
        final String _query = "DELETE FROM RoomLap WHERE workout_id LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(RoomLap... lap) {
    __db.assertNotSuspendingTransaction();
    // A failure on any lap skips setTransactionSuccessful, so endTransaction discards the whole
    // batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomLap.insert(lap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String workoutId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and returned by release in the outer finally,
    // so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and the delete then matches no rows.
    if (workoutId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, workoutId);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs inside its own transaction, so a delete that fails part way removes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<RoomLap> getAll() {
    final String _sql = "SELECT * FROM RoomLap";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The SQL has no ORDER BY, so laps are not promised in lap-number order; sort on getNumber if
    // order matters.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name once per query; a renamed column makes this throw
      // rather than read a wrong value.
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfLapType = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_type");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "split_time");
      final int _cursorIndexOfLapId = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_id");
      // Presized to the row count; no rows give an empty list.
      final List<RoomLap> _result = new ArrayList<RoomLap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomLap _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final int _tmpLapType;
        _tmpLapType = _cursor.getInt(_cursorIndexOfLapType);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final double _tmpDuration;
        _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        final double _tmpSplitTime;
        _tmpSplitTime = _cursor.getDouble(_cursorIndexOfSplitTime);
        _item = new RoomLap(_tmpWorkoutId,_tmpLapType,_tmpNumber,_tmpDuration,_tmpSplitTime);
        // lap_id is not a constructor parameter and is set separately. Skipping it leaves id 0,
        // which nullif would turn into a new key on reinsert, duplicating the lap.
        final int _tmpLapId;
        _tmpLapId = _cursor.getInt(_cursorIndexOfLapId);
        _item.setLapId(_tmpLapId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when a row fails to read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomLap> loadAllById(final String workoutId) {
    // Same LIKE rules as deleteById, so an id with % or _ can return laps of other workouts, and
    // letters match without regard to ASCII case.
    final String _sql = "SELECT * FROM RoomLap WHERE workout_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null workoutId binds NULL and yields an empty list.
    if (workoutId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workoutId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfLapType = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_type");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSplitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "split_time");
      final int _cursorIndexOfLapId = CursorUtil.getColumnIndexOrThrow(_cursor, "lap_id");
      final List<RoomLap> _result = new ArrayList<RoomLap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomLap _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final int _tmpLapType;
        _tmpLapType = _cursor.getInt(_cursorIndexOfLapType);
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        final double _tmpDuration;
        _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        final double _tmpSplitTime;
        _tmpSplitTime = _cursor.getDouble(_cursorIndexOfSplitTime);
        _item = new RoomLap(_tmpWorkoutId,_tmpLapType,_tmpNumber,_tmpDuration,_tmpSplitTime);
        final int _tmpLapId;
        _tmpLapId = _cursor.getInt(_cursorIndexOfLapId);
        _item.setLapId(_tmpLapId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All lap fields are strings, ints or doubles, so no converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
