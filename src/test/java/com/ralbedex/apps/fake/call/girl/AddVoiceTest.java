/*
 * Robolectric tests that reach AddVoice through the app's own flow and check it against files
 * placed in the same Recordings folder the activity reads. place() makes an empty file and, when
 * given a duration, registers it with the metadata retriever's shadow, so refreshRecordings reads
 * that value instead of decoding audio. row() and text() read a bound list row, which works only
 * after the main looper has been idled so the RecyclerView has laid out.
 */
package com.ralbedex.apps.fake.call.girl;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.call.ui.VoiceScanDeleteListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddVoiceTest {
    private File folder;

    @Before
    public void setUp() {
        // This is the same path as RecordingsActivity's folderPath: getExternalFilesDir(null) plus
        // Recordings.
        folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Recordings");
        folder.mkdirs();
    }

    private File place(String name, String millis) throws Exception {
        File file = new File(folder, name);
        file.createNewFile();
        if (millis != null) {
            // With no entry registered, no duration comes back, Long.parseLong fails and the row
            // shows 00:00.
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), METADATA_KEY_DURATION, millis);
        }
        return file;
    }

    private AddVoice open() throws Exception {
        MainActivity main = AppFlow.startMain();
        main.findViewById(R.id.generate_call).performClick();
        AddVoice voice = AppFlow.next(main, AddVoice.class);
        // Runs posted work so the list has bound its rows before the tests read them.
        shadowOf(getMainLooper()).idle();
        return voice;
    }

    private static View row(AddVoice voice, int position) {
        // findViewHolderForAdapterPosition is null for an unbound position, so this fails on rows
        // not yet laid out.
        return voice.binding.recordingsList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyFolderShowsEmptyViewThenPlacedRecordingsAreListedWithDurations() throws Exception {
        AddVoice voice = open();
        assertEquals(View.VISIBLE, voice.binding.emptyView.getVisibility());
        assertEquals(View.GONE, voice.binding.recordingsList.getVisibility());
        assertEquals(View.GONE, voice.binding.deleteAllButton.getVisibility());

        // 65000 ms gives 65000 / 60000 = 1 minute and 65 % 60 = 5 seconds, hence 01:05 below.
        place("a.3gp", "65000");
        place("b.3gp", null);
        // Files placed after opening appear only after an explicit reload.
        voice.refreshRecordings();
        shadowOf(getMainLooper()).idle();

        assertEquals(View.GONE, voice.binding.emptyView.getVisibility());
        assertEquals(View.VISIBLE, voice.binding.recordingsList.getVisibility());
        assertEquals(View.VISIBLE, voice.binding.deleteAllButton.getVisibility());
        assertEquals(2, voice.binding.recordingsList.getAdapter().getItemCount());
        assertEquals("Recording 1", text(row(voice, 0), R.id.rec_title));
        assertEquals("01:05", text(row(voice, 0), R.id.rec_duration));
        // A file whose duration can't be read is still listed.
        assertEquals("00:00", text(row(voice, 1), R.id.rec_duration));
    }

    @Test
    public void deleteAfterConfirmRemovesRowAndFile() throws Exception {
        // Placed before open so the first refresh lists both; a.3gp sorts first, so row 0 is the
        // file that gets deleted.
        File first = place("a.3gp", "5000");
        File second = place("b.3gp", "7000");
        AddVoice voice = open();

        row(voice, 0).findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals("File Deleted Sucessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, voice.binding.recordingsList.getAdapter().getItemCount());
        assertEquals("Recording 1", text(row(voice, 0), R.id.rec_title));
        // 7000 ms gives 0 minutes and 7 seconds.
        assertEquals("00:07", text(row(voice, 0), R.id.rec_duration));
        // A scan of the deleted file that finds no media-store entry removes nothing (a device
        // throws on a null uri; this resolver only records it).
        new VoiceScanDeleteListener(voice).onScanCompleted(first.getPath(), null);
        assertTrue(shadowOf(voice.getContentResolver()).getDeletedUris().isEmpty());
    }

    @Test
    public void longPressPicksRecordingAsVoiceForSetupCall() throws Exception {
        File file = place("a.3gp", "5000");
        AddVoice voice = open();

        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(row(voice, 0).performLongClick());

        SetupCall setup = AppFlow.next(voice, SetupCall.class);
        // SetupCall receives the file's URI as a string.
        assertEquals(Uri.fromFile(file).toString(), setup.voice);
        assertTrue(setup.getSharedPreferences("selection", Context.MODE_PRIVATE).getBoolean("voice", false));
        assertEquals("  Selected", setup.binding.txtAddvoice.getText().toString());
        assertEquals("Audio Is Selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerButtonAsksForMicThenRecordsWhileCountingAndListsNewFile() throws Exception {
        AddVoice voice = open();
        voice.binding.timerButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(voice).getLastRequestedPermission();
        // Code 1 and RECORD_AUDIO are what the timer button's click asks for when access is
        // missing.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // A tap without access only asks, so no recorder exists yet.
        assertNull(voice.mediaRecorder);

        shadowOf(voice.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voice.binding.timerButton.performClick();
        MediaRecorder recorder = voice.mediaRecorder;
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        File output = new File(shadowRecorder.getOutputPath());
        // The output file lands in the folder the list reads from.
        assertEquals(folder, output.getParentFile());
        shadowOf(getMainLooper()).idle();
        String[] start = voice.binding.timerButton.getText().toString().split(":");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Counters restart at zero for each recording, so after three more seconds only the
        // seconds field has moved, by 3; for example, 00:00:01 becomes 00:00:04.
        assertEquals(String.format("00:00:%02d", Integer.parseInt(start[2]) + 3),
                voice.binding.timerButton.getText().toString());

        // What the microphone would have written.
        output.createNewFile();
        // Gives the new file a 3000 ms duration, which the list should show as 00:03.
        ShadowMediaMetadataRetriever.addMetadata(output.getPath(), METADATA_KEY_DURATION, "3000");
        voice.binding.timerButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The stopping tap releases the recorder and clears the field, so the next tap would start
        // a new one.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        assertNull(voice.mediaRecorder);
        assertEquals("Record", voice.binding.timerButton.getText().toString());
        assertEquals(1, voice.binding.recordingsList.getAdapter().getItemCount());
        assertEquals("00:03", text(row(voice, 0), R.id.rec_duration));
    }
}
