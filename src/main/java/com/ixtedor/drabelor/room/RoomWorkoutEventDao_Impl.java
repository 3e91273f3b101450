/*
 * Records, deletes and reads workout events through one RoomDatabase. Unlike the other tables, new
 * events are inserted with OR ABORT and lookups compare workout ids with plain equality. insertAll
 * binds events through a reusable insertion adapter. deleteById binds an id into one shared
 * prepared statement. The two reads rebuild each RoomWorkoutEvent from a cursor, setting its id
 * after construction. Each write runs inside its own transaction, and all calls block and are
 * checked against running in a suspending transaction.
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
 * Room access object for the RoomWorkoutEvent table, in the form of RoomWorkoutDao_Impl, against the
 * columns AppDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomWorkoutEventDao_Impl implements RoomWorkoutEventDao {
  private final RoomDatabase __db;

  // Created once and reused by each insertAll; bind fills four placeholders in the INSERT's column
  // order.
  private final EntityInsertionAdapter<RoomWorkoutEvent> __insertionAdapterOfRoomWorkoutEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public RoomWorkoutEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomWorkoutEvent = new EntityInsertionAdapter<RoomWorkoutEvent>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL through nullif, so new events get a key from the database. With
        // OR ABORT, inserting an event whose nonzero id is already stored throws instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `RoomWorkoutEvent` (`workout_id`,`timestamp`,`workout_event_type`,`workout_event_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomWorkoutEvent value) {
        if (value.getWorkoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkoutId());
        }
        // Timestamp is bound as a REAL and the event type as an integer; reads use getDouble and
        // getInt to match.
        stmt.bindDouble(2, value.getTimestamp());
        stmt.bindLong(3, value.getWorkoutEventType());
        stmt.bindLong(4, value.getWorkoutEventId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Plain equality, so the id matches exactly and case-sensitively, with no wildcards; a
        // null id matches no rows.
        final String _query = "DELETE FROM RoomWorkoutEvent WHERE workout_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(RoomWorkoutEvent... workoutEvent) {
    __db.assertNotSuspendingTransaction();
    // If one event aborts on a conflict, setTransactionSuccessful is skipped and the events
    // already inserted in this call are rolled back too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomWorkoutEvent.insert(workoutEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String workoutId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound here and handed back by release in the outer finally, even
    // when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (workoutId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, workoutId);
    }
    try {
      __db.beginTransaction();
      try {
        // Wrapped in a transaction, so a failure leaves every event of the workout in place.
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
  public List<RoomWorkoutEvent> getAll() {
    final String _sql = "SELECT * FROM RoomWorkoutEvent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With no ORDER BY, events come back in no set order; sort on timestamp when the sequence
    // matters.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once per query, and a missing column throws.
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfWorkoutEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_event_type");
      final int _cursorIndexOfWorkoutEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_event_id");
      // Presized to the row count; an empty table returns an empty list.
      final List<RoomWorkoutEvent> _result = new ArrayList<RoomWorkoutEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomWorkoutEvent _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        final int _tmpWorkoutEventType;
        _tmpWorkoutEventType = _cursor.getInt(_cursorIndexOfWorkoutEventType);
        _item = new RoomWorkoutEvent(_tmpWorkoutId,_tmpTimestamp,_tmpWorkoutEventType);
        // workout_event_id is not a constructor argument and is set here. Left at 0, a reinserted
        // event would get a new key through nullif and be stored twice.
        final int _tmpWorkoutEventId;
        _tmpWorkoutEventId = _cursor.getInt(_cursorIndexOfWorkoutEventId);
        _item.setWorkoutEventId(_tmpWorkoutEventId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a row fails to read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomWorkoutEvent> loadAllById(final String workoutId) {
    // Exact, case-sensitive match on the workout id; "W1" does not return events stored under
    // "w1".
    final String _sql = "SELECT * FROM RoomWorkoutEvent WHERE workout_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and workout_id = NULL is never true, so the result is empty.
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
      final int _cursorIndexOfWorkoutEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_event_type");
      final int _cursorIndexOfWorkoutEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_event_id");
      final List<RoomWorkoutEvent> _result = new ArrayList<RoomWorkoutEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RoomWorkoutEvent _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final double _tmpTimestamp;
        _tmpTimestamp = _cursor.getDouble(_cursorIndexOfTimestamp);
        final int _tmpWorkoutEventType;
        _tmpWorkoutEventType = _cursor.getInt(_cursorIndexOfWorkoutEventType);
        _item = new RoomWorkoutEvent(_tmpWorkoutId,_tmpTimestamp,_tmpWorkoutEventType);
        final int _tmpWorkoutEventId;
        _tmpWorkoutEventId = _cursor.getInt(_cursorIndexOfWorkoutEventId);
        _item.setWorkoutEventId(_tmpWorkoutEventId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to a String, int or double, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
