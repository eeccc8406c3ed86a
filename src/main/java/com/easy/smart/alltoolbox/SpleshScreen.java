/*
 * Shows a splash layout for five seconds while the ads SDK initialises and an interstitial loads.
 * It then opens SpleshActivity, shows the interstitial if it has finished loading and finishes
 * itself. The interstitial field is set in onCreate before the delayed task is posted, so the task
 * finds it already created.
 */
package com.easy.smart.alltoolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.easy.smart.alltoolbox.activity.SpleshActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SpleshScreen extends Activity {
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_spleshscreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the status bar
            // background, needed before setStatusBarColor takes effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.topbarrrr));
        }
        // The completion callback is empty and is not awaited; the interstitial load below starts
        // straight away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadInterstitialAd();
        // Open the next screen after 5 seconds, showing the interstitial if it is ready
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next activity starts before the ad is shown, so the interstitial appears
                // over it. finish then removes the splash from the back stack, so back does not
                // return here.
                SpleshScreen.this.startActivity(new Intent(SpleshScreen.this, SpleshActivity.class));
                try {
                    if (SpleshScreen.this.interstitialAd.isLoaded()) {
                        SpleshScreen.this.interstitialAd.show();
                    }
                } catch (Exception e) {
                }
                SpleshScreen.this.finish();
            }
        }, 5000L);
    }

    /**
     * Same setup as the BMI screen: a fresh interstitial for the string-resource ad unit, loaded
     * asynchronously with empty callbacks. The delayed task learns whether it is ready only
     * through isLoaded.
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
}
