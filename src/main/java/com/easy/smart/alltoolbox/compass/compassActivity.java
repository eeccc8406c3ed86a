/*
 * Shows a compass screen that turns a dial image against the device heading and prints the heading
 * in degrees. onResume registers for orientation readings and onPause removes them. Each reading
 * in onSensorChanged animates the image from the angle saved in currentAzimuth to the new one. The
 * back button and back key both go through onBackPressed, which finishes the screen and then may
 * show an ad, based on a counter shared with other screens.
 */
package com.easy.smart.alltoolbox.compass;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdFlags;
import app.ads.core.support.fallback.PromoAd;

import com.easy.smart.alltoolbox.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class compassActivity extends Activity implements SensorEventListener {

  /**
   * Angle the dial was last turned to, always the negative of the heading; it starts at 0 so the
   * first animation begins from the unrotated image.
   */
  public float currentAzimuth = 0f;

  public SensorManager sensorManager;
  public ImageView compassImage;

  public TextView headingText;

  public ImageView backButton;
  public InterstitialAd interstitialAd;
  /**
   * Called from onCreate so the ad can load before onBackPressed checks isLoaded; the listener
   * callbacks do nothing.
   */
  public void loadInterstitialAd() {
    interstitialAd=new InterstitialAd(this);
    interstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAd_id));
    interstitialAd.loadAd(new AdRequest.Builder().build());
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
      }

      @Override
      public void onAdFailedToLoad(int i) {
      }

      @Override
      public void onAdOpened() {
      }

      @Override
      public void onAdLeftApplication() {
      }

      @Override
      public void onAdClosed() {
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.c_activity_compass);
    loadInterstitialAd();
    // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their default
    // status bar.
    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
      Window window = this.getWindow();

      // clear FLAG_TRANSLUCENT_STATUS flag:
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

      // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

      // finally change the color
      window.setStatusBarColor(getResources().getColor(R.color.topbarrrr));
    }


    compassImage = (ImageView) findViewById(R.id.imageViewCompass);
    headingText = (TextView) findViewById(R.id.tvHeading);
    backButton=findViewById(R.id.btnback);

    // initialize your android device sensor capabilities
    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

  }

  @Override
  public void onPause() {
    super.onPause();

    // to stop the listener and save battery
    sensorManager.unregisterListener(this);

  }

  @Override
  public void onResume() {
    super.onResume();

    // Paired with the unregister in onPause, so readings arrive only while the screen is in the
    // foreground.
    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME);

  }

  /**
   * For the orientation sensor, values[0] is the azimuth in degrees. At a heading of 90 the image
   * turns to -90, so its north mark keeps pointing north.
   */
  @Override
  public void onSensorChanged(SensorEvent event) {
    // get the angle around the z-axis rotated
    float degree = Math.round(event.values[0]);

    // degree is already rounded, so the text reads like "Heading: 90.0 degrees".
    headingText.setText(new StringBuilder().append("Heading: ").append(Float.toString(degree))
            .append(" degrees").toString());

    // create a rotation animation (reverse turn degree degrees)
    RotateAnimation ra = new RotateAnimation(currentAzimuth, -degree, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    // how long the animation will take place
    ra.setDuration(210);

    // keep the final rotation after the animation ends
    ra.setFillAfter(true);

    // Start the animation
    compassImage.startAnimation(ra);
    // Saving the end angle lets the next animation start where this one stopped; without it each
    // reading would swing out from 0 again.
    currentAzimuth = -degree;


  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // not in use
  }

  /**
   * The screen finishes first, then the static AdFlags.adCount goes up. When it reaches 4, a
   * loaded interstitial is shown; otherwise a ready promo ad is shown or a new one starts loading.
   * Ad exceptions are ignored, and the counter goes back to 0 either way.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    AdFlags.adCount++;
    if(AdFlags.adCount==4){
      try {
        if (interstitialAd.isLoaded()) {
          interstitialAd.show();
        } else {
          if (PromoAd.isAdReady()) {
            PromoAd.showAd(getApplicationContext());
          } else {
            PromoAd c = new PromoAd(getApplicationContext());
            c.loadAd();
          }
        }
      }
      catch (Exception e){

      }
      AdFlags.adCount=0;
    }
  }
}
