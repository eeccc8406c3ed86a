/*
 * Runs the start screen and sets up the app's services on entry. It loads a banner and a small
 * native ad, and starts Crashlytics, Firebase Analytics and OneSignal push. Push setup reads its
 * ids from manifest meta-data. On the first run a tap-target hint points at the start button, and
 * a pref key keeps it from showing again. The start button plays an animation and opens
 * HomeActivity 1200 ms later. Share and rate wait the same 1200 ms before launching their intents.
 * Back opens MoreAppActivity and closes this screen.
 */
package com.easy.smart.alltoolbox.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import app.ads.SplashNativeAdListener;
import app.ads.SplashAdListener;
import com.onesignal.OneSignal;

import com.easy.smart.alltoolbox.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

public class SpleshActivity extends Activity {
    /**
     * The three image buttons. They are bound by id in onCreate after the pulse runnable is
     * posted, and before that runnable runs.
     */
    public ImageView startButton, rateAppButton, shareAppButton;
    public AdView adView;
    /**
     * Destroyed in onDestroy only when non-null. No method in this class assigns it.
     */
    public UnifiedNativeAd nativeAd;
    public FrameLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
        // The banner view must exist in activity_splesh, because onDestroy calls destroy on it
        // without a null check.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Crashlytics is registered through Fabric before any other setup, so failures later in
        // onCreate can be reported.
        Fabric.with(SpleshActivity.this,new Crashlytics());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Calling getInstance is enough to initialise analytics. The returned instance is not
        // kept.
        FirebaseAnalytics.getInstance(SpleshActivity.this);

