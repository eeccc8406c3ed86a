/*
 * Ad listener for the splash screen whose load-failure callback takes no action.
 */
package app.ads;

import com.easy.smart.alltoolbox.activity.SpleshActivity;
import com.google.android.gms.ads.AdListener;

public class SplashAdListener extends AdListener {
   public SplashAdListener(SpleshActivity activity) {
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
   }
}
