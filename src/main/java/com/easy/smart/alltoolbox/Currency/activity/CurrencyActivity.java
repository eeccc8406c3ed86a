/*
 * Converts an amount typed by the user between two currencies chosen in spinners that share one
 * list of codes, using a parallel array of rates read from resources. Converting divides by the
 * source rate to reach the base unit, then multiplies by the target rate. The result line is built
 * with Locale.US so the decimal point stays a dot on every device.
 */
package com.easy.smart.alltoolbox.Currency.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.easy.smart.alltoolbox.R;

import java.util.Locale;

/**
 * Converts an amount between currencies by the rates shipped in currency_rates (units per US
 * dollar, in the order of currency_codes).
 */
public class CurrencyActivity extends Activity {
    public EditText amountInput;
    public Spinner fromSpinner, toSpinner;
    public TextView resultText;
    /**
     * Indexes line up with currencyRates: the code at position i uses the rate at position i, and
     * both spinners show these codes in this order.
     */
    public String[] currencyCodes;
    public String[] currencyRates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_currency);
        amountInput = (EditText) findViewById(R.id.et_amount);
        fromSpinner = (Spinner) findViewById(R.id.sp_from_currency);
        toSpinner = (Spinner) findViewById(R.id.sp_to_currency);
        resultText = (TextView) findViewById(R.id.tv_converted);
        currencyCodes = getResources().getStringArray(R.array.currency_codes);
        currencyRates = getResources().getStringArray(R.array.currency_rates);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, currencyCodes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        // Defaults the target to the second code so the two spinners start on different
        // currencies; this needs at least two entries.
        toSpinner.setSelection(1);
        findViewById(R.id.btn_convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convert();
            }
        });
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the spinner positions as indexes into the code and rate arrays. Example with rates 1.0
     * for the source and 0.9 for the target: 100 / 1.0 * 0.9 = 90.0, shown as "100 USD = 90.00
     * EUR" when those are the codes.
     */
    public void convert() {
        String amountText = amountInput.getText().toString().trim();
        // A lone "." is not a number either.
        if (TextUtils.isEmpty(amountText) || !amountText.matches(".*\\d.*")) {
            // An empty or digit-free amount stops here, before any parsing.
            amountInput.setError("Please enter an amount");
            amountInput.requestFocus();
            return;
        }
        int from = fromSpinner.getSelectedItemPosition();
        int to = toSpinner.getSelectedItemPosition();
        double amount = Double.parseDouble(amountText);
        double converted = amount / Double.parseDouble(currencyRates[from]) * Double.parseDouble(currencyRates[to]);
        // Shows the amount as typed, not the parsed value, and rounds the result to two decimals.
        resultText.setText(String.format(Locale.US, "%s %s = %.2f %s", amountText, currencyCodes[from], converted, currencyCodes[to]));
    }
}
