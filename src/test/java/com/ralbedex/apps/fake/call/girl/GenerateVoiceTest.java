/*
 * Exercises the voice screen that lists recordings from the app's external Recordings folder:
 * playback with its progress bar and pause and resume, deleting all recordings behind a
 * confirmation dialog, and applying a recording back to the setup screen. Each test first places
 * files with place, which also tells Robolectric's media shadows their length. It then opens the
 * screen through home and SetupCall, so the screen gets the caller's name and number. The tests
 * drive the list rows and idle the main looper for the work the screen posts there.
 */
package com.ralbedex.apps.fake.call.girl;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.call.ui.GenerateScanDeleteListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GenerateVoiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;

    @Before
    public void setUp() {
        // getExternalFilesDir(null) is the app's own external folder; mkdirs does nothing when the
        // folder exists, so repeated setUp calls need no check.
        folder = new File(app.getExternalFilesDir(null), "Recordings");
        folder.mkdirs();
    }

    private File place(String name, int millis) throws Exception {
        File file = new File(folder, name);
        // The files are empty, and the shadows below answer the length questions a real decoder
        // would read from the content.
        file.createNewFile();
        // The length is registered twice, by path for MediaMetadataRetriever and by file uri for
        // MediaPlayer, so either way of asking gets the same value.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), METADATA_KEY_DURATION, String.valueOf(millis));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
        return file;
    }

    private GenerateVoice open() throws Exception {
        SetupCall setup = AppFlow.openSetupCall(AppFlow.startMain());
        setup.binding.etCallername.setText("Anna");
        // Name and number travel on to GenerateVoice and come back on apply, which the last test
        // checks.
        setup.binding.etCallernumber.setText("5551234");
        setup.binding.imgAddvoice.performClick();
        GenerateVoice voice = AppFlow.next(setup, GenerateVoice.class);
        // Idling lets the screen finish filling its list, so row 0 exists when a test asks for it.
        shadowOf(getMainLooper()).idle();
        return voice;
    }

    private static View row(GenerateVoice voice, int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so this throws if
        // the list hasn't loaded.
        return voice.binding.recordingsList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playMovesProgressPauseShowsPlayIconAndPlayAgainResumes() throws Exception {
        place("a.3gp", 10000);
        GenerateVoice voice = open();
        View row = row(voice, 0);
        View play = row.findViewById(R.id.img_play);
        View pause = row.findViewById(R.id.img_pause);
        ProgressBar bar = row.findViewById(R.id.progress_bar);

        play.performClick();
        ShadowMediaPlayer player = shadowOf(voice.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());
        // The bar's maximum is the 10000 ms that place registered, so progress is counted in
        // milliseconds.
        assertEquals(10000, bar.getMax());
        // Advancing the looper clock three seconds moves the shadow player to 3000 ms; the bar is
        // fed from the screen's timer in real time, so the test then waits for it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppFlow.idleUntil(() -> bar.getProgress() >= 3000);

        pause.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        // pausedPosition keeps where playback stopped, at least the 3000 ms reached above.
        assertTrue(voice.pausedPosition >= 3000);

        play.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Resuming starts from pausedPosition, not from zero.
        assertEquals(voice.pausedPosition, voice.mediaPlayer.getCurrentPosition());
        // Cancelling the timer keeps it from touching the bar after the test ends.
        voice.timer.cancel();
    }

    @Test
    public void deleteAllAsksThenEmptiesListAndFolder() throws Exception {
        place("a.3gp", 5000);
        place("b.3gp", 6000);
        GenerateVoice voice = open();

        voice.binding.deleteAllButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, folder.listFiles().length);
        assertEquals(2, voice.binding.recordingsList.getAdapter().getItemCount());

        voice.binding.deleteAllButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting finishes off the main thread, and the empty view turning visible is the sign
        // that it is done.
        AppFlow.idleUntil(() -> voice.binding.emptyView.getVisibility() == View.VISIBLE);

        assertEquals(0, folder.listFiles().length);
        assertEquals(0, voice.binding.recordingsList.getAdapter().getItemCount());
        assertEquals(View.GONE, voice.binding.recordingsList.getVisibility());
        assertEquals(View.GONE, voice.binding.deleteAllButton.getVisibility());
        assertEquals("All Recordings are Deleted", ShadowToast.getTextOfLatestToast());
        // A scan of a deleted file that finds no media-store entry removes nothing (a device
        // throws on a null uri; this resolver only records it).
        new GenerateScanDeleteListener(voice).onScanCompleted(new File(folder, "a.3gp").getPath(), null);
        assertTrue(shadowOf(voice.getContentResolver()).getDeletedUris().isEmpty());
    }

    @Test
    public void applyReturnsToSetupCallWithVoiceAndCallerDetails() throws Exception {
        File file = place("a.3gp", 5000);
        // A theme stored before the screen opens must ride the intents back to SetupCall as its
        // theme extra.
        app.getSharedPreferences("pref_theme", Context.MODE_PRIVATE).edit().putInt("themeID", 4).commit();
        GenerateVoice voice = open();
        // 5000 ms shows as 00:05, minutes then seconds.
        assertEquals("00:05", ((TextView) row(voice, 0).findViewById(R.id.rec_duration)).getText().toString());

        row(voice, 0).findViewById(R.id.btn_apply).performClick();

        SetupCall setup = AppFlow.next(voice, SetupCall.class);
        // The voice comes back as the file's uri string, the same form place registered with the
        // player.
        assertEquals(Uri.fromFile(file).toString(), setup.voice);
        assertEquals("Anna", setup.binding.etCallername.getText().toString());
        // contact echoes the number extra GenerateVoice received, which holds the formatted
        // number, hence the spaces stripped in the next check.
        assertEquals(voice.getIntent().getStringExtra("number"), setup.contact);
        assertEquals("5551234", setup.contact.replace(" ", ""));
        // n.a is the image value when no photo was picked.
        assertEquals("n.a", setup.imageString);
        assertEquals(4, setup.getIntent().getIntExtra("theme", 0));
        assertTrue(setup.getSharedPreferences("selection", Context.MODE_PRIVATE).getBoolean("voice", false));
        assertEquals("Audio Is Selected", ShadowToast.getTextOfLatestToast());
    }
}
