package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads (an ad service that can't be had here): no ad ever loads by itself. */
public interface InitializationStatus {
}
