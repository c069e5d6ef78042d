/*
 * Checks SetupCall's save path: valid input arms one exact RTC_WAKEUP alarm aimed at Scheduler,
 * stores a matching schedule row and returns to MainActivity, while bad input is refused with a
 * toast and arms nothing. save fills the name and number and returns the toast the click produced;
 * pick drives the custom date-and-time dialog; savedAlarm inspects the next scheduled alarm, its
 * PendingIntent and the stored row and returns the intent whose extras the tests check. Alarm
 * times are checked either against the 30-second preset or against a picked day and minute.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TimePicker;

import app.call.ui.model.CallHistoryItem;

import com.ralbedex.apps.fake.call.girl.Helper.Scheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SetupCallTest {
    /** CountryCodePicker defaults to India (+91) here; this is a valid Indian mobile number. */
    static final String NUMBER = "9876543210";

    @Before
    public void setUp() {
        AppFlow.resetDatabase();
    }

    static String save(SetupCall setup, String name, String number) {
        setup.binding.etCallername.setText(name);
        setup.binding.etCallernumber.setText(number);
        // Clearing toasts first means a click that shows none returns null rather than an older
        // message.
        ShadowToast.reset();
        setup.binding.btnSave.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Custom Time: picks the day, hour and minute of {@code when} in the dialog and sets them. */
    static void pick(SetupCall setup, Calendar when) {
        setup.binding.btnCustomtime.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(when.get(Calendar.YEAR),
                when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        TimePicker time = dialog.findViewById(R.id.time_picker);
        // setCurrentHour takes 0 to 23, so HOUR_OF_DAY is used rather than the 12-hour HOUR.
        time.setCurrentHour(when.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(when.get(Calendar.MINUTE));
        dialog.findViewById(R.id.date_time_set).performClick();
    }

    /** Checks the armed alarm and its schedule row; returns the extras that go to Scheduler. */
    static Intent savedAlarm(SetupCall setup) {
        ScheduledAlarm alarm = shadowOf(setup.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // A window length of 0 means an exact alarm, not one the system may batch.
        assertEquals(0, alarm.getWindowLengthMs());
        ShadowPendingIntent pending = shadowOf(alarm.operation);
        assertTrue(pending.isBroadcast());
        Intent intent = pending.getSavedIntent();
        assertEquals(Scheduler.class.getName(), intent.getComponent().getClassName());
        // The PendingIntent's request code must also travel as the alarmid extra, and below it
        // must equal the row's requestCode, which links alarm, intent and row.
        assertEquals(pending.getRequestCode(), intent.getIntExtra("alarmid", -1));

        // The schedule row stored under the id the alarm carries.
        CallHistoryItem[] row = new CallHistoryItem[1];
        // observeForever needs no LifecycleOwner, so the test watches the LiveData directly and
        // picks out the row whose id matches the intent's id extra.
        setup.callViewModel.schedules.observeForever(list -> list.stream()
                .filter(r -> r.id.equals(intent.getStringExtra("id"))).forEach(r -> row[0] = r));
        AppFlow.idleUntil(() -> row[0] != null);
        assertEquals(pending.getRequestCode(), row[0].requestCode);
        assertEquals(intent.getStringExtra("date"), row[0].date);
        assertEquals("Fake Call has been set", ShadowToast.getTextOfLatestToast());
        return intent;
    }

    @Test
    public void saveArmsAlarmToSchedulerStoresRowAndReturnsHome() throws Exception {
        SetupCall setup = AppFlow.openSetupCall(AppFlow.startMain());
        setup.binding.radioBtn30s.performClick();
        long before = System.currentTimeMillis();
        save(setup, "Alice", NUMBER);
        long after = System.currentTimeMillis();

        Intent intent = savedAlarm(setup);
        // The trigger should be the save time plus 30000 ms, so removing 30000 must land between
        // the clock reads taken around the click; a save at 1000 gives a trigger of 31000 and a
        // delay of 1000.
        long delay = shadowOf(setup.alarmManager).peekNextScheduledAlarm().getTriggerAtMs() - 30000;
        assertTrue(before <= delay && delay <= after);
        assertEquals(setup.getString(R.string.package_screen1), intent.getStringExtra("package"));
        assertEquals("Alice", intent.getStringExtra("name"));
        // The picker formats the number as typed ("98765 43210").
        assertEquals(NUMBER, intent.getStringExtra("phone").replace(" ", ""));
        // With no image or voice chosen, both extras carry the literal n.a.
        assertEquals("n.a", intent.getStringExtra("image"));
        assertEquals("n.a", intent.getStringExtra("voice"));
        AppFlow.next(setup, MainActivity.class);
    }

    @Test
    public void customDateAndTimeArmTheAlarmForThatDay() throws Exception {
        SetupCall setup = AppFlow.openSetupCall(AppFlow.startMain());
        // Tomorrow at 10:30:00.000 is always in the future, whatever hour the test runs.
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_MONTH, 1);
        target.set(Calendar.HOUR_OF_DAY, 10);
        target.set(Calendar.MINUTE, 30);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        // As if the screen had been open for five minutes before the time was set.
        setup.currentCalendar.add(Calendar.MINUTE, -5);
        pick(setup, target);
        save(setup, "Maria Lopez", NUMBER);

        Intent intent = savedAlarm(setup);
        // The picked minute, give or take the seconds of the tap and the run.
        long late = shadowOf(setup.alarmManager).peekNextScheduledAlarm().getTriggerAtMs() - target.getTimeInMillis();
        // The trigger may be late but never early: a target of 10:30:00 must fire at or after
        // 10:30:00 and before 10:31:10.
        assertTrue("trigger off by " + late + " ms", 0 <= late && late < 70000);
        // The date extra uses dd-MM-yyyy for the picked day.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(target.getTime()), intent.getStringExtra("date"));
    }

    @Test
    public void saveRefusesBadNameNumberOrMissingTime() throws Exception {
        SetupCall setup = AppFlow.openSetupCall(AppFlow.startMain());
        // The time is checked before name and number; each later case sets the earlier fields
        // validly so only one thing is wrong at a time.
        assertEquals("Select Call Schedule", save(setup, "Alice", NUMBER));
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MINUTE, -1);
        // A picked minute already in the past is refused with the same message as no time at all.
        pick(setup, past);
        assertEquals("Select Call Schedule", save(setup, "Alice", NUMBER));
        setup.binding.radioBtn15s.performClick();
        assertEquals("Provide Valid Name", save(setup, "", NUMBER));
        // Two letters trip the length rule, while an empty name or one containing a digit gets the
        // general invalid-name message.
        assertEquals("Name must be more than 3 characters", save(setup, "Al", NUMBER));
        assertEquals("Provide Valid Name", save(setup, "Al1ce", NUMBER));
        assertEquals("Provide Valid Phone Number", save(setup, "Alice", "12345"));
        // None of the refused saves may leave an alarm behind.
        assertTrue(shadowOf(setup.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }
}
