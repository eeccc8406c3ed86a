/*
 * Builds the home grid of twelve tool tiles, each of which opens one tool activity. Tiles and the
 * back button share the static counter AdFlags.adCount. Most tiles and the back press add one to
 * it and attempt a full-screen ad once the count reaches four. The time zone and currency tiles
 * attempt one on every tap. Each attempt tries the Google interstitial first and then PromoAd, and
 * each one resets the counter to zero. The interstitial is created and loaded once in onCreate. It
 * reloads itself each time it is closed, so every later attempt reuses the same object.
 */
package com.easy.smart.alltoolbox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.ads.AdFlags;
import app.ads.core.support.fallback.PromoAd;

import com.easy.smart.alltoolbox.BMI_Activity.BmiActivity;
import com.easy.smart.alltoolbox.Currency.activity.CurrencyActivity;
import com.easy.smart.alltoolbox.QRscanner.QRScannerActivity;
import com.easy.smart.alltoolbox.R;
import com.easy.smart.alltoolbox.Timezone.activity.TimeZoneActivity;
import com.easy.smart.alltoolbox.Tranlator.TranslationActivity;
import com.easy.smart.alltoolbox.agecalculator.AgeCalculatorActivity;
import com.easy.smart.alltoolbox.calculator.activity.CalculatorActivity;
import com.easy.smart.alltoolbox.compass.compassActivity;
import com.easy.smart.alltoolbox.daycounter.DayCounter_Demo_Activity;
import com.easy.smart.alltoolbox.flashlight.FlashLightActivity;
import com.easy.smart.alltoolbox.recoder.RecoderActivity;
import com.easy.smart.alltoolbox.ttospeech.TextToSpeechActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {
    /**
     * Click targets for the tool tiles. They are null until onCreate binds them by id, and each
     * one is then given exactly one listener.
     */
    public LinearLayout calculatorButton, translatorButton, compassButton, recorderButton,
            currencyButton, textToSpeechButton, timeZoneButton, qrScannerButton,
            flashlightButton, bmiButton, ageCalculatorButton, dayCounterButton;
    /**
     * The single interstitial used by every ad attempt in this class. It stays null until onCreate
     * calls loadInterstitialAd.
     */
    public InterstitialAd interstitialAd;
    /**
     * Creates the interstitial, starts its first load and installs a listener whose only action is
     * to reload after the ad is closed. That keeps one ad cycling through load, show and reload
     * for the life of the activity.
     */
    public void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(HomeActivity.this);
        // The ad unit id comes from string resources, so it can change without touching this code.
        interstitialAd.setAdUnitId(getResources().getString(R.string.
                interstitialAd_id));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. isLoaded stays false until the load completes, so an attempt
        // made before then falls through to the PromoAd branch.
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            // The empty callbacks start no new load. After a failed load, isLoaded stays false
            // until onAdClosed starts another load, and until then every attempt uses PromoAd.
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
                // An interstitial can be shown only once. Starting a fresh load on close lets the
                // next attempt find a ready ad.
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(interstitialRequest);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first and finishes this activity. The ad attempt below
        // then runs as the home screen is leaving.
        super.onBackPressed();
        // A back press counts the same as a tile tap toward the shared threshold.
        AdFlags.adCount++;
        // Uses >= where the tiles use ==. For example, three tile taps bring the count to 3, and a
        // back press makes it 4, which triggers an attempt.
        if (AdFlags.adCount >= 4) {
            // Fallback order: the loaded interstitial first, then PromoAd if its ad is ready,
            // otherwise just start a PromoAd load without showing anything. Any exception is
            // swallowed, so a failed show never crashes the back press.
            try {
                if (interstitialAd.isLoaded()) {
                     interstitialAd.show();
                }
                else if(PromoAd.isAdReady())
                    PromoAd.showAd(getApplicationContext());
                else
                    new PromoAd(getApplicationContext()).loadAd();
            }
            catch (Exception e)
            {
            }
            // The reset runs whether the ad showed, PromoAd was used, only a load was started, or
            // an exception was swallowed. Any of these needs four more counts before the next
            // attempt.
            AdFlags.adCount=0;
        }

    }



    /**
     * Order matters here. The layout must be set before findViewById, and the ad load starts early
     * so it has time to finish before the fourth navigation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        loadInterstitialAd();
        // setStatusBarColor exists only from Lollipop. On older devices the status bar keeps its
        // default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The bar-backgrounds flag must be set, and the translucent flag cleared, for the
            // colour below to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.topbarrrr));

        }

        // Each id must exist in activity_home. A missing one leaves its field null, and
        // setOnClickListener below then throws.
        calculatorButton = findViewById(R.id.btncal);
        translatorButton = findViewById(R.id.btntrans);
        compassButton = findViewById(R.id.btncompass);
        recorderButton = findViewById(R.id.btnrecoder);
        qrScannerButton = findViewById(R.id.btnqrscanner);
        flashlightButton = findViewById(R.id.btnflash);
        currencyButton = findViewById(R.id.btncurrency);
        timeZoneButton = findViewById(R.id.btntimezone);
        ageCalculatorButton = findViewById(R.id.btnagecalcu);
        bmiButton = findViewById(R.id.btnbmi);
        textToSpeechButton = findViewById(R.id.btntextspe);
        dayCounterButton = findViewById(R.id.btnday);
        // Each counted tile follows the same order. It counts the tap, starts its tool, then
        // attempts an ad and resets only when the count reaches exactly four.
        calculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The increment comes before the check, so the tap itself counts. From 3, this tap
                // makes 4 and triggers an attempt.
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, CalculatorActivity.class);
                // The tool activity is started before the ad is requested, so any ad opens on top
                // of the newly launched screen.
                startActivity(intent);
                // The check is == 4, so only the tap that makes the count exactly 4 triggers. A
                // count already above 4 would not trigger from this tile.
                if (AdFlags.adCount==4) {
                    try {
                        if (interstitialAd.isLoaded()) {
                             interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    // The counter resets whatever the outcome above, including an exception.
                    AdFlags.adCount=0;
                }
            }
        });

        // Same count, launch and fourth-tap ad sequence as the calculator tile, opening
        // TranslationActivity.
        translatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, TranslationActivity.class);
                startActivity(intent);
                if (AdFlags.adCount==4) {
                    try {
                        if (interstitialAd.isLoaded()) {
                             interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    AdFlags.adCount=0;
                }

            }
        });

        // Same counted sequence, opening compassActivity.
        compassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, compassActivity.class);
                startActivity(intent);
                if (AdFlags.adCount==4) {
                    try {
                        if ( interstitialAd.isLoaded()) {
                           interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    AdFlags.adCount=0;
                }

            }
        });

        // Same counted sequence, opening RecoderActivity.
        recorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, RecoderActivity.class);
                startActivity(intent);
                if (AdFlags.adCount==4) {
                    try {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    AdFlags.adCount=0;
                }
            }
        });

        // Same counted sequence, opening QRScannerActivity.
        qrScannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, QRScannerActivity.class);
                startActivity(intent);
                if (AdFlags.adCount==4) {
                    try {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    AdFlags.adCount=0;
                }
            }
        });

        // Same counted sequence, opening FlashLightActivity.
        flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, FlashLightActivity.class);
                startActivity(intent);
                if (AdFlags.adCount==4) {
                    try {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    AdFlags.adCount=0;
                }
            }
        });

        // Same counted sequence, opening TextToSpeechActivity.
        textToSpeechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, TextToSpeechActivity.class);
                startActivity(intent);
                if (AdFlags.adCount==4) {
                    try {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    AdFlags.adCount=0;
                }
            }
        });

        // Same counted sequence, opening AgeCalculatorActivity.
        ageCalculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, AgeCalculatorActivity.class);
                startActivity(intent);
                if (AdFlags.adCount==4) {
                    try {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    AdFlags.adCount=0;
                }
            }
        });

        // Same counted sequence, opening DayCounter_Demo_Activity.
        dayCounterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, DayCounter_Demo_Activity.class);
                startActivity(intent);
                if (AdFlags.adCount==4) {
                    try {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    AdFlags.adCount=0;
                }
            }
        });

        // Same counted sequence, opening BmiActivity.
        bmiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, BmiActivity.class);
                startActivity(intent);
                if (AdFlags.adCount==4) {
                    try {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        else if(PromoAd.isAdReady())
                            PromoAd.showAd(getApplicationContext());
                        else
                            new PromoAd(getApplicationContext()).loadAd();
                    }
                    catch (Exception e)
                    {
                    }
                    AdFlags.adCount=0;
                }
            }
        });
        // Unlike the tiles above, this tile has no threshold check. Every tap attempts an ad and
        // then resets the shared count. For example, with a count of 2, a tap here raises it to 3,
        // attempts an ad and leaves it at 0.
        timeZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is set to 0 at the end of every tap, whatever value this increment
                // produces.
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, TimeZoneActivity.class);
                startActivity(intent);


                // The fallback order is the same as in onBackPressed, but it runs unconditionally
                // on every tap.
                try {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                    }
                    else if(PromoAd.isAdReady())
                        PromoAd.showAd(getApplicationContext());
                    else
                        new PromoAd(getApplicationContext()).loadAd();
                }
                catch (Exception e)
                {

                }
                // The reset also restarts the counting for the other tiles and the back press.
                AdFlags.adCount=0;

            }
        });

        // Behaves like the time zone tile: every tap opens CurrencyActivity, attempts an ad and
        // resets the shared count.
        currencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdFlags.adCount++;
                Intent intent = new Intent(HomeActivity.this, CurrencyActivity.class);
                startActivity(intent);

                // The attempt is unconditional, so the interstitial is shown whenever it has
                // finished loading.
                try {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    else if(PromoAd.isAdReady())
                        PromoAd.showAd(getApplicationContext());
                    else
                        new PromoAd(getApplicationContext()).loadAd();
                }
                catch (Exception e)
                {
                }
                // The count ends at 0 after every tap on this tile.
                AdFlags.adCount=0;
            }
        });


    }

}
