/*
 * Records microphone audio into a new timestamped file in the app's private files directory, and
 * can play back the most recent finished recording. The recorder field is non-null only while
 * recording, and guards against starting or stopping twice. A recording becomes playable only
 * after stop, when it is copied to lastRecording. onDestroy stops any running recording and frees
 * the player.
 */
package com.easy.smart.alltoolbox.recoder;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easy.smart.alltoolbox.R;

import java.io.File;
import java.io.IOException;

/**
 * Records from the microphone into the app's files and plays the last recording.
 */
public class RecoderActivity extends Activity {
    public static final int REQUEST_MICROPHONE = 200;
    public MediaRecorder recorder;
    public MediaPlayer player;
    /**
     * The file currently being written; it is handed to lastRecording only when recording stops
     * cleanly.
     */
    public File recording;
    public File lastRecording;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_recorder);
        statusText = (TextView) findViewById(R.id.tv_record_status);
        findViewById(R.id.btn_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission held, recording starts at once; otherwise it starts from
                // onRequestPermissionsResult after a grant.
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startRecording();
                } else {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MICROPHONE);
                }
            }
        });
        findViewById(R.id.btn_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
            }
        });
        findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_MICROPHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                statusText.setText("Microphone permission refused: nothing is recorded");
            }
        }
    }

    public void startRecording() {
        // A second tap while recording is ignored, so the running recorder is never replaced or
        // leaked.
        if (recorder != null) {
            return;
        }
        // The millisecond timestamp gives each recording its own name, so earlier files are not
        // overwritten.
        recording = new File(getFilesDir(), "recording_" + System.currentTimeMillis() + ".3gp");
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: audio source, then output format, then encoder and
        // output file, all before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recording.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            statusText.setText("Recording...");
        } catch (IOException e) {
            // On failure the recorder is freed and set back to null, so a later tap can try again.
            recorder.release();
            recorder = null;
            statusText.setText("The recording could not start");
        }
    }

    public void stopRecording() {
        // Returns when nothing is recording, which also lets onDestroy call this unconditionally.
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
        // Only a stopped, finished file becomes playable, so play never opens a file still being
        // written.
        lastRecording = recording;
        statusText.setText("Saved " + lastRecording.getName());
    }

    public void play() {
        if (lastRecording == null) {
            statusText.setText("Nothing recorded yet");
            return;
        }
        // Any earlier player is released first, so only one player exists and a new tap restarts
        // playback.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(lastRecording.getAbsolutePath());
            player.prepare();
            player.start();
            statusText.setText("Playing " + lastRecording.getName());
        } catch (IOException e) {
            statusText.setText("The recording could not be played");
        }
    }

    @Override
    public void onDestroy() {
        // Stopping here finalizes a recording still running when the screen is destroyed and frees
        // the microphone.
        stopRecording();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
