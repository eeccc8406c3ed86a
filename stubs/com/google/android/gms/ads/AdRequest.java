package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service that can't be had here): no ad ever loads by itself. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
