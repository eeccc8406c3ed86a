package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for Firebase Analytics (a service that can't be had here): it collects and sends nothing. */
public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // Returns a new instance each call, unlike the library's single one.
        return new FirebaseAnalytics();
    }
}
