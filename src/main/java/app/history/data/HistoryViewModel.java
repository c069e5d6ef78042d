/*
 * Exposes history and schedule data to the UI. The constructor makes sure a single
 * HistoryRoomDatabase exists, then keeps the DAO's two LiveData queries as history and schedules.
 * Writes run on background AsyncTask subclasses, each given the DAO through a WeakReference and
 * acting only on its first argument. The public insertHistory and deleteScheduleById methods start
 * those tasks, and the delete-by-ID task reports on the main thread with a toast when the deleted
 * row count is not one.
 */
package app.history.data;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.Room;

import app.call.ui.model.CallData;
import app.call.ui.model.CallHistoryItem;

import com.ralbedex.apps.fake.call.girl.Database.HistoryRoomDatabase;

import java.lang.ref.WeakReference;
import java.util.List;

public class HistoryViewModel extends AndroidViewModel {
    /**
     * Taken from the runtime class name, so a subclass logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();

    public HistoryDao dao;
    public HistoryRoomDatabase database;

    public Application application;

    /**
     * Obtained once in the constructor and refreshed automatically when their tables change, so
     * observers never need to query again.
     */
    public LiveData<List<CallData>> history;
    public LiveData<List<CallHistoryItem>> schedules;

    public HistoryViewModel(@NonNull Application application) {
        super(application);

        // Lazily create the shared database instance
        if (HistoryRoomDatabase.INSTANCE == null) {
            // The second null check inside the lock stops two view models created at the same
            // moment from both building a database.
            synchronized (HistoryRoomDatabase.class) {
                if (HistoryRoomDatabase.INSTANCE == null) {
                    // "history_database" is the database file name, and every later view model
                    // reuses this instance.
                    HistoryRoomDatabase.INSTANCE = Room.databaseBuilder(application.getApplicationContext(),
                            HistoryRoomDatabase.class, "history_database").build();
                }
            }
        }
        database = HistoryRoomDatabase.INSTANCE;
        this.application = application;

        dao = database.historyDao();

        // Creating these LiveData objects does not run the queries; they run while the LiveData
        // has active observers.
        history = dao.getHistory();
        schedules = dao.getSchedules();

    }

    @Override
    public void onCleared() {
        // Only logs; the shared database stays open after the view model is cleared.
        Log.i(TAG, "View Model Destroyed");
    }


    public static class InsertHistoryTask extends AsyncTask<CallData, Void, Void> {

        public final WeakReference<HistoryDao> daoRef;

        public InsertHistoryTask(WeakReference<HistoryDao> daoRef) {
            this.daoRef = daoRef;
        }

        @Override
        public Void doInBackground(CallData... callData) {
            // Only callData[0] is used; any further arguments are ignored, and the insert runs on
            // the task's worker thread.
            daoRef.get().insertHistory(callData[0]);
            return null;
        }
    }

    public static class InsertScheduleTask extends AsyncTask<CallHistoryItem, Void, Void> {

        public final WeakReference<HistoryDao> daoRef;

        public InsertScheduleTask(WeakReference<HistoryDao> daoRef) {
            this.daoRef = daoRef;
        }

        @Override
        public Void doInBackground(CallHistoryItem... callHistoryItems) {
            // Same pattern as InsertHistoryTask but writes to tbl_schedule.
            daoRef.get().insertSchedule(callHistoryItems[0]);
            return null;
        }
    }

    public static class DeleteHistoryTask extends AsyncTask<CallData, Void, Void> {

        public final WeakReference<HistoryDao> daoRef;

        public DeleteHistoryTask(WeakReference<HistoryDao> daoRef) {
            this.daoRef = daoRef;
        }

        @Override
        public Void doInBackground(CallData... callData) {
            daoRef.get().deleteHistory(callData[0]);
            return null;
        }
    }

    public static class DeleteScheduleTask extends AsyncTask<CallHistoryItem, Void, Void> {

        public final WeakReference<HistoryDao> daoRef;

        public DeleteScheduleTask(WeakReference<HistoryDao> daoRef) {
            this.daoRef = daoRef;
        }

        @Override
        public Void doInBackground(CallHistoryItem... callHistoryItems) {
            // Deletes by the item's ID on the worker thread; the row count is not reported.
            daoRef.get().deleteSchedule(callHistoryItems[0]);
            return null;
        }
    }

    public static class DeleteScheduleByIdTask extends AsyncTask<String, Void, Integer> {

        public final WeakReference<HistoryDao> daoRef;
        public final WeakReference<HistoryViewModel> viewModelRef;

        public DeleteScheduleByIdTask(WeakReference<HistoryDao> daoRef, WeakReference<HistoryViewModel> viewModelRef) {
            this.daoRef = daoRef;
            this.viewModelRef = viewModelRef;
        }


        @Override
        public Integer doInBackground(String... strings) {
            // The deleted row count is returned so that onPostExecute can check it on the main
            // thread.
            return daoRef.get().deleteScheduleById(strings[0]);
        }

        @Override
        public void onPostExecute(Integer deletedRows) {
            // One deleted row is the expected result; any other count, such as 0 when no schedule
            // had this ID, shows the failure toast.
            if(!deletedRows.equals(1)) {
                HistoryViewModel viewModel = viewModelRef.get();
                Toast.makeText(viewModel.application.getApplicationContext(), "Failed to Delete", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void deleteScheduleById(String id){
        // The view model is held weakly, so a pending task does not keep it alive.
        new DeleteScheduleByIdTask(new WeakReference<>(dao), new WeakReference<>(this)).execute(id);
    }

    public void insertHistory(CallData callData) {
        // The try only catches errors raised while starting the task; failures inside
        // doInBackground happen on another thread and are not caught here.
        try {
            new InsertHistoryTask(new WeakReference<>(dao)).execute(callData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