        // OneSignal push setup, reading its ids from the manifest meta-data
        OneSignal.Builder pushBuilder = OneSignal.startInit(this);
        // With the Notification option, a push that arrives while the app is in the foreground
        // appears as a normal system notification.
        OneSignal.OSInFocusDisplayOption displayOption = OneSignal.OSInFocusDisplayOption.Notification;
        pushBuilder.mDisplayOptionCarryOver = false;
        pushBuilder.mDisplayOption = displayOption;
        pushBuilder.mUnsubscribeWhenNotificationsAreDisabled = true;
        // If the builder already installed carries its display option over, that option overrides
        // the Notification choice made above.
        OneSignal.Builder previousBuilder = OneSignal.mInitBuilder;
        if (previousBuilder.mDisplayOptionCarryOver) {
            pushBuilder.mDisplayOption = previousBuilder.mDisplayOption;
        }
        // The new builder replaces the global one that OneSignal.init reads.
        OneSignal.mInitBuilder = pushBuilder;
        OneSignal.Builder currentBuilder = OneSignal.mInitBuilder;
        Context pushContext = currentBuilder.mContext;
        // The context is taken out of the builder, and the builder's reference is cleared before
        // init receives the context directly.
        currentBuilder.mContext = null;
        try {
            // Without PackageManager.GET_META_DATA, metaData would be null. The catch on
            // Throwable also covers missing keys or absent meta-data.
            Bundle metaData = pushContext.getPackageManager().getApplicationInfo(pushContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumberValue = metaData.getString("onesignal_google_project_number");
            // A value longer than four characters loses its first four. For example, a
            // 16-character value yields its last 12. A null value or one of four characters or
            // fewer passes through unchanged.
            String projectNumber = projectNumberValue != null && projectNumberValue.length() > 4 ? projectNumberValue.substring(4) : projectNumberValue;
            String appId = metaData.getString("onesignal_app_id");
            OneSignal.NotificationOpenedHandler openedHandler = OneSignal.mInitBuilder.mNotificationOpenedHandler;
            OneSignal.NotificationReceivedHandler receivedHandler = OneSignal.mInitBuilder.mNotificationReceivedHandler;
            // Init uses the stripped project number and the app id, both read from meta-data.
            OneSignal.init(pushContext, projectNumber, appId);
        } catch (Throwable e) {
            // Any failure is only logged, and the screen keeps loading without push.
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.topbarrrr));

        }

        // After 1000 ms the start button pulses from half to full opacity over 500 ms, following a
        // 100 ms offset and reversing forever. onCreate finishes on the main thread first, so
        // startButton is already bound when this runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim = new AlphaAnimation(0.5f, 1.0f);
                anim.setDuration(500);
                anim.setStartOffset(100);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                startButton.startAnimation(anim);
            }
        }, 1000);

        startButton = findViewById(R.id.start);
        rateAppButton = findViewById(R.id.rateapp);
        shareAppButton = findViewById(R.id.shareapp);
        nativeAdContainer = findViewById(R.id.natads);
        // The native ad unit id comes from string resources. The listeners below receive this
        // activity.
        AdLoader.Builder builder = new AdLoader.Builder(SpleshActivity.this,getResources().getString(R.string.small_native_ad));

        builder.forUnifiedNativeAd(new SplashNativeAdListener(SpleshActivity.this));
        AdLoader adLoader = builder.withAdListener(new SplashAdListener(SpleshActivity.this)).build();
        // The load is asynchronous, and its result goes to the listeners set on the builder.
        adLoader.loadAd(new AdRequest.Builder().build());

        // The putBoolean(true) here is never committed before the read below, and the read
        // defaults to true. So the hint shows only until the false written below is applied,
        // which in practice means once per install.
        final SharedPreferences settingscustom = getApplicationContext().
                getSharedPreferences("splpref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = settingscustom.edit();
        editor.putBoolean("recordPref", true);

        if (settingscustom.getBoolean("recordPref", true)) {
            // The hint targets the same view as startButton.
            View target = findViewById(R.id.start);
            TapTarget targetConfig = TapTarget.forView(target, "Start", "Click To Start");
            // Because the hint is not cancelable, a tap outside the target does not dismiss it.
            targetConfig.cancelable(false);
            // Only the fields set here change from the defaults of TapTarget.
            targetConfig.targetRadius(60);
            targetConfig.targetCircleColor(R.color.main_back_color);
            // The empty Listener keeps the library's default handling of taps on the target.
            TapTargetView.showFor(this, targetConfig, new TapTargetView.Listener() {
            });
            // This false overwrites the uncommitted true in the same editor, so only false is
            // persisted. apply writes it asynchronously.
            editor.putBoolean("recordPref", false);
            editor.apply();
        }

        // The animation plays first and the navigation follows 1200 ms later. This screen is not
        // finished, so back from Home returns here.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(SpleshActivity.this, R.xml.animation);
                startButton.startAnimation(anim);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SpleshActivity.this, HomeActivity.class);
                        startActivity(intent);
                    }
                }, 1200);
            }
        });

        // Share plays the animation on the start button, then opens a chooser 1200 ms later.
        shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation anim = AnimationUtils.loadAnimation(SpleshActivity.this, R.xml.animation);
                startButton.startAnimation(anim);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                            String sAux = "\nLet me recommend you this application\n\n";
                            // The message is a blank line, a recommendation line and a store link
                            // built from a fixed package name.
                            sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.easy.smart.alltoolbox" + "\n\n";
                            i.putExtra(Intent.EXTRA_TEXT, sAux);
                            // Any exception while building or starting the chooser is swallowed,
                            // so the tap then does nothing.
                            startActivity(Intent.createChooser(i, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                }, 1200);
            }
        });

        // Rate has no animation. After 1200 ms it opens this app's market page.
        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                        try {
                            // If no installed app handles market: links, a toast is shown in place
                            // of the page.
                            startActivity(goMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(SpleshActivity.this, " unable to find market app",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }, 1200);
            }
        });
    }

    /**
     * Binds the asset views from an ad layout and fills them from the ad. Missing body or
     * call-to-action text is made INVISIBLE, which keeps its space. A missing icon is made GONE,
     * which collapses it. The headline is always set and has no null check.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // setNativeAd is called last, after every asset view has been registered, so that the ad
        // is attached to the fully bound view.
        adView.setNativeAd(nativeAd);
    }
    /**
     * Finishing after the launch keeps this screen out of the back stack behind MoreAppActivity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MoreAppActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {

        // The native ad is released only when one was stored.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The banner is destroyed before super.onDestroy runs.
        adView.destroy();
        super.onDestroy();
    }
}
