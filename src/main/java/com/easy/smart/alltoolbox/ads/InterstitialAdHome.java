/*
 * Shows a full-screen interstitial ad built from the JSON held in AdsData.adsJson. onCreate
 * inflates the layout, wires the close, image and privacy buttons, and starts AdLoadTask. The task
 * reads the JSON, drops ads whose package is already installed or whose image is blank, and picks
 * one at random; it stores the pick in adId and adUrl on the activity and keeps the image URL
 * itself. The post step records an impression and loads the image with Glide, or closes the
 * activity when nothing was chosen. A tap on the image records a click and opens adUrl.
 */
package com.easy.smart.alltoolbox.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import common.feature.ads.support.helpers.AdsData;
import common.feature.ads.support.helpers.TrackResponseListener;
import common.feature.ads.support.helpers.TrackErrorListener;
import common.feature.ads.support.helpers.TrackRequest;
import common.feature.ads.support.helpers.AdImageListener;

import com.easy.smart.alltoolbox.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that lives only while one ad is shown; every path that ends the ad calls finish.
 */
@SuppressWarnings("deprecation")
public class InterstitialAdHome extends Activity {

    /**
     * View references are filled in onCreate and stay null until then.
     */
    public ImageView adImage, privacyButton, closeButton ;
    /**
     * Stays null until AdLoadTask picks an ad; the image click listener parses it.
     */
    public String adUrl = null;
    public int adId ;

    /**
     *
     * @param context
     * @param adId
     * @param trackType
     * 1 = Ad click tracking
     * 2 = Ad impression tracking
     */
    public static void trackAdEvent(InterstitialAdHome context, int adId, String trackType){

        //----- Ad Event Track -----//
        Volley.newRequestQueue(context.getApplicationContext()).add(new TrackRequest(context, Request.Method.POST, "http://ads-provider.example/add-click",
                new TrackResponseListener(context), new TrackErrorListener(context), adId, trackType));

    }

