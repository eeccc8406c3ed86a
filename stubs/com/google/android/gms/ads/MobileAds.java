package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for Google Mobile Ads (an ad service that can't be had here): no ad ever loads by itself. */
public class MobileAds {
    /**
     * Never calls the listener, unlike the library.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
