/*
 * Ad listener for the more-apps screen whose load-failure callback takes no action.
 */
package app.ads;

import com.easy.smart.alltoolbox.activity.MoreAppActivity;
import com.google.android.gms.ads.AdListener;

public class MoreAppAdListener extends AdListener {
   public MoreAppAdListener(MoreAppActivity activity) {
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
   }
}