    // function to check package name is installed or not
    @SuppressLint("WrongConstant")
    public boolean isPackageInstalled(String packageName) {
        // Returns true when PackageManager resolves the package name and false when it throws
        // NameNotFoundException. The result is used only to skip ads for apps the user already
        // has.
        try {
            getApplicationContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, otherwise Android throws when the
        // title feature is changed after content is set.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interstitial);

        closeButton = (ImageView) findViewById(R.id.close);
        adImage = (ImageView) findViewById(R.id.image);
        privacyButton = (ImageView) findViewById(R.id.privacy);

        //---get device height and width in pixels---//
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeightPixels = displayMetrics.heightPixels;
        int displayWidthPixels = displayMetrics.widthPixels;

        //--- load Ads ---//
        try {
            InterstitialAdHome.AdLoadTask task = new InterstitialAdHome.AdLoadTask();
            // execute runs onPreExecute at once on this UI thread, so the progress dialog is
            // showing before onCreate goes on to wire the buttons.
            task.execute(new String[0]);
        }catch (Exception e) {
            e.printStackTrace();
        }

        //--- Interstitial Ad Close ---//
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by this button ends the activity without any tracking call.
                InterstitialAdHome.this.finish();
            }
        });

        //--- on image click open url ---//
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //----- Ad Click Track -----//
                InterstitialAdHome.this.trackAdEvent(InterstitialAdHome.this, adId, "1");

                // Any failure to open the link, such as no app able to view the URL, is caught
                // here; finish is then skipped, so the ad stays on screen.
                try {
                    Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                    downloadIntent.setData(Uri.parse(adUrl));
                    InterstitialAdHome.this.startActivity(downloadIntent);
                    // Finishing after the view intent starts means going back returns past the ad
                    // rather than to it.
                    InterstitialAdHome.this.finish();
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://ads-provider.example/application/privacy_policy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Unlike the image click, this leaves the activity open, so returning from the
                // policy page shows the ad again.
                InterstitialAdHome.this.startActivity(intent);
            }
        });

    }

    /**
     * Raw AsyncTask: onPreExecute takes the JSON on the UI thread, doInBackground selects the ad,
     * and onPostExecute shows it or closes the activity.
     */
    public class AdLoadTask extends AsyncTask {
        /**
         * Built when the task object is created, bound to the enclosing activity.
         */
        public ProgressDialog progressDialog = new ProgressDialog(InterstitialAdHome.this);
        public String jsonData = null;
        public String imageUrl = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The JSON is read once, before background work starts; later changes to
            // AdsData.adsJson do not affect this run.
            jsonData = AdsData.adsJson;
            progressDialog.setMessage(getResources().getString(R.string.loadingads));
            // The back key will not dismiss the dialog; it closes through dismiss calls in this
            // task.
            progressDialog.setCancelable(false);
            progressDialog.show();

            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    AdLoadTask.this.cancel(true);
                }
            });
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // A null adsJson means there is nothing to show, so the dialog is dismissed, the task
            // is cancelled and the activity closes; onPostExecute does not run after cancel, so no
            // impression is tracked.
            if (jsonData != null) {

                /** Try to Read Json Data from string **/
                try {
                    // A missing "data" array makes adList null and the loop throws, which lands
                    // in the catch below and leaves imageUrl null, so the activity finishes
                    // afterwards.
                    JSONArray adList = new JSONObject(jsonData).optJSONArray("data");

                    // Declaration of ArrayList
                    ArrayList<Integer> ads_id = new ArrayList<Integer>();
                    // The three lists are filled in step, so one index addresses the id, image and
                    // URL of the same ad.
                    ArrayList<String> ads_image = new ArrayList<String>();
                    ArrayList<String> ads_url = new ArrayList<String>();

                    // For example, with four ads, one already installed and one with an empty
                    // image, two ads remain and r below is 0 or 1.
                    for (int i = 0; i < adList.length(); i++) {
                        JSONObject ad = adList.getJSONObject(i);

                        // check if package name is already installed or not
                        if (!isPackageInstalled(ad.optString("package_name"))) {
                            String adImageUrl = ad.optString("ad_image");

                            //Add ad id, image and url to ArrayList if image is not null or empty
                            if (adImageUrl != null && !adImageUrl.isEmpty() && !adImageUrl.equals("null")) {
                                // A missing id or url becomes 0 or an empty string through optInt
                                // and optString, and the ad is still kept.
                                ads_id.add(ad.optInt("id"));
                                ads_image.add(adImageUrl);
                                ads_url.add(ad.optString("url"));
                            }
                        }
                    }

                    // check ArrayList is not empty
                    if (ads_image.size() > 0) {
                        //Generate random number
                        Random random = new Random();
                        // nextInt(size) gives a value from 0 to size minus 1, so each eligible ad
                        // is equally likely and the index is always valid.
                        int r = random.nextInt(ads_image.size());

                        // take element from arraylist randomly using previous generated random number
                        adId = ads_id.get(r);
                        imageUrl = ads_image.get(r);
                        adUrl = ads_url.get(r);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                progressDialog.dismiss();
                cancel(true);
                InterstitialAdHome.this.finish();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Dismissed before the result is checked, so the dialog is gone on both the show and
            // the close paths.
            progressDialog.dismiss();

            // imageUrl stays null when the JSON failed to parse or no ad was eligible, and the
            // activity then closes without showing anything or tracking an impression.
            if (imageUrl != null) {
                //----- Ad Impression Track -----//
                InterstitialAdHome.this.trackAdEvent(InterstitialAdHome.this, adId, "2");
                try {
                    // Placeholder shown while Glide downloads: three frames of 60 ms each, looping
                    // because one-shot is off, so one cycle takes 180 ms.
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    animationDrawable.addFrame(getResources().getDrawable(R.drawable.annione), 60);
                    animationDrawable.addFrame(getResources().getDrawable(R.drawable.annitwo), 60);
                    animationDrawable.addFrame(getResources().getDrawable(R.drawable.annithree), 60);
                    animationDrawable.start();
                    animationDrawable.setOneShot(false);

                    //-- downloading image to imageView using url ---//
                    DrawableTypeRequest<String> requestBuilder = Glide.with(getApplicationContext()).load(imageUrl);
                    requestBuilder.placeholder(animationDrawable);
                    // ALL caches both the downloaded source and the resized result, so a repeat of
                    // the same ad can load from disk.
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                    // On a failed download the first placeholder frame is shown as a still image.
                    requestBuilder.error(R.drawable.annione);
                    // AdImageListener receives the activity, so its callbacks can act on this
                    // screen when the load ends.
                    requestBuilder.listener(new AdImageListener(InterstitialAdHome.this));
                    requestBuilder.into(InterstitialAdHome.this.adImage);
                }
                catch (Resources.NotFoundException e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                }
                catch (IndexOutOfBoundsException e) {
                    Log.d("exception", "" + e);
                }
                catch (NullPointerException e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                }
                catch (Exception e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                }
            }
            else {
                // Reached when nothing was selected, so the activity closes without showing the
                // ad.
                InterstitialAdHome.this.finish();
            }

        }
    }

}
