/*
 * Declares the database operations for two tables: tbl_history rows map to CallData and
 * tbl_schedule rows map to CallHistoryItem. Each table gets an observable read, an insert and a
 * delete, and schedules can also be deleted by ID string.
 */
package app.history.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import app.call.ui.model.CallData;
import app.call.ui.model.CallHistoryItem;

import java.util.List;

@Dao
public interface HistoryDao {
    @Query("SELECT * FROM tbl_history")
    LiveData<List<CallData>> getHistory();

    @Query("SELECT * FROM tbl_schedule")
    LiveData<List<CallHistoryItem>> getSchedules();

    @Insert
    void insertSchedule(CallHistoryItem data);
    @Insert()
    void insertHistory(CallData data);

    /**
     * Returns the number of rows removed, and HistoryViewModel treats any count other than one as
     * a failure.
     */
    @Query("DELETE FROM tbl_schedule WHERE ID = :id")
    int deleteScheduleById(String id);

    @Delete
    void deleteSchedule(CallHistoryItem callHistoryItem);

    @Delete()
    void deleteHistory(CallData data);
}
