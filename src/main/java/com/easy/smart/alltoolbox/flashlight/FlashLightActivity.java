/*
 * Looks up the first camera that reports a flash and toggles its torch through CameraManager,
 * keeping torchOn and the labels in step with the last successful call. Without a flash camera,
 * the button is disabled and no listener is set. Leaving the screen turns a lit torch off.
 */
package com.easy.smart.alltoolbox.flashlight;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easy.smart.alltoolbox.R;

/**
 * Turns the camera's torch on and off; it goes off when the screen goes away.
 */
public class FlashLightActivity extends Activity {
    public CameraManager cameraManager;
    public String cameraId;
    public boolean torchOn = false;
    public Button toggleButton;
    public TextView stateText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_activity_flashlight);
        toggleButton = (Button) findViewById(R.id.btn_torch);
        stateText = (TextView) findViewById(R.id.tv_torch_state);
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            // Takes the first camera whose FLASH_INFO_AVAILABLE is true; a null value counts as no
            // flash.
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (flash != null && flash) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            cameraId = null;
        }
        // With no flash camera, no click listener is set and torchOn stays false, so onPause never
        // calls setTorch with a null id.
        if (cameraId == null) {
            toggleButton.setEnabled(false);
            stateText.setText("This device has no flash");
            return;
        }
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTorch(!torchOn);
            }
        });
        // Starts from a known off state and sets the labels to match it.
        setTorch(false);
    }

    /**
     * torchOn changes only after setTorchMode succeeds; on failure the old state and button text
     * remain and only the message changes.
     */
    public void setTorch(boolean on) {
        try {
            cameraManager.setTorchMode(cameraId, on);
            torchOn = on;
            stateText.setText(on ? "Torch is on" : "Torch is off");
            toggleButton.setText(on ? "Turn off" : "Turn on");
        } catch (CameraAccessException e) {
            stateText.setText("The torch can't be used now");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only turns off a torch this screen lit, leaving the camera untouched otherwise.
        if (torchOn) {
            setTorch(false);
        }
    }
}
