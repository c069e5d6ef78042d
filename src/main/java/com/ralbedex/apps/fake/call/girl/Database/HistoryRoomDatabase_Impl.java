/*
 * Implements HistoryRoomDatabase for Room by creating and checking the schema of two tables,
 * tbl_history and tbl_schedule, emptying them on request, and building the DAO lazily.
 * createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite helper factory. Room
 * then calls back into that delegate to create the tables on first open, validate an existing
 * schema, and record the opened database. The invalidation tracker watches both tables so
 * observers learn of writes, and historyDao hands out one HistoryDaoImpl shared by all callers.
 */
package com.ralbedex.apps.fake.call.girl.Database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.history.data.HistoryDao;
import app.history.data.HistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class HistoryRoomDatabase_Impl extends HistoryRoomDatabase {
    /**
     * Cached DAO, volatile so that the unlocked null check in historyDao sees an instance that
     * another thread has fully published.
     */
    public volatile HistoryDao _historyDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // Delegate(1) declares schema version 1. The identity hash passed after the delegate must
        // equal the one written into room_master_table, or Room refuses to open the file as this
        // schema.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Both tables use a TEXT primary key and store their flags as INTEGER; the
                // schedule table differs only by its extra alarm_id column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_history` (`ID` TEXT NOT NULL, `ImageUri` TEXT NOT NULL, `Name` TEXT NOT NULL, `Number` TEXT NOT NULL, `Time` TEXT NOT NULL, `Date` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_schedule` (`ID` TEXT NOT NULL, `alarm_id` INTEGER NOT NULL, `ImageUri` TEXT NOT NULL, `Name` TEXT NOT NULL, `Number` TEXT NOT NULL, `Time` TEXT NOT NULL, `Date` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
                // Room's bookkeeping table keeps a single row, id 42, because INSERT OR REPLACE
                // overwrites that row each time the tables are created.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1ad13174165277cd12e111921eaacbf')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the two entity tables; room_master_table is left in place for
                // createAllTables to rewrite.
                _db.execSQL("DROP TABLE IF EXISTS `tbl_history`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_schedule`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open connection first, then initializes the invalidation tracker on
                // that same connection before the registered callbacks hear of the open.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops Room's full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column records the name, SQL type, NOT NULL flag, primary-key position and
                // default. ID holds key position 1, and every other column has 0, meaning it is
                // not part of the key.
                final HashMap<String, TableInfo.Column> _columnsTblHistory = new HashMap<String, TableInfo.Column>(8);
                _columnsTblHistory.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, 1));
                _columnsTblHistory.put("ImageUri", new TableInfo.Column("ImageUri", "TEXT", true, 0, null, 1));
                _columnsTblHistory.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
                _columnsTblHistory.put("Number", new TableInfo.Column("Number", "TEXT", true, 0, null, 1));
                _columnsTblHistory.put("Time", new TableInfo.Column("Time", "TEXT", true, 0, null, 1));
                _columnsTblHistory.put("Date", new TableInfo.Column("Date", "TEXT", true, 0, null, 1));
                _columnsTblHistory.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblHistory.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTblHistory = new TableInfo("tbl_history", _columnsTblHistory, _foreignKeysTblHistory, _indicesTblHistory);
                // TableInfo.read inspects the live table. Any difference in columns, types,
                // nullability, keys or indices fails validation here with both descriptions in the
                // message, before tbl_schedule is even checked.
                final TableInfo _existingTblHistory = TableInfo.read(_db, "tbl_history");
                if (! _infoTblHistory.equals(_existingTblHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_history(com.ralbedex.apps.fake.call.girl.Model.Model_Call_History).\n"
                            + " Expected:\n" + _infoTblHistory + "\n"
                            + " Found:\n" + _existingTblHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsTblSchedule = new HashMap<String, TableInfo.Column>(9);
                _columnsTblSchedule.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, 1));
                _columnsTblSchedule.put("alarm_id", new TableInfo.Column("alarm_id", "INTEGER", true, 0, null, 1));
                _columnsTblSchedule.put("ImageUri", new TableInfo.Column("ImageUri", "TEXT", true, 0, null, 1));
                _columnsTblSchedule.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
                _columnsTblSchedule.put("Number", new TableInfo.Column("Number", "TEXT", true, 0, null, 1));
                _columnsTblSchedule.put("Time", new TableInfo.Column("Time", "TEXT", true, 0, null, 1));
                _columnsTblSchedule.put("Date", new TableInfo.Column("Date", "TEXT", true, 0, null, 1));
                _columnsTblSchedule.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsTblSchedule.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblSchedule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblSchedule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTblSchedule = new TableInfo("tbl_schedule", _columnsTblSchedule, _foreignKeysTblSchedule, _indicesTblSchedule);
                final TableInfo _existingTblSchedule = TableInfo.read(_db, "tbl_schedule");
                if (! _infoTblSchedule.equals(_existingTblSchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_schedule(com.ralbedex.apps.fake.call.girl.Model.ModelScheduleCalls).\n"
                            + " Expected:\n" + _infoTblSchedule + "\n"
                            + " Found:\n" + _existingTblSchedule);
                }
                // Reached only when both tables match exactly, so the open can proceed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a1ad13174165277cd12e111921eaacbf", "0ed7fc3374a1895ce6e2f8b8df9ae68d");
        // A context is required because the SQLite helper configuration builder is created from
        // it.
        final Context _context = _configuration.context;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper becomes the SQLite callback, so table creation, validation and
        // opening all run through the delegate above; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // The deletes may not run on the main thread; assertNotMainThread throws there unless the
        // configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so if a statement throws, neither table is
            // emptied, and endTransaction in finally always closes the transaction.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tbl_history`");
            _db.execSQL("DELETE FROM `tbl_schedule`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are mapped, so only writes to the two named tables notify
        // observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_history","tbl_schedule");
    }

    @Override
    public HistoryDao historyDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside synchronized stops two threads from each creating one.
        if (_historyDao != null) {
            return _historyDao;
        } else {
            synchronized(this) {
                if(_historyDao == null) {
                    _historyDao = new HistoryDaoImpl(this);
                }
                return _historyDao;
            }
        }
    }
}
