/*
 * Speaks the typed text through a TextToSpeech engine created in onCreate and shut down in
 * onDestroy. Each tap on Speak interrupts whatever is still being spoken.
 */
package com.easy.smart.alltoolbox.ttospeech;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.easy.smart.alltoolbox.R;

/**
 * Speaks the typed text.
 */
public class TextToSpeechActivity extends Activity {
    public TextToSpeech textToSpeech;
    public EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_text_to_speech);
        textInput = (EditText) findViewById(R.id.et_speech_text);
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
        findViewById(R.id.btn_speak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                // Text made only of whitespace is refused, but the untrimmed text is what gets
                // spoken.
                if (TextUtils.isEmpty(text.trim())) {
                    textInput.setError("Please enter some text");
                    textInput.requestFocus();
                } else {
                    // QUEUE_FLUSH drops any utterance still playing or queued; "speak" is the
                    // utterance id, and no extra parameters are passed.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak");
                }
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
    public void onDestroy() {
        // Shutting down releases the engine before the activity goes away.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
