/*
 * Walks the default call screen that home's receive button opens. A downward swipe on the reply
 * area declines and closes it, and an upward swipe answers into the received-call screen, whose
 * timer runs and whose end button returns home. The ringtone set up beforehand gives the ringing
 * player a source Robolectric can play.
 */
package com.ralbedex.apps.fake.call.girl;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.ralbedex.apps.fake.call.girl.CallerScreens.DefaultScreen;
import com.ralbedex.apps.fake.call.girl.CallerScreens.DefaultScreen_Recieved;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DefaultScreenTest {

    @Test
    public void swipeDownDeclinesAndSwipeUpAnswersIntoTimerScreenThatEndsInMain() throws Exception {
        // The device's default ringtone: without one the answer's player.release() throws (reported).
        Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.RINGTONE, ringtone.toString());
        // ShadowMediaPlayer plays only sources it has been told about; this registers the ringtone
        // as 5000 ms long with no preparation delay, so the ringing player reaches the playing
        // state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ringtone.toString()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MainActivity main = AppFlow.startMain();
        main.findViewById(R.id.btn_recieve_call).performClick();
        DefaultScreen declined = AppFlow.next(main, DefaultScreen.class);
        assertTrue(declined.player.isPlaying());
        // Screen y grows downward, so 150 to 300 is a swipe down; 300 to 150 below is a swipe up.
        IncomingCallTest.swipe(declined.findViewById(R.id.layout_reply), 150, 300);
        assertTrue(declined.isFinishing());

        // The same home activity is reused, and its second start is a new intent in the shadow's
        // queue.
        main.findViewById(R.id.btn_recieve_call).performClick();
        DefaultScreen ringing = AppFlow.next(main, DefaultScreen.class);
        IncomingCallTest.swipe(ringing.findViewById(R.id.layout_reply), 300, 150);
        DefaultScreen_Recieved call = AppFlow.next(ringing, DefaultScreen_Recieved.class);
        IncomingCallTest.assertTicking(call);
        // View.NO_ID names no row, so the toggle check taps the icon itself.
        IncomingCallTest.assertToggles(call, R.id.btn_speaker, View.NO_ID);
        IncomingCallTest.assertToggles(call, R.id.btn_mute, View.NO_ID);
        call.findViewById(R.id.btn_endcall).performClick();
        AppFlow.next(call, MainActivity.class);
    }
}
