package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service that can't be had here): no ad ever loads by itself. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
