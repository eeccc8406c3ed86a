/*
 * Handles a loaded native ad for the splash screen. It destroys the activity's previous ad and
 * stores the new one. It then inflates the ad layout, has the activity fill it, and swaps it into
 * the activity's ad container. Any exception while inflating or showing is swallowed, so the ad
 * stays stored even if it never appears.
 */
package app.ads;

import com.easy.smart.alltoolbox.R;
import com.easy.smart.alltoolbox.activity.SpleshActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class SplashNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final SpleshActivity activity;

   public SplashNativeAdListener(SpleshActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
      UnifiedNativeAd previousAd = activity.nativeAd;
      if (previousAd != null) {
         previousAd.destroy();
      }
      activity.nativeAd = nativeAd;
      try {
         UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
               .inflate(R.layout.unifiednativead, null);
         activity.populateNativeAdView(nativeAd, adView);
         // Clearing the container first means that after this call it holds only the new ad view.
         activity.nativeAdContainer.removeAllViews();
         activity.nativeAdContainer.addView(adView);
      } catch (Exception e) {
         // a failed ad layout is ignored
      }
   }
}
