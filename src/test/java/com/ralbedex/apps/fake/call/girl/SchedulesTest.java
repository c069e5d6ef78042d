/*
 * Checks the schedules screen end to end: calls saved through SetupCall appear as rows, selection
 * mode deletes ticked rows together with their stored entries and alarms, and the policy dialog
 * shows the asset text. Rows are created as a user would, by filling SetupCall and pressing save,
 * which returns to MainActivity. The helpers read state from three places, the fragment's adapter,
 * the tbl_schedule table through Room's open helper, and the request codes of the alarms in the
 * shadow AlarmManager, so each deletion can be traced in all three.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralbedex.apps.fake.call.girl.Database.HistoryRoomDatabase;

import app.call.ui.model.CallHistoryItem;
import app.fakecall.history.SchedulesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchedulesTest {

    @Before
    public void setUp() {
        AppFlow.resetDatabase();
    }

    // Fills SetupCall the way a user does (the picker's default country is India) and saves.
    private static MainActivity save(SetupCall setup, String name) {
        ((EditText) setup.findViewById(R.id.et_callername)).setText(name);
        ((EditText) setup.findViewById(R.id.et_callernumber)).setText("8123456789");
        // The 30-second preset gives the save a time to schedule; without one SetupCall refuses to
        // save, as SetupCallTest shows.
        setup.findViewById(R.id.radio_btn_30s).performClick();
        setup.findViewById(R.id.btn_save).performClick();
        assertEquals("Fake Call has been set", ShadowToast.getTextOfLatestToast());
        // A successful save ends on MainActivity, which is returned so the next step carries on
        // from there.
        return AppFlow.next(setup, MainActivity.class);
    }

    private static SchedulesFragment openSchedules(MainActivity main, int rows) {
        main.findViewById(R.id.nav_schedules).performClick();
        // The drawer click commits the fragment asynchronously, so the first wait lets
        // SchedulesFragment take the container and the second lets its list reach exactly rows
        // entries; a list of any other size keeps the wait going.
        AppFlow.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SchedulesFragment);
        SchedulesFragment f = (SchedulesFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        AppFlow.idleUntil(() -> f.adapter.items != null && f.adapter.items.size() == rows);
        return f;
    }

    private static List<Integer> alarmCodes(Context context) {
        List<Integer> codes = new ArrayList<>();
        // Alarms are identified by their PendingIntent's request code, the same number each
        // CallHistoryItem keeps in requestCode.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            codes.add(shadowOf(a.operation).getRequestCode());
        }
        return codes;
    }

    private static List<String> scheduleIds() {
        List<String> ids = new ArrayList<>();
        // Reads tbl_schedule directly, past the adapter, so the test sees what is stored rather
        // than what is displayed.
        try (Cursor c = HistoryRoomDatabase.INSTANCE.getOpenHelper().getReadableDatabase().query("SELECT id FROM tbl_schedule")) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    private static View row(SchedulesFragment f, int position) {
        // Rows are laid out only after pending adapter updates are applied; before that
        // findViewHolderForAdapterPosition can return null.
        AppFlow.idleUntil(() -> !f.binding.recycleview.hasPendingAdapterUpdates());
        return f.binding.recycleview.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void emptyViewOpensSetupCallAndSelectedRowsAreDeletedWithTheirAlarms() throws Exception {
        MainActivity main = AppFlow.startMain();
        SchedulesFragment f = openSchedules(main, 0);
        // With no schedules the empty view is visible and doubles as a way into SetupCall.
        assertEquals(View.VISIBLE, f.binding.noItems.getVisibility());
        f.binding.noItems.performClick();
        main = save(AppFlow.next(main, SetupCall.class), "Alice");
        // Two saves, Alice first, give two rows; the checks below rely on Alice being at position
        // 0.
        main = save(AppFlow.openSetupCall(main), "Bobby");

        f = openSchedules(main, 2);
        View first = row(f, 0);
        CallHistoryItem ticked = f.adapter.items.get(0);
        CallHistoryItem kept = f.adapter.items.get(1);
        assertEquals("Alice", ((TextView) first.findViewById(R.id.model_name)).getText().toString());
        // The number typed as 8123456789 is displayed grouped as 81234 56789.
        assertEquals("81234 56789", ((TextView) first.findViewById(R.id.model_number)).getText().toString());
        assertEquals(ticked.date, ((TextView) first.findViewById(R.id.model_day)).getText().toString());
        assertEquals(ticked.time, ((TextView) first.findViewById(R.id.model_time)).getText().toString());
        // Dates must be two-digit day and month with a four-digit year, and times two-digit
        // 12-hour values followed by AM or PM.
        assertTrue(ticked.date.matches("\\d\\d-\\d\\d-\\d{4}") && ticked.time.matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(alarmCodes(main).contains(ticked.requestCode));

        // A long click only enters selection mode: the count stays 0 and every row shows its tick
        // box, so delete with nothing ticked just shows a toast.
        first.performLongClick();
        assertEquals("Selected items ( 0 )", f.binding.txtSelected.getText().toString());
        assertEquals(View.VISIBLE, f.binding.deletebtn.getVisibility());
        assertEquals(View.VISIBLE, row(f, 1).findViewById(R.id.img_tick).getVisibility());
        f.binding.deletebtn.performClick();
        assertEquals("Select atleast one Item", ShadowToast.getTextOfLatestToast());

        // In selection mode a plain click ticks the row and raises the count to 1.
        row(f, 0).performClick();
        assertEquals("Selected items ( 1 )", f.binding.txtSelected.getText().toString());
        f.binding.deletebtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lambda needs an effectively final reference, and f was reassigned above, so it is
        // copied first.
        SchedulesFragment list = f;
        AppFlow.idleUntil(() -> list.adapter.items.size() == 1);
        assertEquals(kept.id, list.adapter.items.get(0).id);
        // Deletion is confirmed in all three places: only kept remains in the adapter, only its id
        // remains in the table, and Alice's alarm is gone.
        assertEquals(Collections.singletonList(kept.id), scheduleIds());
        assertFalse(alarmCodes(main).contains(ticked.requestCode));
        // The deleted selection is gone with its rows: a second delete asks for a new one.
        ShadowToast.reset();
        list.binding.deletebtn.performClick();
        assertEquals("Select atleast one Item", ShadowToast.getTextOfLatestToast());

        // The flag from offMainThread should stay false through the redraws below; selectAll is
        // clicked twice, selecting and then clearing, so the label ends back on Select All.
        boolean[] offMain = AppFlow.offMainThread(list.adapter);
        list.binding.selectAll.performClick();
        list.binding.selectAll.performClick();
        // The wait ends once the latest dialog has closed, letting both select-all clicks finish
        // their work before the label and the flag are read.
        AppFlow.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Select All", list.binding.selectAll.getText().toString());
        assertFalse("the list was redrawn off the main thread", offMain[0]);
    }

    @Test
    public void policyDialogShowsTheAssetText() throws Exception {
        SchedulesFragment f = openSchedules(AppFlow.startMain(), 0);
        f.binding.imgPrivacy.performClick();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.privacyData);
        AppFlow.idleUntil(() -> text.length() > 0);
        String shown = text.getText().toString();
        // Only the opening words and one phrase are checked, so edits elsewhere in the asset don't
        // break this test.
        assertTrue(shown, shown.startsWith("Privacy Policy") && shown.contains("All of it stays on your device"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
