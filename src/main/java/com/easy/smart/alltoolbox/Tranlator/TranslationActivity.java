/*
 * Sends the trimmed input text and two language codes to the translate_url service on a background
 * thread. It reads the translatedText field of the JSON answer and shows it back on the UI thread.
 * An empty answer, a missing field or any exception all end in the same failure message.
 */
package com.easy.smart.alltoolbox.Tranlator;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.net.HttpUtils;

import com.easy.smart.alltoolbox.R;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Sends the typed text to the translation service named by the translate_url setting and shows
 * the translation it answers.
 */
public class TranslationActivity extends Activity {
    public EditText textInput;
    public Spinner fromSpinner, toSpinner;
    public TextView resultText;
    /**
     * Parallel to the language_names array that the spinners show: the name at position i has the
     * code at position i.
     */
    public String[] languageCodes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_translation);
        textInput = (EditText) findViewById(R.id.et_translate_text);
        fromSpinner = (Spinner) findViewById(R.id.sp_from_language);
        toSpinner = (Spinner) findViewById(R.id.sp_to_language);
        resultText = (TextView) findViewById(R.id.tv_translation);
        languageCodes = getResources().getStringArray(R.array.language_codes);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.language_names, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        // Defaults the target to the second language so source and target differ; this needs at
        // least two languages.
        toSpinner.setSelection(1);
        findViewById(R.id.btn_translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translate();
            }
        });
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void translate() {
        final String text = textInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            textInput.setError("Please enter text to translate");
            textInput.requestFocus();
            return;
        }
        // Spinner positions are read on the main thread, before the worker thread starts, and
        // captured as final values.
        final String from = languageCodes[fromSpinner.getSelectedItemPosition()];
        final String to = languageCodes[toSpinner.getSelectedItemPosition()];
        resultText.setText("Translating...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String translation = "";
                try {
                    // Only the text is URL-encoded; the language codes are appended as they stand,
                    // so they must already be safe in a query string.
                    String address = getString(R.string.translate_url) + "?q=" + URLEncoder.encode(text, "UTF-8")
                            + "&source=" + from + "&target=" + to;
                    String json = HttpUtils.fetchContent(HttpUtils.buildUrl(address));
                    if (!json.isEmpty()) {
                        // optString gives "" when translatedText is absent, which then shows the
                        // failure message.
                        translation = new JSONObject(json).optString("translatedText");
                    }
                } catch (Exception e) {
                    translation = "";
                }
                final String shown = translation.isEmpty() ? "Translation failed, please try again" : translation;
                // Views may only be changed on the main thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultText.setText(shown);
                    }
                });
            }
        }).start();
    }
}
