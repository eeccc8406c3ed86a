package app.ads.core.support.fallback;

import android.content.Context;
import android.content.Intent;

import app.net.HttpUtils;

import com.easy.smart.alltoolbox.R;
import com.easy.smart.alltoolbox.ads.InterstitialAdHome;

import common.feature.ads.support.helpers.AdsData;

import java.io.IOException;

/**
 * The house promo used when no interstitial is loaded: loads the promo list and opens
 * InterstitialAdHome once it holds one.
 */
public class PromoAd {
   public final Context context;

   public PromoAd(Context context) {
      this.context = context;
   }

   /**
    * Ready as soon as one non-empty promo list has been fetched; this class never sets it back to
    * null.
    */
   public static boolean isAdReady() {
      return AdsData.adsJson != null;
   }

   /** Callers pass an application context, so the promo starts as a new task. */
   public static void showAd(Context context) {
      Intent intent = new Intent(context, InterstitialAdHome.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   /** Fetches the promo list on a background thread and keeps a non-empty answer. */
   public void loadAd() {
      // The URL is read on the calling thread, and the fetch runs off it, so loadAd returns at
      // once.
      final String feedUrl = context.getString(R.string.ads_feed_url);
      new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               String json = HttpUtils.fetchContent(HttpUtils.buildUrl(feedUrl));
               // An empty answer keeps whatever list was there before.
               if (!json.isEmpty()) {
                  AdsData.adsJson = json;
               }
            } catch (IOException e) {
               // fetchContent logs its own failures; the promo stays unloaded
            }
         }
      }).start();
   }
}
