/*
 * Runs the camera scanner screen and receives scan results as the ResultCallback. One ScanSettings
 * object is shared with CodeScanner and ScanHandler, and holds the flags, views and callback they
 * read. The camera opens in onResume or after permission is granted, and is released in onPause. A
 * result sets finished, so no further frames are decoded while that flag stays set.
 */
package com.easy.smart.alltoolbox.QRscanner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.CodeScanner;
import app.core.ScanHandler;
import app.core.ScanSettings;
import app.core.SoundPlayer;

import com.easy.smart.alltoolbox.R;

import java.io.IOException;

/**
 * Scans codes from the camera preview; a result bleeps, turns the frame green and shows its text.
 */
public class QRScannerActivity extends Activity implements ScanHandler.ResultCallback {
    public static final int REQUEST_CAMERA = 100;
    public ScanSettings settings = new ScanSettings();
    public SoundPlayer soundPlayer;
    public SurfaceView previewView;
    public ImageView frameView;
    public TextView resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q_activity_qrscanner);
        // These fields must be set before CodeScanner is built, because its constructor builds the
        // ScanHandler around this same settings object and later reads resultCallback from it.
        settings.activity = this;
        settings.container = findViewById(R.id.scanner_container);
        settings.resultCallback = this;
        settings.scanner = new CodeScanner(settings);
        soundPlayer = new SoundPlayer(this);
        previewView = (SurfaceView) findViewById(R.id.scanner_preview);
        frameView = (ImageView) findViewById(R.id.scanner_frame);
        resultView = (TextView) findViewById(R.id.tv_scan_result);
        frameView.setImageResource(settings.frameIcon);
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only asks for permission here; the camera is started by onResume when permission is
        // already held, or by onRequestPermissionsResult after a grant.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                resultView.setText("Camera permission refused: nothing can be scanned");
            }
        }
    }

    public void startCamera() {
        try {
            // start returns at once when settings.cameraStarted is already true, so both onResume
            // and the permission callback may call this without opening the camera twice.
            settings.scanner.start(previewView.getHolder());
        } catch (IOException | RuntimeException e) {
            // Releasing after a failure frees any half-opened camera and clears cameraStarted, so
            // the next onResume tries again.
            settings.scanner.release();
            resultView.setText("The camera can't be opened");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Freeing the camera here also clears cameraStarted, letting onResume reopen it after the
        // screen comes back.
        settings.scanner.release();
    }

    @Override
    public void onDestroy() {
        soundPlayer.soundPool.release();
        super.onDestroy();
    }

    /**
     * Called on the main thread by ScanHandler after it has set settings.finished, so no more
     * frames reach the decoder.
     */
    @Override
    public void onResult(String text) {
        settings.resultText = text;
        settings.resultCount++;
        // Plays at full volume on both channels, with priority 0, no loop and normal rate.
        soundPlayer.soundPool.play(soundPlayer.soundIds.get(R.raw.bleep), 1, 1, 0, 0, 1);
        frameView.setImageResource(settings.frameIconGreen);
        resultView.setText(settings.getResultText());
    }
}
