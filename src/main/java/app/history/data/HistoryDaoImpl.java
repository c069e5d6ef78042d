/*
 * Implements HistoryDao on a RoomDatabase. The constructor builds an insertion adapter and a
 * deletion adapter for each table, plus one shared DELETE statement, and each write method runs
 * its adapter or statement inside its own transaction. The two reads return LiveData from the
 * invalidation tracker, which reruns the SELECT when its table changes and maps each cursor row to
 * a CallData or CallHistoryItem. The column order in each INSERT string must match the bind
 * indices, while the SELECT mappers look up columns by name.
 */
package app.history.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.call.ui.model.CallData;
import app.call.ui.model.CallHistoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  // Every adapter and statement below is bound to this database, and every write opens and closes
  // its transaction on it.
  public final RoomDatabase __db;

  // Reusable INSERT for tbl_history, used by insertHistory.
  public final EntityInsertionAdapter<CallData> __insertionAdapterOfCallData;

  // Reusable INSERT for tbl_schedule, used by insertSchedule.
  public final EntityInsertionAdapter<CallHistoryItem> __insertionAdapterOfCallHistoryItem;

  // DELETE by ID for tbl_history, used by deleteHistory; it reads only the entity's id.
  public final EntityDeletionOrUpdateAdapter<CallData> __deletionAdapterOfCallData;

  // DELETE by ID for tbl_schedule, used by deleteSchedule; it reads only the entity's id.
  public final EntityDeletionOrUpdateAdapter<CallHistoryItem> __deletionAdapterOfCallHistoryItem;

  // Parameterised DELETE for deleteScheduleById, acquired and released around each call so it can
  // be reused.
  public final SharedSQLiteStatement __preparedStmtOfDeleteScheduleById;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallData = new EntityInsertionAdapter<CallData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert whose ID already exists fail with a constraint error rather
        // than replace the row; the eight placeholders are filled in column order by bind below.
        return "INSERT OR ABORT INTO `tbl_history` (`ID`,`ImageUri`,`Name`,`Number`,`Time`,`Date`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallData value) {
        // A null string binds SQL NULL instead of throwing; index 1 is ID and the other indices
        // follow the column list above.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.imageUri == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imageUri);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.phoneNumber);
        }
        if (value.time == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.time);
        }
        if (value.date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.date);
        }
        final int _tmp;
        // Booleans are stored as integers, so selected=true binds 1 into isSelected and false
        // binds 0.
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        // showTick is stored in the isEnabled column, and getHistory reads that column back into
        // showTick.
        _tmp_1 = value.showTick ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__insertionAdapterOfCallHistoryItem = new EntityInsertionAdapter<CallHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the history insert but with alarm_id at index 2, so every later column
        // moves up by one, giving nine placeholders.
        return "INSERT OR ABORT INTO `tbl_schedule` (`ID`,`alarm_id`,`ImageUri`,`Name`,`Number`,`Time`,`Date`,`isSelected`,`isEnabled`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallHistoryItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // requestCode is a primitive int, so it is bound with no null check and stored in
        // alarm_id.
        stmt.bindLong(2, value.requestCode);
        if (value.imageUri == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imageUri);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.phoneNumber);
        }
        if (value.time == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.time);
        }
        if (value.date == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.date);
        }
        final int _tmp;
        // Same 1/0 boolean encoding as the history insert, shifted to indices 8 and 9.
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.showTick ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfCallData = new EntityDeletionOrUpdateAdapter<CallData>(__db) {
      @Override
      public String createQuery() {
        // Only ID is matched, so the other fields of the passed CallData do not affect which row
        // is removed.
        return "DELETE FROM `tbl_history` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallData value) {
        // A null id binds NULL, and because ID = NULL is never true in SQL, nothing is deleted.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__deletionAdapterOfCallHistoryItem = new EntityDeletionOrUpdateAdapter<CallHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // Matches tbl_schedule rows by ID alone, the same way as the history deletion above.
        return "DELETE FROM `tbl_schedule` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallHistoryItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteScheduleById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as the deleteScheduleById query in HistoryDao; the id is bound on each call.
        final String _query = "DELETE FROM tbl_schedule WHERE ID = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteSchedule(final CallHistoryItem callHistoryItem) {
    // Throws if called inside a suspending transaction, then wraps the delete in its own
    // transaction; endTransaction in finally commits only if setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's ID and runs the DELETE; the affected row count is discarded
      // here.
      __deletionAdapterOfCallHistoryItem.handle(callHistoryItem);
      // If handle throws, this line is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHistory(final CallData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If INSERT OR ABORT fails, the exception skips setTransactionSuccessful, the transaction
      // rolls back and the error reaches the caller.
      __insertionAdapterOfCallData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSchedule(final CallHistoryItem data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertHistory, so a duplicate schedule ID rolls back and
      // throws.
      __insertionAdapterOfCallHistoryItem.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistory(final CallData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A CallData whose ID matches no row deletes nothing and still commits.
      __deletionAdapterOfCallData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CallData>> getHistory() {
    final String _sql = "SELECT * FROM tbl_history";
    // The query has no bind arguments, and this one statement is reused every time the callable
    // below reruns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches tbl_history with inTransaction false; whenever the table is invalidated while the
    // LiveData is active, call() reruns off the main thread and posts a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_history"}, false, new Callable<List<CallData>>() {
      @Override
      public List<CallData> call() throws Exception {
        // The cursor is closed in finally, even if a column lookup below throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by name once per query, so the column order of SELECT * does not
          // matter, but a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageUri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<CallData> _result = new ArrayList<CallData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallData _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpImageUri;
            _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            // The constructor takes only the six string columns, and the two flags are assigned
            // afterwards.
            _item = new CallData(_tmpId,_tmpImageUri,_tmpName,_tmpPhoneNumber,_tmpTime,_tmpDate);
            final int _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any nonzero value reads as true, so a stored 1 becomes true and 0 becomes false.
            _item.selected = _tmpIsSelected != 0;
            final int _tmpIsEnabled;
            _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            _item.showTick = _tmpIsEnabled != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CallHistoryItem>> getSchedules() {
    final String _sql = "SELECT * FROM tbl_schedule";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches tbl_schedule only, so changes to tbl_history do not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_schedule"}, false, new Callable<List<CallHistoryItem>>() {
      @Override
      public List<CallHistoryItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_id");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageUri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Number");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final List<CallHistoryItem> _result = new ArrayList<CallHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallHistoryItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpRequestCode;
            // alarm_id is read as an int and becomes the item's requestCode.
            _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            final String _tmpImageUri;
            _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            // The arguments follow the constructor order: id, requestCode, then the five string
            // columns.
            _item = new CallHistoryItem(_tmpId,_tmpRequestCode,_tmpImageUri,_tmpName,_tmpPhoneNumber,_tmpTime,_tmpDate);
            final int _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected);
            _item.selected = _tmpIsSelected != 0;
            final int _tmpIsEnabled;
            _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            _item.showTick = _tmpIsEnabled != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int deleteScheduleById(final String id) {
    // The id is bound before the transaction opens; a null id binds NULL and matches no row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScheduleById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, for example 0 when no schedule has this ID.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back to the pool even when execution
      // throws, and later calls can acquire it again.
      __preparedStmtOfDeleteScheduleById.release(_stmt);
    }
  }
}
