/*
 * Robolectric tests of the QR scanner screen, driven with synthetic camera frames. frame builds an
 * NV21 preview buffer and draws a ZXing-encoded code into it. decodeFrame feeds that buffer
 * through the shadow camera's preview callback and polls the main looper until the scanner's
 * decoding flag clears. Camera permission must be granted before setup for the preview to start.
 */
package com.easy.smart.alltoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.easy.smart.alltoolbox.QRscanner.QRScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QRScannerTest {

    /** A preview frame in the camera's NV21 format: white, with the code's text as a QR code when given. */
    static byte[] frame(int width, int height, String text) throws Exception {
        // NV21 holds width*height luma bytes, then half as many interleaved chroma bytes; a
        // 640x480 frame takes 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the frame has no colour; the next fill makes every luma byte
        // white.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, width * height, (byte) 255);
        if (text != null) {
            // ZXing returns a matrix at least height-20 pixels a side, drawn as black luma at
            // offset 10,10 with a row stride of width. The frame must therefore be at least as
            // wide as it is tall; at 640x480 the code spans 10 to 469.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height - 20, height - 20);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        nv21[(y + 10) * width + x + 10] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    static void decodeFrame(QRScannerActivity activity, String text) throws Exception {
        app.core.CodeScanner scanner = activity.settings.scanner;
        shadowOf(scanner.camera).invokePreviewCallback(frame(scanner.previewWidth, scanner.previewHeight, text));
        // Up to about five seconds, idling the main looper each round so whatever the decoder
        // posts there can run.
        for (int i = 0; i < 500 && activity.settings.decoding; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(activity.settings.decoding);
    }

    @Test
    public void aFrameWithACodeShowsItsTextBleepsAndTurnsTheFrameGreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QRScannerActivity> controller = Robolectric.buildActivity(QRScannerActivity.class).setup();
        QRScannerActivity activity = controller.get();
        assertTrue(shadowOf(activity.settings.scanner.camera).isPreviewing());
        assertEquals(R.drawable.material_barcode_square_512, shadowOf(activity.frameView.getDrawable()).getCreatedFromResId());

        // A blank frame must decode to nothing: no result counted and no bleep.
        decodeFrame(activity, null);
        assertEquals(0, activity.settings.resultCount);
        assertFalse(shadowOf(activity.soundPlayer.soundPool).wasResourcePlayed(R.raw.bleep));

        decodeFrame(activity, "https://example.org/scan me");
        assertEquals("https://example.org/scan me", activity.resultView.getText().toString());
        assertEquals(1, activity.settings.resultCount);
        assertTrue(shadowOf(activity.soundPlayer.soundPool).wasResourcePlayed(R.raw.bleep));
        assertEquals(R.drawable.material_barcode_square_512_green, shadowOf(activity.frameView.getDrawable()).getCreatedFromResId());

        controller.pause();
        assertNull(activity.settings.scanner.camera);
        assertFalse(activity.settings.cameraStarted);
    }

    @Test
    public void aRefusedPermissionOpensNoCamera() {
        QRScannerActivity activity = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The refusal is delivered by hand, as a user's answer to the permission request would
        // arrive.
        activity.onRequestPermissionsResult(QRScannerActivity.REQUEST_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(activity.settings.scanner.camera);
        assertTrue(activity.resultView.getText().toString().startsWith("Camera permission refused"));
    }
}
