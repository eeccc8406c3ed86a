/*
 * Checks the torch, text-to-speech and recorder screens against Robolectric's shadow camera,
 * speech and media services, reading views and service objects from activity fields. The torch
 * test registers a camera with a flash before building the screen, because the screen checks for a
 * flash during setup and disables its toggle when none is found. The recorder tests run with the
 * RECORD_AUDIO permission granted and with it refused.
 */
package com.easy.smart.alltoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.EditText;

import com.easy.smart.alltoolbox.flashlight.FlashLightActivity;
import com.easy.smart.alltoolbox.recoder.RecoderActivity;
import com.easy.smart.alltoolbox.ttospeech.TextToSpeechActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    @Test
    public void theTorchTurnsOnAndOffAndGoesOffWithTheScreen() {
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(flash)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        FlashLightActivity activity = controller.get();
        // Each click flips the torch on camera "0" and updates the state text.
        activity.toggleButton.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals("Torch is on", activity.stateText.getText().toString());
        activity.toggleButton.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals("Torch is off", activity.stateText.getText().toString());
        // The torch is switched on again so the pause can be seen to turn it off.
        activity.toggleButton.performClick();
        controller.pause();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void aDeviceWithNoFlashIsTold() {
        // No camera was added, so the screen reports that there is no flash and disables the
        // toggle.
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        assertEquals("This device has no flash", activity.stateText.getText().toString());
        assertFalse(activity.toggleButton.isEnabled());
    }

    @Test
    public void theTypedTextIsSpokenAndAnEmptyFieldErrs() {
        ActivityController<TextToSpeechActivity> controller = Robolectric.buildActivity(TextToSpeechActivity.class).setup();
        TextToSpeechActivity activity = controller.get();
        // Speaking an empty field sets an error on the input and speaks nothing.
        activity.findViewById(R.id.btn_speak).performClick();
        assertNotNull(activity.textInput.getError());
        assertNull(shadowOf(activity.textToSpeech).getLastSpokenText());
        ((EditText) activity.findViewById(R.id.et_speech_text)).setText("good morning");
        activity.findViewById(R.id.btn_speak).performClick();
        assertEquals("good morning", shadowOf(activity.textToSpeech).getLastSpokenText());
        // Tearing the screen down must shut down the speech engine.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.textToSpeech).isShutdown());
    }

    @Test
    public void aRecordingStartsStopsIntoAFileAndPlays() {
        // With the permission already granted, the record button starts recording straight away,
        // using the microphone as the source.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecoderActivity activity = Robolectric.buildActivity(RecoderActivity.class).setup().get();
        activity.findViewById(R.id.btn_record).performClick();
        ShadowMediaRecorder recorder = Shadow.extract(activity.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(android.media.MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        activity.findViewById(R.id.btn_stop).performClick();
        // Stop sets the recorder field to null and keeps the file as lastRecording, inside the
        // app's files directory.
        assertNull(activity.recorder);
        assertEquals(activity.getFilesDir(), activity.lastRecording.getParentFile());
        assertEquals("Saved " + activity.lastRecording.getName(), activity.statusText.getText().toString());

        // The shadow player can play only paths that have media info registered: here a duration
        // of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.lastRecording.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.findViewById(R.id.btn_play).performClick();
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void withoutTheMicrophoneNothingIsRecorded() {
        RecoderActivity activity = Robolectric.buildActivity(RecoderActivity.class).setup().get();
        activity.findViewById(R.id.btn_record).performClick();
        // Without the grant, the record button requests RECORD_AUDIO. The test then answers that
        // request as refused, using the screen's request code.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(RecoderActivity.REQUEST_MICROPHONE,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        // After a refusal no recorder is created, and the status text explains why.
        assertNull(activity.recorder);
        assertTrue(activity.statusText.getText().toString().startsWith("Microphone permission refused"));
        // Play with no recording reports that nothing has been recorded yet.
        activity.findViewById(R.id.btn_play).performClick();
        assertEquals("Nothing recorded yet", activity.statusText.getText().toString());
    }
}
