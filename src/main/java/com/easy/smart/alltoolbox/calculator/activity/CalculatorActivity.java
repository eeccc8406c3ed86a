/*
 * Runs a two-operand calculator screen whose state lives in four text views: numberField holds the
 * entry being typed, operationField a pending operator, and historyField with
 * historyOperationField the left operand and its operator, or the last finished expression.
 * onClick sends key presses to appendDigit, setOperator, calculateResult, or the percent and
 * delete branches. Typing after an operator first moves the entry and operator into the history
 * views, and calculateResult reads them back, formats the result through formatResult and sets
 * resultShown so the next digit starts over. Choosing a tax rate in the spinner adds that
 * percentage to the shown number and writes a rupee total. onCreate also sets up key sounds, a
 * first-launch hint and an interstitial ad that onBackPressed tries to show.
 */
package com.easy.smart.alltoolbox.calculator.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.ads.AdFlags;
import app.ads.core.support.fallback.PromoAd;

import com.easy.smart.alltoolbox.R;
import com.easy.smart.alltoolbox.activity.MyPefenceManager;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CalculatorActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the left operand once new input follows an operator. After a calculation it holds the
     * whole expression, such as "2 + 3", which no longer parses as a number, so pressing "=" again
     * does nothing.
     */
    public TextView historyField;
    public TextView numberField;
    /**
     * Holds the operator just chosen, or a single space when none is pending. A non-blank value
     * makes the next digit or dot move the entry into history first.
     */
    public TextView operationField;
    public TextView historyOperationField;

    public TextView finalPriceField;
    public TextView gstField;
    public Spinner taxSpinner;

    public InterstitialAd interstitialAd;

    /**
     * Total after tax from the last spinner selection, rounded to at most three decimals.
     */
    public double lastTotal;


    public ImageView backButton, soundOnButton, soundOffButton;

    /**
     * Set by calculateResult and cleared by setOperator. While it is set, the next digit, dot or
     * delete wipes every field instead of editing the result.
     */
    public boolean resultShown;
    /**
     * Set only by the percent key just before calculateResult, which reads it to pick the
     * percentage formulas and then resets it.
     */
    public boolean percentMode = false;

    /**
     * Plays the key click at rate 1.5 when the "status" preference is on. soundId is the handle
     * returned by load in onCreate.
     */
    public SoundPool soundPool;
    public int soundId;

    // Custom methods
    public boolean isErrorState() {
        // The error, too-long and infinity messages are written into numberField itself, so an
        // error is detected by comparing its text with those three strings.
        String text = getNumberText();
        return text.equals(getString(R.string.error)) ||
                text.equals(getString(R.string.too_long_result)) ||
                text.equals(getString(R.string.infinity));
    }

    public int countDigits(TextView textView) {
        // Counts only digits, so a sign and decimal point don't use up the 11-digit limit:
        // "-0.123" counts 4.
        return textView.getText().toString().replaceAll("\\D", "").length();
    }

    public boolean isBlank(TextView textView) {
        String text = textView.getText().toString();
        // Blank fields are set to a single space rather than left empty, so both forms count as
        // blank.
        return text.equals("") || text.equals(" ");
    }

    public boolean isNumber(TextView textView) {
        try {
            // The text is trimmed before parsing, so the " " blank marker fails here while values
            // like "0." and "-5" pass.
            Double.parseDouble(textView.getText().toString().trim());
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public void clearAll() {
        numberField.setText(" ");
        operationField.setText(" ");
        historyField.setText(" ");
        historyOperationField.setText(" ");
        percentMode = false;
        resultShown = false;

        finalPriceField.setText("");

    }

    /**
     * Called when a new entry starts after an operator. The entry becomes the left operand and its
     * operator moves with it, leaving the current line empty for the right operand.
     */
    public void moveToHistory() {
        historyField.setText(getNumberText());
        historyOperationField.setText(operationField.getText().toString());
        numberField.setText(" ");
        operationField.setText(" ");
    }

    public void appendText(String string) {
        numberField.setText(numberField.getText().toString() + string);
    }

    public void appendDigit(String digit) {
        // After a result or an error, a new digit starts a fresh calculation rather than extending
        // the shown value.
        if (resultShown || isErrorState()) {
            clearAll();
        }
        if (!isBlank(operationField)) {
            moveToHistory();
        }
        // Entries stop at 11 digits, which is the same width formatResult allows for results.
        if (countDigits(numberField) >= 11) {
            return;
        }
        // A lone zero becomes a decimal fraction instead of being replaced: "0" then "5" gives
        // "0.5", and "-0" then "5" gives "-0.5".
        numberField.setText((getNumberText().equals("0") ? "0." : (getNumberText().equals("-0") ? "-0." : getNumberText())) + digit);
    }

    public void stripTrailingZeros(TextView textView) {
        String text = textView.getText().toString().trim();
        // Only decimal text is touched, so "100" keeps its zeros while "2.500" becomes "2.5" and
        // "3.0" becomes "3".
        if (text.contains(".")) {
            while (text.endsWith("0")) {
                text = text.substring(0, text.length() - 1);
            }
            text = text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
            textView.setText(text);
        }
    }

    /**
     * Does nothing while an error is shown or the entry is blank, so pressing two operators in a
     * row keeps the first. Calling calculateResult first chains operations: "2 + 3" followed by
     * "×" shows 5, and the next digit moves 5 into history as the left operand.
     */
    public void setOperator(String operator) {
        if (!isErrorState()) {
            stripTrailingZeros(numberField);
            if (!isBlank(numberField)) {
                calculateResult();
                // calculateResult has just set this flag. It is cleared here so the next digit
                // continues the chain instead of clearing everything.
                resultShown = false;
                operationField.setText(operator);
            }
        }
    }

    public String getNumberText() {
        return numberField.getText().toString().trim();
    }

    public void toggleSign() {
        if (!isBlank(numberField) && isNumber(numberField) && !isErrorState()) {
            String text = getNumberText();
            // Flips the sign by text, so "5" becomes "-5" and "-5" becomes "5", keeping the typed
            // digits and any trailing dot as they are.
            text = text.startsWith("-") ? text.substring(1, text.length()) : "-".concat(text);
            numberField.setText(text);
        }
    }

    public String formatResult(double result) {
        // Zero is returned directly, which also turns a negative zero such as -5 - -5 into plain
        // "0".
        if (result == 0) {
            return "0";
        }

        // toPlainString on the exact binary value avoids exponent notation. For 2/3 it gives
        // "0.666666666666666629659...", with the point at index 1.
        BigDecimal bigDecimal = new BigDecimal(result);
        String resultString = bigDecimal.toPlainString();

        int sign = resultString.startsWith("-") ? 1 : 0;
        int separatorPosition = resultString.indexOf(".");
        int maxLength = 11;

        // A fractional result whose integer part fits in 11 digits is rounded to fill the rest of
        // the 11 digits. For 2/3 the scale is 11 - 1 = 10, giving "0.6666666667". For -2.5 the
        // sign is skipped when counting, so the scale is 11 - 1 = 10 and the result stays "-2.5".
        if (separatorPosition > 0 && separatorPosition <= maxLength + sign) {
            int scale = maxLength - (resultString.substring(0, separatorPosition).length() - sign);
            bigDecimal = bigDecimal.setScale(scale, RoundingMode.HALF_UP);

            resultString = String.valueOf(bigDecimal.doubleValue());
        } else {
            // Whole results have no point and stay as they are unless they exceed 11 digits. For
            // example, 5 stays "5", while 10^15 has 16 digits and becomes the too-long message.
            if (resultString.replaceAll("\\D", "").length() > maxLength) {
                resultString = getString(R.string.too_long_result);
            }
        }

        return resultString;
    }

    public void calculateResult() {

        // Both operands must parse as numbers. Since historyField holds an expression after a
        // calculation, this stops "=" from running twice.
        if (!isBlank(numberField) && !isBlank(historyField)
                && isNumber(numberField) && isNumber(historyField)) {

            stripTrailingZeros(numberField);

            String result = getString(R.string.error);
            String operation = historyOperationField.getText().toString().trim();
            String op1 = historyField.getText().toString().trim();
            String op2 = numberField.getText().toString().trim();
            double doubleOp1 = Double.parseDouble(op1);
            double doubleOp2 = Double.parseDouble(op2);

            final String trackingOperationStringBase = op1 + " " + operation + " " + op2;
            final String trackingOperationString = percentMode ?
                    trackingOperationStringBase.concat("%") :
                    trackingOperationStringBase;
            // The history line is rewritten to the full expression before computing, with a
            // trailing "%" in percent mode, and its operator slot shows "=".
            historyField.setText(trackingOperationString);
            historyOperationField.setText("=");
            double doubleResult;

            if (!percentMode) {
                switch (operation) {
                    case "+":
                        doubleResult = doubleOp1 + doubleOp2;
                        result = formatResult(doubleResult);
                        break;
                    case "-":
                        doubleResult = doubleOp1 - doubleOp2;
                        result = formatResult(doubleResult);
                        break;
                    case "×":
                        // A zero operand yields "0" without multiplying.
                        if (doubleOp1 != 0 && doubleOp2 != 0) {
                            doubleResult = doubleOp1 * doubleOp2;
                            result = formatResult(doubleResult);
                        } else {
                            result = "0";
                        }
                        break;
                    case "÷":
                        // Zero divided by a non-zero number gives "0". A zero divisor, including 0
                        // ÷ 0, shows the infinity message instead of calling formatResult.
                        if (doubleOp1 != 0 && doubleOp2 != 0) {
                            doubleResult = doubleOp1 / doubleOp2;
                            result = formatResult(doubleResult);
                        } else if (doubleOp1 == 0 && doubleOp2 != 0) {
                            result = "0";
                        } else {
                            result = getString(R.string.infinity);
                        }
                        break;
                }
            } else {
                switch (operation) {
                    case "+":
                        // Percent mode treats the right operand as a percentage of the left
                        // operand. For example, 200 + 10% gives 200 + 2 × 10 = 220, and 200 - 10%
                        // gives 180.
                        doubleResult = doubleOp1 + (doubleOp1 / 100) * doubleOp2;
                        result = formatResult(doubleResult);
                        break;
                    case "-":
                        doubleResult = doubleOp1 - (doubleOp1 / 100) * doubleOp2;
                        result = formatResult(doubleResult);
                        break;
                    case "×":
                        if (doubleOp1 != 0 && doubleOp2 != 0) {
                            // 200 × 10% becomes 2 × 10 = 20.
                            doubleOp1 = doubleOp1 / 100;
                            doubleResult = doubleOp1 * doubleOp2;
                            result = formatResult(doubleResult);
                        } else {
                            result = "0";
                        }
                        break;
                    case "÷":
                        if (doubleOp1 != 0 && doubleOp2 != 0) {
                            // This gives what percentage the left operand is of the right: 50 ÷
                            // 200% = 0.25 × 100 = 25.
                            doubleResult = doubleOp1 / doubleOp2 * 100;
                            result = formatResult(doubleResult);
                        } else if (doubleOp1 == 0 && doubleOp2 != 0) {
                            result = "0";
                        } else {
                            result = getString(R.string.infinity);
                        }
                        break;
                }
            }
            numberField.setText(result);
            percentMode = false;
            resultShown = true;
        }
    }

    @Override
    public void onClick(View v) {
        // With sound off, the view's system click sound is also turned off, so no sound plays at
        // all. Haptic feedback is given on every press either way.
        if (MyPefenceManager.preferences.getBoolean("status", false)) {
            soundPool.play(soundId, 1, 1, 0, 0, 1.5f);
        } else {
            v.setSoundEffectsEnabled(false);
        }
        v.setHapticFeedbackEnabled(true);
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        switch (v.getId()) {
            // Digits
            case R.id.btn_0: {
                // The zero key repeats appendDigit's clearing, history and 11-digit steps, but
                // types a zero after a lone "0" as "0.0" instead of appending a digit.
                if (resultShown || isErrorState()) {
                    clearAll();
                }
                if (!isBlank(operationField)) {
                    moveToHistory();
                }
                if (countDigits(numberField) >= 11) {
                    break;
                }
                if (getNumberText().equals("0")) {
                    numberField.setText("0.0");
                } else if (getNumberText().equals("-0")) {
                    numberField.setText("-0.0");
                } else {
                    appendText("0");
                }
                break;
            }
            case R.id.btn_1: {
                appendDigit("1");
                break;
            }
            case R.id.btn_2: {
                appendDigit("2");
                break;
            }
            case R.id.btn_3: {
                appendDigit("3");
                break;
            }
            case R.id.btn_4: {
                appendDigit("4");
                break;
            }
            case R.id.btn_5: {
                appendDigit("5");
                break;
            }
            case R.id.btn_6: {
                appendDigit("6");
                break;
            }
            case R.id.btn_7: {
                appendDigit("7");
                break;
            }
            case R.id.btn_8: {
                appendDigit("8");
                break;
            }
            case R.id.btn_9: {
                appendDigit("9");
                break;
            }
            // Decimal point
            case R.id.btn_dot: {
                if (resultShown || isErrorState()) {
                    clearAll();
                }
                if (!isBlank(operationField)) {
                    moveToHistory();
                }
                // A dot on an empty entry gives "0.". It is ignored if the entry already has a
                // point or already holds 11 digits.
                if (isBlank(numberField)) {
                    appendText("0.");
                } else {
                    if (!getNumberText().contains(".") && countDigits(numberField) < 11) {
                        appendText(".");
                    }
                }
                break;
            }
            // Tapping the number display toggles the sign of the entry.
            case R.id.number_field: {
                toggleSign();
                break;
            }
            // Operators
            case R.id.btn_addition: {
                setOperator("+");
                break;
            }
            case R.id.btn_subtraction: {
                setOperator("-");
                break;
            }
            case R.id.btn_multiplication: {
                setOperator("×");
                break;
            }
            case R.id.btn_division: {
                setOperator("÷");
                break;
            }
            // Result
            case R.id.btn_calculate: {
                calculateResult();
                break;
            }
            case R.id.btn_percent: {
                // Percent needs a pending left operand whose operator has already been moved to
                // history, which means at least one digit was typed after the operator. It is
                // ignored right after a result.
                if (!resultShown && isBlank(operationField) && !isBlank(numberField)
                        && !isBlank(historyField) && isNumber(numberField) && isNumber(historyField)) {
                    stripTrailingZeros(numberField);
                    percentMode = true;
                    calculateResult();
                }
                break;
            }
            // Actions
            case R.id.btn_delete: {
                if (resultShown || isErrorState()) {
                    clearAll();
                } else if (!isBlank(operationField)) {
                    operationField.setText(" ");
                } else {
                    // The right side counts the characters that are neither digits nor a dot, such
                    // as a minus sign, plus one. One character is removed only when more than that
                    // remains. So "12" becomes "1", while "5" and "-5" become blank and a lone "-"
                    // is never left behind.
                    if (numberField.getText().toString().trim().length() >
                            numberField.getText().toString().trim().replaceAll("\\d", "")
                                    .replace(".", "").length() + 1) {
                        String number = numberField.getText().toString().trim();
                        numberField.setText(number.substring(0, number.length() - 1));
                    } else {
                        numberField.setText(" ");
                    }
                }
                break;
            }
            case R.id.btn_reset: {
                clearAll();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_activity_calculator);

        loadInterstitialAd();
        // Sound support
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(this, R.raw.sound_1, 1);

        // Changing status bar color to match app
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.topbarrrr));
        }

        Typeface typeface = Typeface.createFromAsset(CalculatorActivity.this.getAssets(), "digital_7.ttf");

        backButton = (ImageView) this.findViewById(R.id.btnback);
        soundOnButton = (ImageView) this.findViewById(R.id.btnsoundon);
        soundOffButton = (ImageView) this.findViewById(R.id.btnsoundoff);

        numberField = (TextView) findViewById(R.id.number_field);
        numberField.setTypeface(typeface);

        operationField = (TextView) findViewById(R.id.operation_field);
        operationField.setTypeface(typeface);

        historyField = (TextView) findViewById(R.id.history_field);
        historyField.setTypeface(typeface);

        historyOperationField = (TextView) findViewById(R.id.history_operation);
        historyOperationField.setTypeface(typeface);

        finalPriceField = findViewById(R.id.tv_finalPriceNo);
        finalPriceField.setTypeface(typeface);
        gstField = findViewById(R.id.tv_GST);
        gstField.setTypeface(typeface);

        taxSpinner = findViewById(R.id.sp_listOfTaxes);


        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this
                , R.array.tax_array, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        taxSpinner.setAdapter(adapter);

        // Sound is switched on each time the screen opens. The two buttons below swap visibility
        // so only the one for the current state shows.
        MyPefenceManager.setStatus(true);
        soundOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundOnButton.setVisibility(View.GONE);
                soundOffButton.setVisibility(View.VISIBLE);
                MyPefenceManager.setStatus(false);
            }
        });
        soundOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundOffButton.setVisibility(View.GONE);
                soundOnButton.setVisibility(View.VISIBLE);
                MyPefenceManager.setStatus(true);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        taxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // calculateTax throws when the entry is not numeric, for example the error message
                // or a lone "-". Such failures are caught here, and the price line keeps its
                // previous text.
                try {
                    calculateTax(CalculatorActivity.this);
                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // A second hint, pointing at the tax field, started only after the sound-button hint below
        // is tapped or cancelled.
        TapTargetSequence sequence = new TapTargetSequence(this)
                .targets(
                        TapTarget.forView(findViewById(R.id.tv_GST), "Calculate GST", "Easily calculate your GST")
                                // All options below are optional
                                .cancelable(false)
                                .targetRadius(60)
                                .targetCircleColor(R.color.main_back_color)
                );
        sequence.listener(new TapTargetSequence.Listener() {
            @Override
            public void onSequenceFinish() {

            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                Log.d("TapTargetView", "Clicked on " + lastTarget.id());
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {
            }
        });

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("calcupref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("recordPref", true);
        // The hint shows on the first launch. The editor then stores false, which overrides the
        // earlier true on the same editor, so later launches skip it. When the stored value is
        // already false, nothing is applied.
        if (prefs.getBoolean("recordPref", true)) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.btnsoundon), "Sound", "Tap to turn on/off Sound")
                            // All options below are optional
                            .cancelable(false)
                            .targetRadius(60)
                            .targetCircleColor(R.color.main_back_color),

                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            view.dismiss(true);
                            sequence.start();
                        }

                        @Override
                        public void onTargetCancel(TapTargetView view) {
                            view.dismiss(false);
                            sequence.start();
                        }

                    });
            editor.putBoolean("recordPref", false);
            editor.apply();
        }


    }

    /**
     * Blank entries are skipped because the trimmed " " is empty. For example, with 100 on screen
     * and "18%" selected, the rate parses to 18, the tax is 18 and the total shows "₹ 118.0".
     */
    public static void calculateTax(CalculatorActivity calculatorActivity){

        String finalPrice = calculatorActivity.numberField.getText().toString().trim();

        if(!TextUtils.isEmpty(finalPrice)){
            double price = Double.parseDouble(finalPrice);
            StringBuilder sb = new StringBuilder();
            sb.append(calculatorActivity.taxSpinner.getSelectedItem().toString());
            // Drop the trailing "%" of the selected tax rate
            sb.setLength(sb.length() - 1);
            String taxOptions = sb.toString();
            double gst = Double.parseDouble(taxOptions);
            double gstAmt = (price * gst) / 100;

            calculatorActivity.lastTotal = price + gstAmt;

            // Rounds the total to at most three decimals before it is parsed back and shown. The
            // symbols are fixed to a "." decimal point, which is what parseDouble reads.
            DecimalFormat decimalFormat = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));

            calculatorActivity.lastTotal = Double.parseDouble(decimalFormat.format(calculatorActivity.lastTotal));

                // Double.toString always shows at least one decimal, so a whole total ends in
                // ".0".
                String tempInString = Double.toString(calculatorActivity.lastTotal);

                calculatorActivity.finalPriceField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35f);
                calculatorActivity.finalPriceField.setText("₹ "+tempInString);


        }

    }

    /**
     * The ad request starts when the screen is created, so an ad may be ready by the time the user
     * leaves. Each listener callback only defers to the base listener.
     */
    public void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_id));
        AdRequest req = new AdRequest.Builder().build();
        interstitialAd.loadAd(req);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first, and then an ad is attempted. An interstitial that has
        // loaded is preferred. Otherwise a ready promo ad is shown, or a promo is loaded for a
        // later exit. Any exception from the ad calls is ignored.
        super.onBackPressed();
        AdFlags.adCount++;
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else if (PromoAd.isAdReady()) {
                PromoAd.showAd(getApplicationContext());
            } else {
                new PromoAd(getApplicationContext()).loadAd();
            }
        } catch (Exception e) {

        }
        AdFlags.adCount = 0;
    }

    @Override
    public void onDestroy() {
        // Frees the loaded click sound. The pool cannot be used after this.
        soundPool.release();
        super.onDestroy();
    }

}
