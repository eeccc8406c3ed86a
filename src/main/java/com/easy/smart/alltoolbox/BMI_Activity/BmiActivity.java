/*
 * Runs a body mass index calculator screen. The calculate button reads the weight and the height
 * in centimetres and checks that both are present and numeric. It converts the height to metres,
 * computes the index and shows it with a category text. A hint on the calculate button is shown
 * while a flag in the private "bmicalcu" preferences is true or absent. An interstitial ad starts
 * loading in onCreate. Leaving by back shows that ad, or a ready promo ad, or starts a promo load.
 */
package com.easy.smart.alltoolbox.BMI_Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdFlags;
import app.ads.core.support.fallback.PromoAd;

import com.easy.smart.alltoolbox.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BmiActivity extends Activity {
    public TextView resultText;
    public TextView extraInfoText;
    public EditText weightInput;
    public EditText heightInput;
    public ImageView imgback;
    public Button calculateButton;
    /**
     * Created again in each onCreate through loadInterstitialAd and only read afterwards in
     * onBackPressed.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_bmi);
        loadInterstitialAd();
        // setStatusBarColor exists only from Lollipop on, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.topbarrrr));
        }
        this.imgback = (ImageView) findViewById(R.id.btnback);
        this.weightInput = (EditText) findViewById(R.id.Weight);
        this.heightInput = (EditText) findViewById(R.id.Height);
        this.calculateButton = (Button) findViewById(R.id.btncalculate);
        this.resultText = (TextView) findViewById(R.id.Result);
        this.extraInfoText = (TextView) findViewById(R.id.ExtraInfo);
        // The back image goes through onBackPressed, so it triggers the same ad logic as the
        // system back key.
        this.imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BmiActivity.this.onBackPressed();
            }
        });
        this.calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weightStr = BmiActivity.this.weightInput.getText().toString();
                String heightStr = BmiActivity.this.heightInput.getText().toString();
                // Empty fields are checked in order, so only the first empty one gets an error and
                // focus, and nothing is computed.
                if (TextUtils.isEmpty(weightStr)) {
                    BmiActivity.this.weightInput.setError("Please enter your weight");
                    BmiActivity.this.weightInput.requestFocus();
                } else if (TextUtils.isEmpty(heightStr)) {
                    BmiActivity.this.heightInput.setError("Please enter your height");
                    BmiActivity.this.heightInput.requestFocus();
                } else {
                    // Text that is not a number, such as a lone ".", gets an error on the field
                    // that holds it, and a zero height, which would divide by zero, gets one too.
                    EditText badInput = BmiActivity.this.weightInput;
                    float weight;
                    float height;
                    try {
                        weight = Float.parseFloat(weightStr);
                        // Switched only after the weight has parsed, so a failure on the next line
                        // is reported on the height field.
                        badInput = BmiActivity.this.heightInput;
                        // Height is entered in centimetres
                        height = Float.parseFloat(heightStr) / 100.0f;
                    } catch (NumberFormatException e) {
                        badInput.setError("Please enter a number");
                        badInput.requestFocus();
                        return;
                    }
                    // Compares the value already converted to metres, so a height text such as "0"
                    // or "0.0" ends up here.
                    if (height == 0) {
                        BmiActivity.this.heightInput.setError("Please enter your height");
                        BmiActivity.this.heightInput.requestFocus();
                        return;
                    }
                    // Example: 70 and 175 give 70 / (1.75 * 1.75), about 22.86.
                    float bmi = BmiActivity.this.calculateBmi(weight, height);
                    String bmiCategory = BmiActivity.this.getBmiCategory(bmi);
                    // The float is joined as is, so the text shows its full digits, e.g. "Your BMI
                    // is 22.857143" for 70 and 175.
                    BmiActivity.this.resultText.setText("Your BMI is " + bmi);
                    BmiActivity.this.extraInfoText.setText(bmiCategory);
                }
            }
        });
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("bmicalcu", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("recordPref", true);
        // Show the hint on the calculate button only on first launch
        if (prefs.getBoolean("recordPref", true)) {
            TapTarget target = TapTarget.forView(findViewById(R.id.btncalculate),

                            "BMI Calculate", "Easily calculate your BMI");
            target.cancelable(false);

            target.targetRadius(60);
            target.targetCircleColor(R.color.main_back_color);
            TapTargetView.showFor(this, target, new TapTargetView.Listener() {
            });
            // Storing false and applying it makes later launches read false and skip the hint;
            // apply writes asynchronously.
            editor.putBoolean("recordPref", false);
            editor.apply();
        }
    }

    /**
     * Has the public void (View) form that a layout onClick attribute needs; it empties both
     * inputs and both result texts.
     */
    public void Clear(View v) {
        this.weightInput.setText("");
        this.heightInput.setText("");
        this.resultText.setText("");
        this.extraInfoText.setText("");
    }

    /**
     * Divides in double and then narrows to float, and the height must already be in metres. With
     * weight 70 and height 1.75 it computes 70 / 3.0625 = 22.857142..., which becomes 22.857143. A
     * zero height would give infinity or NaN rather than an exception.
     */
    public final float calculateBmi(double weight, double height) {
        return (float) (weight / (height * height));
    }

    /**
     * Thresholds are tested in rising order, so each branch needs only an upper bound, and a value
     * on a boundary goes to the higher band: exactly 25 gives Overweight. For 22.86 the first two
     * tests fail and the test against 25 returns the Normal text. NaN or infinity fails every test
     * and gets the last text.
     */
    public final String getBmiCategory(float bmi) {
        if (bmi < 16.0f) {
            return "Severely underweight";
        }
        if (bmi < 18.5d) {
            return "lower or equal to 18.5 .This is considered being Underweight";
        }
        if (bmi < 25.0f) {
            return "somewhere between 18.5 and 24.9 .This is considered being Normal";
        }
        if (bmi < 30.0f) {
            return "somewhere between 25 and 29.9 .This is considered being Overweight";
        }
        return "higher or equal to 30 .This is considered being Obese";
    }

    /**
     * Builds a fresh interstitial for the ad unit id in string resources and starts an
     * asynchronous load. Every listener callback is empty, so readiness is only seen by polling
     * isLoaded.
     */
    public void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_id));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // adCount is raised here and set to 0 at the end of the method, so after this method it is
        // always 0.
        AdFlags.adCount++;
        try {
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            } else if (PromoAd.isAdReady()) {
                PromoAd.showAd(getApplicationContext());
            } else {
                new PromoAd(getApplicationContext()).loadAd();
            }
        } catch (Exception e) {
        }
        AdFlags.adCount = 0;
    }
}
