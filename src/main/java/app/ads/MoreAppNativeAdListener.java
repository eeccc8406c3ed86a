/*
 * Receives a loaded native ad for the more-apps screen and stores it on the activity. Any ad the
 * activity already held is destroyed first, so the activity keeps a reference to only the newest
 * ad.
 */
package app.ads;

import com.easy.smart.alltoolbox.activity.MoreAppActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MoreAppNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final MoreAppActivity activity;

   public MoreAppNativeAdListener(MoreAppActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
      UnifiedNativeAd previousAd = activity.nativeAd;
      if (previousAd != null) {
         previousAd.destroy();
      }
      activity.nativeAd = nativeAd;
   }
}
