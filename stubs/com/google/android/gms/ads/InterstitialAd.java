package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads (an ad service that can't be had here): no ad ever loads by itself. */
public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false, unlike the library once an ad loads.
        return false;
    }

    public void show() {
    }
}
