/*
 * Room database type that exposes one DAO accessor, implemented by HistoryRoomDatabase_Impl.
 */
package com.ralbedex.apps.fake.call.girl.Database;

import androidx.room.RoomDatabase;

import app.history.data.HistoryDao;

public abstract class HistoryRoomDatabase extends RoomDatabase {


    public static volatile HistoryRoomDatabase INSTANCE;

    //make HistoryDao access
    public abstract HistoryDao historyDao();



}
