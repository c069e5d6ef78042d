/*
 * Checks the history screen reached from home's drawer. Rows written through HistoryViewModel are
 * listed with name, number, day and time. Selection by long press and taps keeps a count and the
 * select-all label in step, and delete removes the ticked rows from both the list and the
 * tbl_history table. openHistory inserts the rows, waits until the table holds them, then opens
 * the fragment and waits for its adapter; ids reads the table directly, so checks don't rely on
 * the screen, and every step after a database write waits with idleUntil.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.ralbedex.apps.fake.call.girl.Database.HistoryRoomDatabase;

import app.call.ui.model.CallData;
import app.fakecall.history.HistoryFragment;
import app.history.data.HistoryViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() {
        AppFlow.resetDatabase();
    }

    // Rows as a ringing call screen writes them, then the History screen from the drawer.
    private static HistoryFragment openHistory(String... names) throws Exception {
        MainActivity main = AppFlow.startMain();
        // Rows go in through the view model rather than raw SQL, so they take the app's own insert
        // path.
        HistoryViewModel viewModel = new ViewModelProvider(main).get(HistoryViewModel.class);
        for (String name : names) {
            // Every row shares number, time and date; only the id, built as id- plus the name, and
            // the name differ.
            viewModel.insertHistory(new CallData("id-" + name, "n.a", name, "81234 56789", "10:30 AM", "01-02-2025"));
        }
        // Waiting for the table first keeps the fragment from loading a partial list.
        AppFlow.idleUntil(() -> ids().size() == names.length);
        main.findViewById(R.id.nav_history).performClick();
        AppFlow.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HistoryFragment);
        HistoryFragment f = (HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // items is null until the adapter gets its first list, hence the null check.
        AppFlow.idleUntil(() -> f.adapter.items != null && f.adapter.items.size() == names.length);
        return f;
    }

    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        // Reading the table through the open helper sees exactly what is stored, and
        // try-with-resources closes the cursor.
        try (Cursor c = HistoryRoomDatabase.INSTANCE.getOpenHelper().getReadableDatabase().query("SELECT id FROM tbl_history")) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    private static View row(HistoryFragment f, int position) {
        // Waiting out pending adapter updates makes the view holder at that position match the
        // latest list before it is clicked.
        AppFlow.idleUntil(() -> !f.binding.recycleview.hasPendingAdapterUpdates());
        return f.binding.recycleview.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void rungCallsAreListedAndSelectedOnesDeleted() throws Exception {
        HistoryFragment f = openHistory("Alice", "Bobby");
        assertEquals("Alice", text(row(f, 0).findViewById(R.id.model_name)));
        assertEquals("81234 56789", text(row(f, 0).findViewById(R.id.model_number)));
        assertEquals("01-02-2025", text(row(f, 1).findViewById(R.id.model_day)));
        assertEquals("10:30 AM", text(row(f, 1).findViewById(R.id.model_time)));

        // A long press enters selection mode, and the tap after it ticks the first row.
        row(f, 0).performLongClick();
        row(f, 0).performClick();
        f.binding.deletebtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idleUntil(() -> f.adapter.items.size() == 1);
        assertEquals("Bobby", f.adapter.items.get(0).name);
        assertEquals(Collections.singletonList("id-Bobby"), ids());
        // The deleted selection is gone with its rows: a second delete asks for a new one.
        f.binding.deletebtn.performClick();
        assertEquals("Select atleast one Item", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectionCountAndSelectAllFollowTheTicks() throws Exception {
        HistoryFragment f = openHistory("Alice", "Bobby");
        row(f, 0).performClick();
        // Before any long press a tap selects nothing and only shows the hint.
        assertEquals("Long press to selected items individually", text(f.binding.txtSelected));

        row(f, 0).performLongClick();
        row(f, 0).performClick();
        row(f, 1).performClick();
        assertEquals("Unselect All", text(f.binding.selectAll));
        assertEquals("Selected items ( 2 )", text(f.binding.txtSelected));
        // Once not every row is ticked, the label falls back to Select All.
        row(f, 1).performClick();
        assertEquals("Select All", text(f.binding.selectAll));
        row(f, 0).performClick();
        assertEquals("Selected items ( 0 )", text(f.binding.txtSelected));

        // The watcher goes on before select all, whose work runs behind a dialog, to prove the
        // list is still redrawn on the main thread.
        boolean[] offMain = AppFlow.offMainThread(f.adapter);
        f.binding.selectAll.performClick();
        AppFlow.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Unselect All", text(f.binding.selectAll));
        assertEquals("Selected items ( 2 )", text(f.binding.txtSelected));
        assertTrue(f.adapter.items.get(0).selected && f.adapter.items.get(1).selected);
        f.binding.selectAll.performClick();
        AppFlow.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Select All", text(f.binding.selectAll));
        assertEquals("Selected items ( 0 )", text(f.binding.txtSelected));
        assertFalse(f.adapter.items.get(0).selected || f.adapter.items.get(1).selected);
        assertEquals(View.GONE, f.binding.deletebtn.getVisibility());
        assertFalse("the list was redrawn off the main thread", offMain[0]);

        // After the count has reached zero, this tap and long press end with no row ticked, the
        // hint back and the tick hidden.
        row(f, 1).performClick();
        row(f, 1).performLongClick();
        assertEquals("Long press to selected items individually", text(f.binding.txtSelected));
        assertEquals(0, f.selectedCount);
        assertFalse(f.adapter.items.get(1).selected);
        assertEquals(View.GONE, f.binding.deletebtn.getVisibility());
        assertEquals(View.INVISIBLE, row(f, 1).findViewById(R.id.img_tick).getVisibility());
    }
}
