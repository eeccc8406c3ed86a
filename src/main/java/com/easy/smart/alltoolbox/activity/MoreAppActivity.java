/*
 * Exit screen that also starts loading a small native ad from the small_native_ad unit id, with
 * listener objects that receive this activity. Yes closes every activity of the task. No opens
 * SpleshActivity and closes this screen.
 */
package com.easy.smart.alltoolbox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ads.MoreAppAdListener;
import app.ads.MoreAppNativeAdListener;

import com.easy.smart.alltoolbox.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Exit screen: Yes closes the app, No goes back to the start screen.
 */
public class MoreAppActivity extends Activity {
    /**
     * Destroyed in onDestroy when it has been set, so the ad's resources go with the screen.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.small_native_ad));
        builder.forUnifiedNativeAd(new MoreAppNativeAdListener(this));
        builder.withAdListener(new MoreAppAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and those below it in the same task, ending
                // the app's visible screens.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoreAppActivity.this, SpleshActivity.class));
                // Finishing after the start keeps this screen off the back stack.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
